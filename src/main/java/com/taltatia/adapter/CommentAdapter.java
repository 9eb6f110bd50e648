/*
 * Shows video-course comments as rows with user name, date, content and a round avatar. Each bind
 * fills the text views from the comment and tags the avatar view with its image URL. It then puts
 * a default image in place and asks one shared ImageDownloader to fetch the avatar. The
 * CommentImageCallback later finds the view by that tag inside listView. The activity given
 * through setActivity is passed to every display call.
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
import com.taltatia.bean.VideoCourseCommentInfo.VideoCourseCommentItem;
import com.taltatia.bitmapcache.ImageDownloader;
import com.taltatia.prefs.ExternalStoragePaths;
import com.taltatia.ui.widget.CircularImage;

import java.util.ArrayList;

public final class CommentAdapter extends BaseAdapter {

	public CommentAdapter(final Context context, final ListView listView) {
		this.context = context;
		this.listView = listView;
		this.inflater = (LayoutInflater) context.getSystemService(inflaterServiceName);
	}

	private LayoutInflater inflater;

	private CommentViewHolder holder;

	private VideoCourseCommentItem comment;

	private Activity activity;

	private Context context;

	/**
	 * Package-visible so CommentImageCallback can search it for the avatar tagged with a loaded
	 * image's URL.
	 */
	ListView listView;

	private ImageDownloader imageLoader;

	private String inflaterServiceName = "layout_inflater";

	public final void setActivity(final Activity activity) {
		this.activity = activity;
	}

	private ArrayList<VideoCourseCommentItem> comments;

	public final void setComments(final ArrayList<VideoCourseCommentItem> comments) {
		this.comments = comments;
	}

	@Override
	public final int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public final Object getItem(final int position) {
		return comments.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {

		View view = convertView;

		if (view == null) {
			view = inflater.inflate(R.layout.layout_videocoursecomment, null);
			holder = new CommentViewHolder(this);
			holder.avatarView = (CircularImage) view.findViewById(R.id.layout_videocommentity_avatar);
			holder.nameView = (TextView) view.findViewById(R.id.layout_videocommentity_username);
			holder.dateView = (TextView) view.findViewById(R.id.layout_videocommentity_date);
			holder.contentView = (TextView) view.findViewById(R.id.layout_videocommentity_content);

			view.setTag(holder);
		} else {
			holder = (CommentViewHolder) view.getTag();
		}

		comment = comments.get(position);
		if (comment != null) {
			holder.nameView.setText(comment.UserName);
			holder.contentView.setText(comment.Content);
			holder.dateView.setText(comment.CreateDate);

			final String image = comment.Image;
			// The URL tag lets the callback reach this view only while it still shows this
			// comment; a recycled row gets a new tag on its next bind.
			holder.avatarView.setTag(image);

			// Created when the first non-null comment is bound, then shared by all later rows.
			if (imageLoader == null) {
				imageLoader = new ImageDownloader();
			}

			// The placeholder replaces any avatar left over from the row's previous comment until
			// the download returns.
			holder.avatarView.setImageResource(R.drawable.defaultimage_coursebox);
			imageLoader.display(image, holder.avatarView, ExternalStoragePaths.zsglDir, activity, new CommentImageCallback(this));
		}

		return view;
	}
}
