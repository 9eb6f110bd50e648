/*
 * Backs a news list where each row shows a rounded cover image, a title, a description, a hit
 * count and a publish date. getView inflates or reuses a row and fills its texts from the list
 * given to setItems. It tags the cover with its image URL, shows a placeholder and asks a lazily
 * created ImageDownloader to load the image. ItemImageCallback then finds the view by that tag
 * through listView. The activity from setActivity is used both for the dp-to-pixel corner radius
 * and in each display call.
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
import com.taltatia.bean.ZiXunItemInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.bitmapcache.ImageDownloader;
import com.taltatia.prefs.ExternalStoragePaths;
import com.taltatia.ui.widget.CustomImageView;

import java.util.List;

public final class ZiXunItemAdapter extends BaseAdapter {
	private ItemHolder holder;
	private Context context;
	private LayoutInflater inflater;
	private String inflaterServiceName = Context.LAYOUT_INFLATER_SERVICE;
	private ImageDownloader imageLoader;
	private List<ZiXunItemInfo> items;
	private ZiXunItemInfo currentItem;
	/**
	 * Package-visible: ItemImageCallback searches this list for the cover view tagged with a
	 * loaded URL.
	 */
	ListView listView;
	private Activity activity;


	public ZiXunItemAdapter(Context context, ListView list) {

		this.context = context;
		this.listView = list;
		inflater = (LayoutInflater) context
				.getSystemService(inflaterServiceName);
	}

	public void setActivity(Activity activity) {

		this.activity = activity;
	}

	public void setItems(List<ZiXunItemInfo> items) {

		this.items = items;
	}

	@Override
	public int getCount() {

		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (null == convertView) {

			convertView = inflater.inflate(R.layout.zixun_list_item, null);
			holder = new ItemHolder(this);
			holder.cover = (CustomImageView) convertView
					.findViewById(R.id.cover_img);
			// Rounding is set up once per inflated row, and reused rows keep it. The 2dp radius is
			// converted to pixels for the activity's screen density.
			holder.cover.enableRoundRect();
			holder.cover.setBorderRectRoundRadius(AppUtils.dpToPx(activity, 2.0F));
			holder.title = (TextView) convertView.findViewById(R.id.title_txt);
			holder.description = (TextView) convertView
					.findViewById(R.id.description_txt);


			holder.hits = (TextView) convertView.findViewById(R.id.hits_txt);

			holder.pubDate = (TextView) convertView
					.findViewById(R.id.pubDate_txt);

			convertView.setTag(holder);
		} else {

			holder = (ItemHolder) convertView.getTag();
		}

		// A null entry skips binding, so a recycled row keeps its previous texts and cover.
		currentItem = items.get(position);
		if (currentItem != null) {

			holder.title.setText(currentItem.Title);
			holder.description.setText(currentItem.Description);
			holder.hits.setText(currentItem.Hits);
			holder.pubDate.setText(currentItem.PubDate);

			String url = currentItem.Image;
			// The URL tag lets ItemImageCallback reach this view only while it still shows this
			// item, because rebinding the row replaces the tag.
			holder.cover.setTag(url);

			// Created on the first bind and shared by every later row.
			if (imageLoader == null) {

				imageLoader = new ImageDownloader();
			}

			// The placeholder is set first, so a recycled row does not show the previous item's
			// cover while the new image loads.
			holder.cover.setImageResource(R.drawable.default_video_icon);
			imageLoader.display(url, holder.cover, ExternalStoragePaths.zsglDir,
					activity, new ItemImageCallback(this));
		}

		return convertView;
	}

}
