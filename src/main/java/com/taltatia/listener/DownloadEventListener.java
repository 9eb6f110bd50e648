/*
 * Receives the download SDK's callbacks for one VideoDownloadTask and writes them into shared
 * state: progress and status go to CourseDownloadManager entries under the owner's key lists,
 * errors become messages on the owner's handler for DownloadHandler, and a cancel removes the
 * owner's record. It reads and writes the owner's running flag, state and key lists directly.
 */
package com.taltatia.listener;

import android.os.Message;
import android.util.Log;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.taltatia.download.CourseDownloadManager;
import com.taltatia.download.StringFormats;

/**
 * 下载事件监听器
 * 
 * 
 */
final class DownloadEventListener implements DownloadListener {
	
	final VideoDownloadTask owner;
	/**
	 * 下载百分比
	 */
	private int percent;
	/**
	 * 进度显示文字
	 */
	private String progressText;

	/**
	 * 构造器
	 * @param owner 下载监听器所有者，视频下载任务
	 */
	DownloadEventListener(VideoDownloadTask owner) {
		this.owner = owner;
		percent = 0;
		progressText = null;
	}

	@Override
	public final void handleCancel(String vid) {
		// Removes only the owner's own groupId_itemId record, not other entries sharing this
		// video.
		CourseDownloadManager.getInstance().removeDownloadInfo(owner.groupId + "_"	+ owner.itemId);
	}

	@Override
	public final void handleException(DreamwinException exception, int categoryId) {
		Message msg = Message.obtain();
		msg.obj = categoryId;
		ErrorCode errorCode = exception.getErrorCode();

		// Error codes other than these three send no message, so the owner's state is left as it
		// was.
		if (ErrorCode.NETWORK_ERROR.equals(errorCode)) {
			msg.what = VideoDownloadTask.networkErrorWhat;
			owner.handler.sendMessage(msg);
		} else if (ErrorCode.PROCESS_FAIL.equals(errorCode)) {
			msg.what = VideoDownloadTask.processFailWhat;
			owner.handler.sendMessage(msg);
		} else if (ErrorCode.INVALID_REQUEST.equals(errorCode)) {
			msg.what = VideoDownloadTask.invalidRequestWhat;
			owner.handler.sendMessage(msg);
		}
		Log.i("DownloadListener", exception.getMessage());
	}

	@Override
	public final void handleProcess(long finished, long total, String vid) {
		// Any progress callback resets the state to NORMAL, clearing an earlier error even while
		// paused; progress is published only while running.
		owner.state = DownloadState.NORMAL;
		
		if (owner.running) {
			// Example: 5,242,880 of 10,485,760 bytes gives 0.5 × 100 = 50; with total 0 the
			// division gives NaN or Infinity, cast to 0 or Integer.MAX_VALUE.
			percent = (int) (((double) finished / (double) total) * 100);
			if (percent <= 100) {
				progressText = StringFormats.toMegabytes(finished).concat(" M / ").concat(StringFormats.toMegabytes(total).concat(" M"));
			}
			CourseDownloadManager.getInstance().setProgress(owner.activeKeys, percent, progressText);
		}
	}

	@Override
	public final void handleStatus(String vid, int status) {
		// On 400, active and paused keys both get the status, and paused keys are set to 100%.
		// Then both sets of entries have their final state saved (updateDownloads writes them to the
		// database). Other statuses update only active keys.
		if (status == Downloader.FINISH) {
			CourseDownloadManager.getInstance().setStatus(owner.activeKeys, status);
			CourseDownloadManager.getInstance().setStatus(owner.pausedKeys, status);
			CourseDownloadManager.getInstance().setProgress(owner.pausedKeys, 100, progressText);
			CourseDownloadManager.getInstance().updateDownloads(owner.activeKeys);
			CourseDownloadManager.getInstance().updateDownloads(owner.pausedKeys);
		} else {
			CourseDownloadManager.getInstance().setStatus(owner.activeKeys, status);
		}
	}

}
