/*
 * Reacts to DownloadStatusCheckTask's messages. Message 100 cancels the activity's status check
 * task. Message 200 carries a video id; when that video has a registered task, it cancels the
 * check task. It then shows a toast for an invalid request, a process failure or a network error
 * state.
 */
package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

import com.taltatia.download.TaskRegistry;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.DownloadState;

final class DownloadStatusHandler extends Handler {
	final VideoCourseDownloadManagementDetailActivity activity;

	DownloadStatusHandler(VideoCourseDownloadManagementDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			String videoId = (String) msg.obj;
			if (TaskRegistry.containsTask(videoId)) {
				DownloadState state = TaskRegistry.getTask(videoId).getState();
				if (activity.statusCheckTask != null) {
					activity.statusCheckTask.cancel();
				}
				// Any other state passes without a toast; each match returns or is last, so at
				// most one toast shows.
				if (DownloadState.INVALID_REQUEST.equals(state)) {
					ToastUtils.showAppToast("请求服务器的URL格式错误！");
					return;
				}
				if (DownloadState.PROCESS_FAIL.equals(state)) {
					ToastUtils.showAppToast("服务器返回结果错误！");
					return;
				}
				if (DownloadState.NETWORK_ERROR.equals(state)) {
					ToastUtils.showAppToast("网络连接错误，请检查网络！");
				}
			}
			break;
		case 100:
			if (activity.statusCheckTask != null) {
				activity.statusCheckTask.cancel();
				break;
			}
		}
	}
}
