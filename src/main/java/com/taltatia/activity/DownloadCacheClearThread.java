/*
 * Background thread that calls TaskRegistry.cancelAll and then clearAll, so tasks are cancelled
 * before the registry is emptied.
 */
package com.taltatia.activity;

import com.taltatia.download.TaskRegistry;

final class DownloadCacheClearThread extends Thread {
	final VideoDownloadManagementActivity activity;

	DownloadCacheClearThread(VideoDownloadManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		TaskRegistry.cancelAll();
		TaskRegistry.clearAll();
	}
}
