/*
 * Binds a flat list of history entries to list rows. getView inflates or reuses a row, fills in
 * course name, lecturer, relative play time and a required/elective label, and starts an async
 * image load. Clicking the action area reports the position to the ItemSelectListener and
 * collapses the row; the collapsed flag on the row's holder then makes getView inflate a fresh row
 * instead of reusing the shrunken one. Inflation and image loading use the activity from
 * setActivity, so it must be set before rows are built. Each bound row is recorded in
 * DataQueryHolder.indexedViews by position.
 */
package com.taltatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.HistoryBoxInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PageUtil;
import com.taltatia.bitmapcache.ImageDownloader;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.prefs.ExternalStoragePaths;
import com.taltatia.ui.widget.CustomImageView;

import java.util.ArrayList;

public final class HistoryBoxAdapter extends BaseAdapter {

	/**
	 * Package-visible so the collapse listener can remove an entry after its row animation ends. A
	 * null list makes getCount return 0.
	 */
	ArrayList<HistoryBoxInfo> items;
	ItemSelectListener listener = null;
	private HistoryBoxInfo currentItem;
	/**
	 * Holder of the row being bound right now, shared across getView calls. bindHolder replaces it
	 * with a new one, or it is taken from a reused row's tag.
	 */
	private HistoryBoxHolder holder;
	private LayoutInflater inflater;
	private String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
	/**
	 * Window width from the constructor; the action container is sized to it.
	 */
	private int width = 0;
	private Activity activity;
	private ImageDownloader imageLoader;
	ListView listView;

	public HistoryBoxAdapter(ListView listView, int windowWidth,
			ItemSelectListener listener) {
		this.listView = listView;
		this.width = windowWidth;
		this.listener = listener;
	}

	public static void resetScroll(View item) {
		item.scrollTo(0, 0);
	}

	/**
	 * Creates a holder with collapsed false, looks up the row's child views and stores the holder
	 * as the view tag, which getView reads back when the row is reused.
	 */
	private void bindHolder(View convertView) {

		holder = new HistoryBoxHolder(this);
		holder.container = (RelativeLayout) convertView
				.findViewById(R.id.row_history_course_container);
		holder.actionContainer = (RelativeLayout) convertView
				.findViewById(R.id.row_history_course_action_container);
		holder.actionText = (TextView) convertView
				.findViewById(R.id.row_history_course_action_text);
		holder.actionIcon = (ImageView) convertView
				.findViewById(R.id.row_history_course_action_icon);

		holder.photo = (CustomImageView) convertView
				.findViewById(R.id.row_history_course_based_photo);
		holder.courseName = (TextView) convertView
				.findViewById(R.id.row_history_course_based_name);
		holder.lecturerName = (TextView) convertView
				.findViewById(R.id.row_history_course_based_lecturer);
		holder.dateText = (TextView) convertView
				.findViewById(R.id.row_history_course_based_date);
		holder.statusText = (TextView) convertView
				.findViewById(R.id.row_history_course_based_status);

		convertView.setTag(holder);
	}

	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	public final void setItems(ArrayList<HistoryBoxInfo> items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions, so they shift when an entry is removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.row_course_history_collect, null);
			bindHolder(convertView);
		} else {
			// A row flagged collapsed was shrunk and hidden by the collapse animation. It is
			// discarded, and a new row is inflated in its place.
			if (((HistoryBoxHolder) convertView.getTag()).collapsed) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.row_course_history_collect, null);
				bindHolder(convertView);
			} else {
				holder = (HistoryBoxHolder) convertView.getTag();
			}
		}

		LinearLayout.LayoutParams rowHolderParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		holder.container.setLayoutParams(rowHolderParams);

		LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
				this.width, ViewGroup.LayoutParams.MATCH_PARENT);
		holder.actionContainer.setLayoutParams(actionParams);
		// A new listener is created on each bind and captures this position and row, so a recycled
		// row does not keep an older position.
		holder.actionContainer.setOnClickListener(new ItemClickListener(this,
				position, convertView));

		currentItem = items.get(position);
		if (currentItem != null) {
			holder.courseName.setText(currentItem.getCourseName());
			if (!TextUtils.isEmpty(currentItem.getLecturerName())) {
				holder.lecturerName.setText("主讲： "
						+ currentItem.getLecturerName());
			} else {
				holder.lecturerName.setText("");
			}

			// The play date string is parsed to a long and shown as relative time.
			holder.dateText.setText(AppUtils.timeAgo(PageUtil
					.parseLong(currentItem.getPlayDate())));

			// Only an isLearn value of exactly "1" shows 必修; any other value, null included, shows
			// 选修.
			if ("1".equals(currentItem.getIsLearn())) {
				holder.statusText.setText("必修");
			} else {
				holder.statusText.setText("选修");
			}

		}
		
		// A null entry yields no image, so the placeholder branch runs.
		String image = currentItem != null ? currentItem.getImage() : null;
		if(!TextUtils.isEmpty(image)) {
			// The URL becomes the view's tag so the load callback can find this view by tag. If
			// the row is rebound to another URL first, the lookup fails and the late bitmap is
			// dropped.
			holder.photo.setTag(image);
			// One downloader is created lazily and shared by all rows.
			if (imageLoader == null) {
				imageLoader = new ImageDownloader();
			}
			// The placeholder is set first, so a reused row does not keep showing its previous
			// image while the load runs.
			holder.photo.setImageResource(R.drawable.default_backgroup_pic);
			imageLoader.display(image, holder.photo,
					ExternalStoragePaths.zsglDir, activity, new ImageLoadCallbackForHistory(this)); //异步图片
		} else {
			// Clearing the tag stops a pending callback for an older URL from matching this view.
			holder.photo.setTag(null);
			holder.photo.setImageResource(R.drawable.default_backgroup_pic);
		}
		
		// Binding the same position again overwrites the earlier entry.
		DataQueryHolder.indexedViews.put(position, convertView);

		return convertView;
	}

}
