/*
 * Broadcast receiver that empties the history boxes shown by the adapter and the static
 * classifyList. It redraws the list only when the list had rows.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HistoryClearReceiver extends BroadcastReceiver {
    final HistoryFragment fragment;

    HistoryClearReceiver(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.historyBoxes != null && fragment.historyBoxes.size() > 0) {
            fragment.historyBoxes.clear();
            fragment.adapter.notifyDataSetChanged();
        }
        // Clearing classifyList lets the next category result fill it from scratch, since the
        // result callback appends to it.
        if (HistoryFragment.classifyList != null && HistoryFragment.classifyList.size() > 0) {
            HistoryFragment.classifyList.clear();
        }
    }
}
