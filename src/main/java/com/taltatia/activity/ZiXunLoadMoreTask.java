/*
 * Load-more runnable for comments: it increments pageIndex, requests that page through
 * loadComments, then stops the list's loading indicator.
 */
package com.taltatia.activity;

final class ZiXunLoadMoreTask implements Runnable {
	final ZiXunCommentActivity activity;

	ZiXunLoadMoreTask(ZiXunCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.pageIndex += 1;
		activity.loadComments();
		ZiXunCommentActivity.stopListLoading(activity);
	}
}
