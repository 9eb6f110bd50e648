/*
 * Binds each document row in getView and registers the row, its four state buttons and its item in
 * static DataQueryHolder maps under the attach id. showState then picks the visible button, the
 * progress and the swipe eligibility. onClick reads the attach id back from the tapped button's
 * tag. It starts, pauses or opens the document, then calls refreshItem, which finds the row again
 * through those maps. reloadItems must run before the list draws, because getCount reports 0 while
 * items is null.
 */
package com.taltatia.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.DataQueryBoxDao;
import com.taltatia.bean.DataQueryItemInfo;
import com.taltatia.bitmapcache.BitmapCallback;
import com.taltatia.bitmapcache.ImageDownloader;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.DownloadTask;
import com.taltatia.prefs.ExternalStoragePaths;
import com.taltatia.ui.widget.SwipeListView;
import com.taltatia.ui.widget.SwipePullRefreshListView;

import java.util.List;

/**
 * The document rows of DataQueryFragment, read from DataQueryHolder.allItems. Each row shows one
 * button for its download state (0 download, 1 pause, 2 continue, 3 open) and the progress; a row
 * with a download may be swiped open to its delete area. Rows, buttons and items are registered in
 * DataQueryHolder by attach id, so a download task can redraw its row through refreshItem.
 */
public final class DataQueryAdapter extends BaseAdapter implements View.OnClickListener {
	private Activity activity;
	/**
	 * Searched by image URL tag when a bitmap arrives, so the bitmap lands on whichever row shows
	 * that URL at that time.
	 */
	private final SwipePullRefreshListView listView;
	private final int backWidth;
	private final DeleteCallback deleteCallback;
	private ItemActionListener itemActionListener;
	private ImageDownloader imageLoader;
	/**
	 * Refers to the same list object as DataQueryHolder.allItems, not a copy, so later changes to
	 * that list show on the next redraw.
	 */
	private List<DataQueryItemInfo> items;

	public DataQueryAdapter(Activity activity, SwipePullRefreshListView listView, int backWidth, DeleteCallback callback) {
		this.activity = activity;
		this.listView = listView;
		this.backWidth = backWidth;
		this.deleteCallback = callback;
	}

	/**
	 * The activity is used for inflating rows, loading images, creating download tasks and opening
	 * the DAO.
	 */
	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	public final void setItemActionListener(ItemActionListener listener) {
		this.itemActionListener = listener;
	}

