/*
 * Refresh action for HistoryScanFragment: it requests page 1 without a keyword, then resets the
 * static list state. pageIndex is left as it was.
 */
package com.taltatia.fragments;

final class ReloadRunnable implements Runnable {
    final HistoryScanFragment fragment;

    ReloadRunnable(HistoryScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Refresh reloads page 1 with no keyword.
        fragment.loadPage("1", "");
        HistoryScanFragment.resetListState();
    }
}
