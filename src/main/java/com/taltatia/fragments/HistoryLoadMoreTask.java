/*
 * Runnable that advances pageIndex, requests that history page for the current keyword and then
 * resets the list state.
 */
package com.taltatia.fragments;

final class HistoryLoadMoreTask implements Runnable {
    final HistoryFragment fragment;

    HistoryLoadMoreTask(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public final void run() {
        fragment.pageIndex++;
        fragment.loadPage("" + fragment.pageIndex, fragment.keyword);
        HistoryFragment.resetListState();
    }
}
