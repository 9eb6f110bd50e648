/*
 * Timer task that polls the download record for one key and reports to the activity's
 * statusHandler. It sends message 100 when the status is DOWNLOAD, or message 200 carrying the
 * video id otherwise. A missing record sends nothing unless the status kept from an earlier run is
 * DOWNLOAD.
 */
package com.taltatia.activity;

import android.os.Message;

import com.bokecc.sdk.mobile.download.Downloader;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.download.CourseDownloadManager;

import java.util.TimerTask;

final class DownloadStatusCheckTask extends TimerTask {
	final VideoCourseDownloadManagementDetailActivity activity;
	final String key;
	private CourseDownloadInfo info = null;
	/**
	 * Kept across runs, so when the lookup returns null the last status read still decides the
	 * check below.
	 */
	private int status;

	DownloadStatusCheckTask(VideoCourseDownloadManagementDetailActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public final void run() {
		this.info = CourseDownloadManager.getInstance().findDownloadInfo(this.key);
		if (this.info != null) {
			this.status = this.info.getStatus();
		}
		if (Downloader.DOWNLOAD == this.status) {
			activity.statusHandler.sendEmptyMessage(100);
		} else if (this.info != null) {
			Message msg = Message.obtain();
			msg.obj = this.info.getVideoId();
			msg.what = 200;
			activity.statusHandler.sendMessage(msg);
		}
	}
}
