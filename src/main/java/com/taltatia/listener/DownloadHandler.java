/*
 * Turns the error messages sent by DownloadEventListener into the owner task's state, running on
 * the Looper of the thread that created the task.
 */
package com.taltatia.listener;

import android.os.Handler;
import android.os.Message;

/**
 * 下载处理句柄
 * 
 * 
 */
final class DownloadHandler extends Handler {
	
	final VideoDownloadTask owner;
	
	/**
	 * 构造器
	 * 
	 * @param owner
	 *            外部视频下载任务对象
	 */
	DownloadHandler(VideoDownloadTask owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		int categoryId = (Integer) (msg.obj);
		switch (msg.what) {
		case VideoDownloadTask.networkErrorWhat:
			// Retries with resume() while retryCount is 0 to 3; the fifth network error since the
			// last reset sets NETWORK_ERROR and resets the count to 0.
			if (owner.retryCount < 4) {
				owner.resume();
				owner.retryCount++;
			} else {
				owner.state = DownloadState.NETWORK_ERROR;
				owner.retryCount = 0;
			}
			break;
		case VideoDownloadTask.processFailWhat: {
			owner.state = DownloadState.PROCESS_FAIL;
			break;
		}
		case VideoDownloadTask.invalidRequestWhat: {
			owner.state = DownloadState.INVALID_REQUEST;
			break;
		}
		default:
			owner.state = DownloadState.NORMAL;
			break;
		}
		super.handleMessage(msg);
	}
	
}
