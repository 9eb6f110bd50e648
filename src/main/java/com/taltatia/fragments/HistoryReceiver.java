package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Category change for HistoryFragment: reloads the first unfiltered page of the new category.
 */
final class HistoryReceiver extends BroadcastReceiver {
    final HistoryFragment fragment;

    HistoryReceiver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        HistoryFragment.resetListState();
        fragment.pageIndex = 1;
        fragment.keyword = "";
        fragment.loadPage("" + fragment.pageIndex, fragment.keyword);
    }
}
