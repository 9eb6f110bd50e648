/*
 * Backs a comment list where each row shows a user name, the comment text, a date and an avatar
 * loaded in the background. getView binds the row from the list given to setComments and tags the
 * avatar view with its URL. It shows a default image, then asks a lazily created ImageDownloader
 * to fetch the picture. CommentAvatarCallback later finds the view by that tag through the
 * listView field. The activity from setActivity is passed to each display call.
 */
package com.taltatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.ZiXunCommentItemInfo;
import com.taltatia.bitmapcache.ImageDownloader;
import com.taltatia.prefs.ExternalStoragePaths;
import com.taltatia.ui.widget.CircularImage;

import java.util.ArrayList;

public final class ZiXunCommentAdapter extends BaseAdapter {
	private CommentHolder holder;
	private Context context;
	private LayoutInflater inflater;
	private String inflaterServiceName = Context.LAYOUT_INFLATER_SERVICE;
	private ImageDownloader imageLoader;
	private ArrayList<ZiXunCommentItemInfo> comments;
	private ZiXunCommentItemInfo currentComment;
	/**
	 * Package-visible: CommentAvatarCallback searches this list for the view tagged with a loaded
	 * URL.
	 */
	ListView listView;
	private Activity activity;


	public ZiXunCommentAdapter(Context context, ListView list) {

		this.context = context;
		this.listView = list;
		inflater = (LayoutInflater) context
				.getSystemService(inflaterServiceName);
	}

	public void setActivity(Activity activity) {

		this.activity = activity;
	}

	public void setComments(ArrayList<ZiXunCommentItemInfo> comments) {

		this.comments = comments;
	}

	@Override
	public int getCount() {

		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {

		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (null == convertView) {

			convertView = inflater.inflate(R.layout.comment_list_item, null);
			holder = new CommentHolder(this);
			holder.avatar = (CircularImage) convertView
					.findViewById(R.id.avatar_img);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name_txt);
			holder.date = (TextView) convertView.findViewById(R.id.date_txt);
			holder.content = (TextView) convertView
					.findViewById(R.id.content_txt);
			convertView.setTag(holder);
		} else {

			holder = (CommentHolder) convertView.getTag();
		}
		// A null entry skips binding, so a recycled row keeps its previous texts and avatar.
		currentComment = comments.get(position);
		if (currentComment != null) {

			String userName = currentComment.UserName;
			holder.userName.setText(userName);
			String content = currentComment.Remark;
			holder.content.setText(content);
			holder.date.setText(currentComment.CreateDate);
			String url = currentComment.HeadImg;
			// The URL tag lets the callback find this view only while it still shows this comment,
			// because rebinding the row replaces the tag.
			holder.avatar.setTag(url);

			// Created on the first bind and reused for every later row.
			if (imageLoader == null) {

				imageLoader = new ImageDownloader();
			}

			// The default image is set first, so a recycled row does not show the previous
			// comment's avatar until the new one arrives.
			holder.avatar.setImageResource(R.drawable.ic_category_default);
			imageLoader.display(url, holder.avatar, ExternalStoragePaths.zsglDir,
					activity, new CommentAvatarCallback(this));
		}

		return convertView;
	}

}
