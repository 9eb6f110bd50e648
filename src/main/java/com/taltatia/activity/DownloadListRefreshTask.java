package com.taltatia.activity;

import android.os.Message;

import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.download.CourseDownloadManager;

import java.util.ArrayList;
import java.util.TimerTask;

final class DownloadListRefreshTask extends TimerTask {
	final VideoCourseDownloadManagementDetailActivity activity;

	DownloadListRefreshTask(VideoCourseDownloadManagementDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if ((activity.courseIds != null) && (activity.courseIds.size() > 0)) {
			// Rebuilt from scratch each run into a new list, as the adapter shows the last one and
			// the main thread trims the ids; each key is courseBoxId + "_" + courseId, and ids
			// without a record are skipped.
			ArrayList<CourseDownloadInfo> items = new ArrayList<CourseDownloadInfo>();
			for (String courseId : new ArrayList<String>(activity.courseIds)) {
				CourseDownloadInfo downloadInfo = CourseDownloadManager.getInstance().findDownloadInfo(
						activity.courseBoxId + "_" + courseId);
				if (downloadInfo != null) {
					items.add(downloadInfo);
				}
			}
			activity.downloadItems = items;
		}
		// With no courseIds the old list is kept and posted again.
		if ((activity.downloadItems != null) && (activity.downloadItems.size() > 0)) {
			Message msg = Message.obtain();
			msg.obj = activity.downloadItems;
			activity.handler.sendMessage(msg);
			VideoCourseDownloadManagementDetailActivity.resetRunningCount(activity);
			VideoCourseDownloadManagementDetailActivity.resetFailedCount(activity);
		}
	}
}
