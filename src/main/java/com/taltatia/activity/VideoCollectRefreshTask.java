/*
 * Refresh runnable: it resets paging, clears lastTime, reloads the collects from the start, prints
 * a line to stdout and stops the loading indicator.
 */
package com.taltatia.activity;

final class VideoCollectRefreshTask implements Runnable {
	final VideoCollectActivity activity;

	VideoCollectRefreshTask(VideoCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		VideoCollectActivity.resetPageIndex(activity);
		activity.lastTime = "";
		activity.loadCollects();
		System.out.println("头部回收");
		VideoCollectActivity.stopListLoading(activity);
	}
}