	/** Shows DataQueryHolder.allItems again and registers its items by attach id. */
	public final void reloadItems() {
		items = DataQueryHolder.allItems;
		// Clearing first drops documents that are no longer listed. If two items share an attach
		// id, the later one wins.
		DataQueryHolder.dataQueryItems.clear();
		for (DataQueryItemInfo item : items) {
			DataQueryHolder.dataQueryItems.put(item.getAttachid(), item);
		}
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DataQueryViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.data_query_list_item, null);
			holder = new DataQueryViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_history_image);
			holder.name = (TextView) convertView.findViewById(R.id.tv_data_query_item_name);
			holder.downloadButton = (ImageButton) convertView.findViewById(R.id.ib_download_all);
			holder.pauseButton = (ImageButton) convertView.findViewById(R.id.ib_download_ing);
			holder.resumeButton = (ImageButton) convertView.findViewById(R.id.ib_download_stop);
			holder.openButton = (ImageButton) convertView.findViewById(R.id.ib_download_open);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pbar_download_state);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_download_state);
			holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.rel_download_right_delete);
			// The delete area is given a fixed width of backWidth and the full row height.
			holder.deleteLayout.setLayoutParams(new LinearLayout.LayoutParams(backWidth, LinearLayout.LayoutParams.MATCH_PARENT));
			holder.downloadButton.setOnClickListener(this);
			holder.pauseButton.setOnClickListener(this);
			holder.resumeButton.setOnClickListener(this);
			holder.openButton.setOnClickListener(this);
			holder.deleteLayout.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (DataQueryViewHolder) convertView.getTag();
		}
		// A recycled row may still be swiped open.
		resetItemView(convertView);
		DataQueryItemInfo item = items.get(position);
		String attachId = item.getAttachid();
		holder.attachId = attachId;
		holder.name.setText(item.getFileName());
		// The four buttons carry the attach id and the delete area carries the position. onClick
		// depends on exactly these tag types.
		holder.downloadButton.setTag(attachId);
		holder.pauseButton.setTag(attachId);
		holder.resumeButton.setTag(attachId);
		holder.openButton.setTag(attachId);
		holder.deleteLayout.setTag(Integer.valueOf(position));
		// A recycled row stays registered under its earlier attach id as well, which is why
		// refreshItem compares against holder.attachId.
		DataQueryHolder.dataQueryItems.put(attachId, item);
		DataQueryHolder.documentRowViews.put(attachId, convertView);
		DataQueryHolder.documentDownloadButtons.put(attachId, holder.downloadButton);
		DataQueryHolder.documentPauseButtons.put(attachId, holder.pauseButton);
		DataQueryHolder.documentResumeButtons.put(attachId, holder.resumeButton);
		DataQueryHolder.documentOpenButtons.put(attachId, holder.openButton);
		// The image is reset to the default and the tag to null first, so a recycled row neither
		// shows its old picture nor matches its old URL in findViewWithTag.
		holder.image.setImageResource(R.drawable.defaultimage_coursebox);
		holder.image.setTag(null);
		String url = item.getImage();
		if (!TextUtils.isEmpty(url)) {
			holder.image.setTag(url);
			// Created lazily when the first row with an image URL is bound.
			if (imageLoader == null) {
				imageLoader = new ImageDownloader();
			}
			imageLoader.display(url, holder.image, ExternalStoragePaths.zsglDir, activity, new BitmapCallback() {
				@Override
				public void onImageLoaded(Bitmap bitmap, String imageUrl) {
					// The callback looks the image view up by URL rather than using holder.image,
					// so a row rebound to another URL does not get this bitmap.
					ImageView imageView = (ImageView) listView.findViewWithTag(imageUrl);
					if (imageView != null && bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
		showState(convertView, holder, item);
		return convertView;
	}

	/** Redraws the row of this attach id from its item, if the row still shows it. */
	public static void refreshItem(String attachId) {
		View view = DataQueryHolder.documentRowViews.get(attachId);
		DataQueryItemInfo item = DataQueryHolder.dataQueryItems.get(attachId);
		// If either the row or the item is missing, nothing is redrawn.
		if (view == null || item == null) {
			return;
		}
		DataQueryViewHolder holder = (DataQueryViewHolder) view.getTag();
		// For example, a row bound to "a" and then recycled to "b" is still found under "a", but
		// its holder says "b", so it is left alone.
		if (attachId.equals(holder.attachId)) {
			showState(view, holder, item);
		}
	}

	/** Slides a swiped row back shut. */
	public static void resetItemView(View view) {
		if (view != null) {
			view.scrollTo(0, 0);
		}
	}

	private static void showState(View view, DataQueryViewHolder holder, DataQueryItemInfo item) {
		// A null download state throws a NullPointerException here.
		int state = item.getDownloadState().intValue();
		int progress = item.getProgress();
		holder.downloadButton.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		holder.pauseButton.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
		holder.resumeButton.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		holder.openButton.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
		holder.progressBar.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.GONE);
		holder.progressBar.setProgress(progress);
		// State 2 with progress 40 reads "已暂停 40%". Any state other than 0, 1 or 2 reads "已下载",
		// but only state 3 also shows the open button.
		holder.stateText.setText(state == 0 ? "未下载" : state == 1 ? progress + "%" : state == 2 ? "已暂停 " + progress + "%" : "已下载");
		// The list is limited: only rows with a download may be swiped open to be deleted.
		if (state == 0) {
			SwipeListView.swipedViews.remove(view);
		} else if (!SwipeListView.swipedViews.contains(view)) {
			SwipeListView.swipedViews.add(view);
		}
	}

	@Override
	public final void onClick(View view) {
		// The delete area is handled first because its tag is an Integer, not an attach id.
		if (view.getId() == R.id.rel_download_right_delete) {
			deleteCallback.onItemDelete(((Integer) view.getTag()).intValue());
			return;
		}
		String attachId = (String) view.getTag();
		DataQueryItemInfo item = DataQueryHolder.dataQueryItems.get(attachId);
		switch (view.getId()) {
			// Download and continue both create a fresh task, which replaces any task already
			// stored under the attach id.
			case R.id.ib_download_all:
			case R.id.ib_download_stop:
				DownloadTask task = new DownloadTask(activity, item);
				DataQueryHolder.downloadTasks.put(attachId, task);
				task.start();
				break;
			case R.id.ib_download_ing:
				// The task is removed before it is cancelled, so a later continue starts a new
				// one. The state is set to 2 and saved even when no task was running.
				DownloadTask running = DataQueryHolder.downloadTasks.remove(attachId);
				if (running != null) {
					running.cancel();
				}
				item.setDownloadState(Integer.valueOf(2));
				new DataQueryBoxDao(activity).update(item);
				break;
			case R.id.ib_download_open:
				// Without a listener set, tapping open does nothing.
				if (itemActionListener != null) {
					itemActionListener.openDownloadedFile(attachId);
				}
				break;
			default:
				break;
		}
		// Redraws the row from the item's current state after every button action.
		refreshItem(attachId);
	}
}
