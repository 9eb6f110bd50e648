/*
 * Shows each CourseDownloadInfo as a row with a title, size text, progress bar and four state
 * buttons, and lets the user start, pause, resume or play a download. Each bind registers the
 * row's views in DataQueryHolder's static maps under courseBoxID_courseID and tags them with that
 * key, so other code can update progress and a tapped button can be traced back to its record.
 * onClick drives the task kept in TaskRegistry under the video id, then calls setItemState to show
 * the button that matches the new status.
 */
package com.taltatia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.download.Downloader;
import com.taltatia.R;
import com.taltatia.activity.LocalMediaPlayActivity;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.download.CourseDownloadManager;
import com.taltatia.download.TaskRegistry;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.VideoDownloadTask;
import com.taltatia.ui.widget.NumberProgressBar;
import com.taltatia.ui.widget.ProgressVisibility;

import java.util.List;

public final class DownloadManagementAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * itemWidth is the pixel width given to each row's status area; the callback receives
	 * positions from status-area taps.
	 */
	public DownloadManagementAdapter(final Context context, final int itemWidth, final PositionCallback callback) {
		this.context = context;
		this.itemWidth = itemWidth;
		this.positionListener = callback;
	}

	private ProgressItemHolder holder = null;
	private Context context;

	private int itemWidth = 0;

	PositionCallback positionListener = null;

	public final void setStartListener(final DownloadStartListener callback) {
		this.startListener = callback;
	}

	/**
	 * Package-visible so DownloadItemClickListener can forward row taps; it may stay null.
	 */
	DownloadActionListener actionListener;

	private DownloadStartListener startListener;

	public final void setActionListener(final DownloadActionListener callback) {
		this.actionListener = callback;
	}

	private List<CourseDownloadInfo> downloads;

	public final void setDownloads(final List<CourseDownloadInfo> downs) {
		this.downloads = downs;
	}

	@Override
	public final int getCount() {
		// setDownloads must run before the list first asks for its size, because this count reads
		// the list without a null check.
		return downloads.size();
	}

	@Override
	public final Object getItem(final int position) {
		return downloads.get(position);
	}

	@Override
	public final long getItemId(final int id) {
		return id;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {

		View view = convertView;
		if (convertView == null) {
			holder = new ProgressItemHolder(this);
			view = View.inflate(context, R.layout.layout_progressdownloaditem, null);
			holder.progressLayout = (RelativeLayout) view.findViewById(R.id.progressLayout);
			holder.actionLayout = (RelativeLayout) view.findViewById(R.id.actionLayout);
			holder.bottomLayout = (LinearLayout) view.findViewById(R.id.bottomLayout);
			holder.icon = (ImageView) view.findViewById(R.id.myicon);
			holder.sizeText = (TextView) view.findViewById(R.id.titleSizeText);
			holder.title = (TextView) view.findViewById(R.id.titleText);
			holder.subtitle = (TextView) view.findViewById(R.id.downloadText);
			// New rows start with the size text hidden; the status-based steps further down decide
			// whether it shows.
			holder.subtitle.setVisibility(View.INVISIBLE);
			holder.progressBar = (NumberProgressBar) view.findViewById(R.id.progressBar);

			// Button names follow the state in which setItemState shows them, not their layout
			// ids: ib_pause is visible while waiting, ib_start while downloading, ib_cancel while
			// paused and ib_delete when finished.
			holder.waitingStartButton = (ImageButton) view.findViewById(R.id.ib_pause);
			holder.downloadingPauseButton = (ImageButton) view.findViewById(R.id.ib_start);
			holder.pausedResumeButton = (ImageButton) view.findViewById(R.id.ib_cancel);
			holder.finishedPlayButton = (ImageButton) view.findViewById(R.id.ib_delete);
			holder.statusLayout = (RelativeLayout) view.findViewById(R.id.statusLayout);

			view.setTag(holder);
		} else {
			holder = (ProgressItemHolder) view.getTag();
		}

		final String videoID = downloads.get(position).getVideoId();
		final String courseID = downloads.get(position).getCourseId();
		final String courseBoxID = downloads.get(position).getCourseBoxId();
		final int currentStatus = downloads.get(position).getStatus();

		// Each put replaces the view last stored for this key, so the maps point at the row view
		// most recently bound for a given course.
		DataQueryHolder.lessonDownloadRowViews.put(courseBoxID + "_" + courseID, view);
		final String title = downloads.get(position).getCourseName();
		holder.title.setText(title);

		// This visibility is provisional: the finish branch and setItemState below settle it,
		// leaving the text hidden for waiting and finished items and shown otherwise.
		if (Downloader.WAIT != currentStatus) {
			holder.subtitle.setVisibility(View.VISIBLE);
		}

		String text = downloads.get(position).getProgressText();
		String display = null;
		// Only the trimmed part after the first slash is shown, so "12.5M / 40.0M" displays
		// "40.0M". A text without a slash throws ArrayIndexOutOfBoundsException, and a null text
		// leaves the subtitle empty.
		if (text != null) {
			String[] textBuffer = text.split("/");
			display = textBuffer[1];
			display = display.trim();
		}
		holder.subtitle.setText(display);
		final String titleKey = courseBoxID + "_" + courseID;
		holder.subtitle.setTag(titleKey);
		DataQueryHolder.titleViews.put(titleKey, holder.subtitle);

		holder.progressBar.setTag(titleKey);
		DataQueryHolder.progressBars.put(titleKey, holder.progressBar);
		DataQueryHolder.progressBars.get(titleKey).setMax(100);

		// A finished item shows a full bar, hides its size text and removes any task still
		// registered for its video id.
		if (downloads.get(position).getStatus() == Downloader.FINISH) {
			DataQueryHolder.progressBars.get(titleKey).setProgress(100);
			DataQueryHolder.titleViews.get(titleKey).setVisibility(View.INVISIBLE);

			if (TaskRegistry.containsTask(videoID)) {
				TaskRegistry.removeTask(videoID);
			}
		} else {
			// At zero progress the bar's number is hidden; any positive value shows the number
			// with the bar.
			if (downloads.get(position).getProgress() == 0) {
				DataQueryHolder.progressBars.get(titleKey).setProgress(downloads.get(position).getProgress());
				DataQueryHolder.progressBars.get(titleKey).setVisibility(View.VISIBLE);
				DataQueryHolder.progressBars.get(titleKey).setProgressTextVisibility(ProgressVisibility.Invisible);
			} else {
				DataQueryHolder.progressBars.get(titleKey).setProgress(downloads.get(position).getProgress());
				DataQueryHolder.progressBars.get(titleKey).setVisibility(View.VISIBLE);
				DataQueryHolder.progressBars.get(titleKey).setProgressTextVisibility(ProgressVisibility.Visible);
			}

			DataQueryHolder.titleViews.get(titleKey).setVisibility(View.VISIBLE);
		}

		// Tagging every button with the row key lets onClick, which receives only the tapped view,
		// find the matching download record.
		holder.waitingStartButton.setTag(titleKey);
		holder.downloadingPauseButton.setTag(titleKey);
		holder.pausedResumeButton.setTag(titleKey);
		holder.finishedPlayButton.setTag(titleKey);

		DataQueryHolder.waitingStartButtons.put(titleKey, holder.waitingStartButton);
		DataQueryHolder.downloadingPauseButtons.put(titleKey, holder.downloadingPauseButton);
		DataQueryHolder.pausedResumeButtons.put(titleKey, holder.pausedResumeButton);
		DataQueryHolder.finishedPlayButtons.put(titleKey, holder.finishedPlayButton);
		setItemState(currentStatus, titleKey);

		holder.waitingStartButton.setOnClickListener(this);
		holder.downloadingPauseButton.setOnClickListener(this);
		holder.pausedResumeButton.setOnClickListener(this);
		holder.finishedPlayButton.setOnClickListener(this);
		// Listeners are rebuilt on each bind so a recycled view reports its current row's ids and
		// position, not those of the row it showed before.
		view.setOnClickListener(new DownloadItemClickListener(this, position, courseBoxID, courseID, videoID));

		// 设置宽度----------
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The progress area fills the row, while the status area gets the fixed itemWidth passed
		// to the constructor.
		holder.progressLayout.setLayoutParams(params1);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.statusLayout.setLayoutParams(params2);

		holder.statusLayout.setOnClickListener(new DownloadPositionClickListener(this, position));
		return view;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onClick(final View view) {
		// The tag is the courseBoxID_courseID key set in getView; the record found for it supplies
		// the ids used by every case.
		final String videoKey = (String) view.getTag();
		final CourseDownloadManager downloadManager = CourseDownloadManager.getInstance();
		final CourseDownloadInfo downloadInfo = downloadManager.findDownloadInfo(videoKey);
		final String videoID = downloadInfo.getVideoId();
		final String courseBoxID = downloadInfo.getCourseBoxId();
		final String courseID = downloadInfo.getCourseId();

		switch (view.getId()) {

		// 继续下载
		case R.id.ib_pause:
			// If a task already exists for this video, the row is marked active on it and the task
			// is resumed when its status is PAUSE, instead of starting another.
			boolean existResumedTask = TaskRegistry.containsTask(videoID);
			if (existResumedTask) {
				TaskRegistry.getTask(videoID).markActive(courseBoxID, courseID);
				if (TaskRegistry.getTask(videoID).getDownloadStatus() == Downloader.PAUSE) {
					TaskRegistry.getTask(videoID).resume();
				}
				downloadInfo.setStatus(Downloader.DOWNLOAD);
				setItemState(Downloader.DOWNLOAD, videoKey);
				break;
			}

			// A new task starts only while TaskRegistry counts fewer than five; at five or more a
			// toast asks the user to try later and the row keeps its state.
			int totalCount = TaskRegistry.countSucceeded();
			if (totalCount < 5) {
				// The task is named and run with the key courseBoxID_courseID_videoID on the
				// shared thread pool, so several downloads can run at once, and is registered
				// under the bare video id.
				VideoDownloadTask resumedTask = new VideoDownloadTask(courseBoxID + "_" + courseID + "_" + videoID);
				resumedTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, courseBoxID + "_" + courseID + "_" + videoID);
				TaskRegistry.addTask(videoID, resumedTask);
				if (startListener != null) {
					startListener.onDownloadStarted(videoKey);
				}
				downloadInfo.setStatus(Downloader.DOWNLOAD);
				setItemState(Downloader.DOWNLOAD, videoKey);
			} else {
				ToastUtils.showAppToast("已达到最大下载量了，请稍后再下载！");
			}
			break;

		case R.id.ib_start:
			// When more than one row is active on this video's task, only this record is set to
			// PAUSE; otherwise the task is finished through TaskRegistry. The row is then marked
			// paused on the task and shows the resume button.
			if (TaskRegistry.getTask(videoID).getActiveCount() > 1) {
				CourseDownloadManager.getInstance().findDownloadInfo(videoKey).setStatus(Downloader.PAUSE);
			} else {
				TaskRegistry.finishTask(videoID);
			}
			TaskRegistry.getTask(videoID).markPaused(courseBoxID, courseID);
			setItemState(Downloader.PAUSE, videoKey);
			break;

		// Resuming from the paused state takes the same two paths as the waiting-start button:
		// reuse and resume an existing task, or start a new one within the limit of five.
		case R.id.ib_cancel:
			existResumedTask = TaskRegistry.containsTask(videoID);
			if (existResumedTask) {
				TaskRegistry.getTask(videoID).markActive(downloadInfo.getCourseBoxId(), downloadInfo.getCourseId());
				CourseDownloadManager.getInstance().findDownloadInfo(videoKey).setStatus(Downloader.DOWNLOAD);
				if (TaskRegistry.getTask(videoID).getDownloadStatus() == Downloader.PAUSE) {
					TaskRegistry.getTask(videoID).resume();
				}

				break;
			}

			totalCount = TaskRegistry.countSucceeded();
			if (totalCount < 5) {
				VideoDownloadTask resumedTask = new VideoDownloadTask(courseBoxID + "_" + courseID + "_" + videoID);
				resumedTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, courseBoxID + "_" + courseID + "_" + videoID);
				TaskRegistry.addTask(videoID, resumedTask);
				if (startListener != null) {
					startListener.onDownloadStarted(videoKey);
				}
				setItemState(Downloader.DOWNLOAD, videoKey);
			} else {
				ToastUtils.showAppToast("已达到最大下载量了，请稍后再下载！");
			}
			break;

		case R.id.ib_delete:
			// The finished-state button opens LocalMediaPlayActivity with the video id and course
			// name as extras.
			final Intent intent = new Intent(context, LocalMediaPlayActivity.class);
			intent.putExtra("videoid", videoID);
			intent.putExtra("classname", downloadInfo.getCourseName());
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows one of the four buttons for the given status and hides the other three; the size text
	 * is hidden while waiting, shown while downloading or paused, and left unchanged when
	 * finished. Every view for the key must already be in DataQueryHolder, which getView ensures
	 * before any call. Unknown statuses change nothing.
	 */
	private static void setItemState(final int status, final String videokey) {
		switch (status) {
		case Downloader.WAIT: {
			DataQueryHolder.titleViews.get(videokey).setVisibility(View.INVISIBLE);
			DataQueryHolder.waitingStartButtons.get(videokey).setVisibility(View.VISIBLE);
			DataQueryHolder.downloadingPauseButtons.get(videokey).setVisibility(View.GONE);
			DataQueryHolder.pausedResumeButtons.get(videokey).setVisibility(View.GONE);
			DataQueryHolder.finishedPlayButtons.get(videokey).setVisibility(View.GONE);
		}
			break;

		case Downloader.DOWNLOAD: {
			DataQueryHolder.titleViews.get(videokey).setVisibility(View.VISIBLE);
			DataQueryHolder.waitingStartButtons.get(videokey).setVisibility(View.GONE);
			DataQueryHolder.downloadingPauseButtons.get(videokey).setVisibility(View.VISIBLE);
			DataQueryHolder.pausedResumeButtons.get(videokey).setVisibility(View.GONE);
			DataQueryHolder.finishedPlayButtons.get(videokey).setVisibility(View.GONE);
		}
			break;

		case Downloader.PAUSE: {
			DataQueryHolder.titleViews.get(videokey).setVisibility(View.VISIBLE);
			DataQueryHolder.waitingStartButtons.get(videokey).setVisibility(View.GONE);
			DataQueryHolder.downloadingPauseButtons.get(videokey).setVisibility(View.GONE);
			DataQueryHolder.pausedResumeButtons.get(videokey).setVisibility(View.VISIBLE);
			DataQueryHolder.finishedPlayButtons.get(videokey).setVisibility(View.GONE);
		}
			break;

		case Downloader.FINISH: {
			DataQueryHolder.waitingStartButtons.get(videokey).setVisibility(View.GONE);
			DataQueryHolder.downloadingPauseButtons.get(videokey).setVisibility(View.GONE);
			DataQueryHolder.pausedResumeButtons.get(videokey).setVisibility(View.GONE);
			DataQueryHolder.finishedPlayButtons.get(videokey).setVisibility(View.VISIBLE);
		}
			break;

		default:
		}
	}

	/**
	 * Moves the given view's content back to its unscrolled origin.
	 */
	public static void resetScroll(final View convertView) {
		convertView.scrollTo(0, 0);
	}
}
