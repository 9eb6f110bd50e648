/*
 * Applies a refreshed list of course download records, passed as msg.obj, to the detail screen. It
 * counts the items in DOWNLOAD and FINISH states into runningCount and failedCount. The toggle-all
 * button's label depends on whether anything is running, and the button is disabled when every
 * item is finished. The list is then handed to the adapter.
 */
package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

import com.bokecc.sdk.mobile.download.Downloader;
import com.taltatia.R;
import com.taltatia.bean.CourseDownloadInfo;

import java.util.ArrayList;

final class CourseDownloadStatusHandler extends Handler {
	final VideoCourseDownloadManagementDetailActivity activity;

	CourseDownloadStatusHandler(VideoCourseDownloadManagementDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.downloadInfos = ((ArrayList<CourseDownloadInfo>) msg.obj);
		// The counters are only added to here; DownloadListRefreshTask calls resetRunningCount and
		// resetFailedCount after posting each message.
		for (CourseDownloadInfo item : activity.downloadInfos) {
			if (item.getStatus() == Downloader.DOWNLOAD) {
				activity.runningCount += 1;
			}
			if (item.getStatus() == Downloader.FINISH) {
				activity.failedCount += 1;
			}
		}
		if (activity.runningCount > 0) {
			activity.toggleAllButton.setText("全部暂停");
		} else {
			activity.toggleAllButton.setText("全部开始");
		}
		// With three items all in FINISH, failedCount is 3 and equals the size, so the button
		// becomes unclickable with the disabled background. An empty list also matches, because 0
		// equals 0.
		if (activity.failedCount == activity.downloadInfos.size()) {
			activity.toggleAllButton.setClickable(false);
			activity.toggleAllButton.setBackgroundResource(R.drawable.bg_btn_disable);
		} else {
			activity.toggleAllButton.setClickable(true);
			activity.toggleAllButton.setBackgroundResource(R.drawable.bg_btn_down_toggle);
		}
		activity.adapter.setDownloads(activity.downloadInfos);
		activity.adapter.notifyDataSetChanged();
	}
}
