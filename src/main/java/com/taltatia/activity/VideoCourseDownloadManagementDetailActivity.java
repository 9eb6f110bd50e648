/*
 * Lists the downloads of the course box named by the "CourseBoxId" extra and manages them from a
 * single Timer. onCreate copies the box's records from CourseDownloadManager into three lists and
 * gives them to the adapter, then schedules DownloadListRefreshTask at once and every 1000 ms
 * after. Each download the adapter reports as started adds a DownloadStatusCheckTask to the same
 * Timer. The Timer is cancelled in onDestroy and before delete-all, which stops every task it
 * holds.
 */
package com.taltatia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.bokecc.sdk.mobile.download.Downloader;
import com.taltatia.R;
import com.taltatia.adapter.DownloadManagementAdapter;
import com.taltatia.adapter.DownloadStartListener;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.download.CourseDownloadManager;
import com.taltatia.download.PcmFileUtil;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.ui.widget.ConfirmDialog;
import com.taltatia.ui.widget.SwipeListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The downloaded lessons of one course box: start, pause, resume, delete (swipe a row), pause or
 * start all, delete all, and play a finished one offline. The list is refreshed every second.
 */
public class VideoCourseDownloadManagementDetailActivity extends BaseActivity implements View.OnClickListener,
		DownloadStartListener {

	DownloadManagementAdapter adapter;
	String courseBoxId;
	List<String> videoIds = new ArrayList<String>();
	List<String> courseIds = new ArrayList<String>();
	ArrayList<CourseDownloadInfo> downloadItems = new ArrayList<CourseDownloadInfo>();
	/**
	 * downloadInfos is not a copy: it is the same list object as downloadItems, so a change made
	 * through either name shows in both.
	 */
	ArrayList<CourseDownloadInfo> downloadInfos = downloadItems;
	int runningCount;
	int failedCount;
	Button toggleAllButton;
	Handler handler = new CourseDownloadStatusHandler(this);
	Handler statusHandler = new DownloadStatusHandler(this);
	TimerTask statusCheckTask;
	/**
	 * One Timer serves the refresh task and every status check; once cancel() has run,
	 * java.util.Timer rejects new schedules with IllegalStateException.
	 */
	private final Timer timer = new Timer();

	static void resetRunningCount(VideoCourseDownloadManagementDetailActivity activity) {
		activity.runningCount = 0;
	}

	static void resetFailedCount(VideoCourseDownloadManagementDetailActivity activity) {
		activity.failedCount = 0;
	}

	/** Confirmed delete-all: every lesson of the box goes with its file, then the screen closes. */
	static void deleteAllAndFinish(VideoCourseDownloadManagementDetailActivity activity) {
		// The Timer is cancelled first, so no scheduled task starts a new run while the box's
		// records are removed.
		activity.timer.cancel();
		// A copy of the list is iterated, so a change to downloadItems during the loop cannot
		// break the iteration.
		for (CourseDownloadInfo info : new ArrayList<CourseDownloadInfo>(activity.downloadItems)) {
			CourseDownloadManager.getInstance().removeCourseFromBox(activity.courseBoxId, info.getCourseId());
			// The audio file goes only when queryDownloadInfo returns null for the video id, so a
			// video that still has a download record keeps its file.
			if (CourseDownloadManager.queryDownloadInfo(info.getVideoId()) == null) {
				PcmFileUtil.deleteAudioFile(info.getVideoId());
			}
		}
		// The clean thread runs on its own, and finish() is not held back waiting for it.
		new DownloadCleanThread(activity).start();
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_course_download_management_detail, canSwipeBack);
		courseBoxId = getIntent().getStringExtra("CourseBoxId");
		titleBarNextAndBack();
		titleBar.setTitle(getIntent().getStringExtra("CourseBoxName"));
		titleBar.setRightText(getString(R.string.str_video_download_mangaement_detail_delete));
		titleBar.updateViews();
		// The three lists are filled in the same order, so index i in videoIds, courseIds and
		// downloadItems always refers to the same download.
		for (CourseDownloadInfo info : CourseDownloadManager.getInstance().getBoxDownloads(courseBoxId)) {
			videoIds.add(info.getVideoId());
			courseIds.add(info.getCourseId());
			downloadItems.add(info);
		}
		SwipeListView listView = (SwipeListView) findViewById(R.id.lv_class_download_handler);
		// The swipe list's back width is passed so rows can reveal their delete area; single-row
		// deletes go through CourseDownloadDeleteListener.
		adapter = new DownloadManagementAdapter(this, listView.getBackWidth(), new CourseDownloadDeleteListener(this));
		adapter.setStartListener(this);
		adapter.setDownloads(downloadInfos);
		listView.setAdapter(adapter);
		toggleAllButton = (Button) findViewById(R.id.btn_download_toggle_all);
		toggleAllButton.setOnClickListener(this);
		// Delay 0 and period 1000 ms: the first refresh runs at once, then one runs every second
		// until the Timer is cancelled.
		timer.schedule(new DownloadListRefreshTask(this), 0, 1000);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		case R.id.right_button:
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitle(getString(R.string.str_video_download_mangaement_detail_delete));
			dialog.setMessage(getString(R.string.str_video_download_mangaement_detail_delete_confirm));
			dialog.setPositiveText(getString(R.string.ok));
			dialog.setNegativeText(getString(R.string.cancel));
			dialog.setPositiveListener(new DeleteAllDownloadsOkListener(this, dialog));
			dialog.setNegativeListener(new DeleteAllDownloadsCancelListener(this, dialog));
			dialog.show();
			break;
		case R.id.btn_download_toggle_all:
			// Each row goes through its own button: pause the downloading ones, or start the rest.
			boolean pauseAll = getString(R.string.str_video_download_management_pause_all).equals(toggleAllButton.getText().toString());
			for (CourseDownloadInfo info : new ArrayList<CourseDownloadInfo>(downloadInfos)) {
				// Row buttons are looked up by box id and course id joined with "_", for example
				// box "12" and course "34" give "12_34".
				String key = info.getCourseBoxId() + "_" + info.getCourseId();
				if (pauseAll && info.getStatus() == Downloader.DOWNLOAD) {
					// Only rows in DOWNLOAD are paused, and only WAIT or PAUSE rows are started;
					// rows in any other state are left alone.
					DataQueryHolder.downloadingPauseButtons.get(key).performClick();
				} else if (!pauseAll && (info.getStatus() == Downloader.WAIT || info.getStatus() == Downloader.PAUSE)) {
					DataQueryHolder.waitingStartButtons.get(key).performClick();
				}
			}
			break;
		default:
			break;
		}
	}

	/** A new download of this box: watch it for errors (DownloadStatusHandler toasts them). */
	@Override
	public void onDownloadStarted(String progressKey) {
		// statusCheckTask keeps only the latest task; an earlier task stays scheduled on the
		// Timer.
		statusCheckTask = new DownloadStatusCheckTask(this, progressKey);
		// The first check runs 3000 ms after the start, then one runs every 1000 ms.
		timer.schedule(statusCheckTask, 3000, 1000);
	}
}
