/*
 * Runnable that reloads the data query list from page 1 with an empty keyword and then ends the
 * pull-to-refresh state.
 */
package com.taltatia.fragments;

final class DataQueryRefreshTask implements Runnable {
    final DataQueryFragment fragment;

    DataQueryRefreshTask(DataQueryFragment dataQueryFragment) {
        fragment = dataQueryFragment;
    }

    @Override
    public final void run() {
        fragment.loadVideoPage("1", "");
        DataQueryFragment.finishRefresh();
    }
}
