package com.taltatia.activity;

import android.os.Message;

import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.download.CourseDownloadManager;

import java.util.TimerTask;

final class DownloadListRefreshTask extends TimerTask {
	final VideoCourseDownloadManagementDetailActivity activity;

	DownloadListRefreshTask(VideoCourseDownloadManagementDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if ((activity.courseIds != null) && (activity.courseIds.size() > 0)) {
			// Rebuilt from scratch each run; each key is courseBoxId + "_" + courseId, and ids
			// without a record are skipped.
			activity.downloadItems.clear();
			for (String courseId : activity.courseIds) {
				CourseDownloadInfo downloadInfo = CourseDownloadManager.getInstance().findDownloadInfo(
						activity.courseBoxId + "_" + courseId);
				if (downloadInfo != null) {
					activity.downloadItems.add(downloadInfo);
				}
			}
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
