/*
 * Runnable that requests history page 1 with an empty keyword and then resets the list state.
 */
package com.taltatia.fragments;

final class HistoryLoadTask implements Runnable {
    final HistoryFragment fragment;

    HistoryLoadTask(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public final void run() {
        fragment.loadPage("1", "");
        HistoryFragment.resetListState();
    }
}
