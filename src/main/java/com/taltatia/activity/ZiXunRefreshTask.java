/*
 * Refresh runnable for comments: it resets paging, clears keyword, reloads from the first page and
 * stops the loading indicator.
 */
package com.taltatia.activity;

final class ZiXunRefreshTask implements Runnable {
	final ZiXunCommentActivity activity;

	ZiXunRefreshTask(ZiXunCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ZiXunCommentActivity.resetPageIndex(activity);
		activity.keyword = "";
		activity.loadComments();
		ZiXunCommentActivity.stopListLoading(activity);
	}
}
