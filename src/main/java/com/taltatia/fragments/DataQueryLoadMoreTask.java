/*
 * Runnable that fetches the next data query page for the fragment's current search keyword, and
 * does so only while hasMore is set.
 */
package com.taltatia.fragments;

final class DataQueryLoadMoreTask implements Runnable {
    final DataQueryFragment fragment;

    DataQueryLoadMoreTask(DataQueryFragment dataQueryFragment) {
        fragment = dataQueryFragment;
    }

    @Override
    public final void run() {
        if (fragment.hasMore) {
            fragment.pageNumber++;
            fragment.loadVideoPage("" + fragment.pageNumber, fragment.searchKeyword);
            DataQueryFragment.finishRefresh();
            // Cleared until DataQueryResultListener sets hasMore again, so repeated load-more
            // triggers cannot skip pages.
            fragment.hasMore = false;
        }
    }
}
