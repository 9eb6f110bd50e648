/*
 * Requests the next news page if hasMore is set, then clears hasMore so repeated triggers wait
 * until NewsResultCallback sets it again.
 */
package com.taltatia.activity;

final class NewsLoadMoreTask implements Runnable {
	final NewsActivity activity;

	NewsLoadMoreTask(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.hasMore) {
			this.activity.pageIndex += 1;
			this.activity.loadNews();
			NewsActivity.stopListLoading(this.activity);
			this.activity.hasMore = false;
		}
	}
}
