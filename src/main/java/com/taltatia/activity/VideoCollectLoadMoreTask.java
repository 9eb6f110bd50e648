/*
 * Load-more runnable: it advances pageIndex by one, requests that page through loadCollects, then
 * stops the list's loading indicator.
 */
package com.taltatia.activity;

final class VideoCollectLoadMoreTask implements Runnable {
	final VideoCollectActivity activity;

	VideoCollectLoadMoreTask(VideoCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// If the request fails, VideoCollectResultListener steps pageIndex back by one.
		activity.pageIndex += 1;
		activity.loadCollects();
		VideoCollectActivity.stopListLoading(activity);
	}
}
