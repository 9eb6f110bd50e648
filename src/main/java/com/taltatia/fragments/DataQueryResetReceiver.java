/*
 * Broadcast receiver that resets the data query screen. It stops the list's refresh animation,
 * hides its load-more footer and reapplies the current filter mode. It then copies the fragment's
 * items into the shared allItems list and refreshes the adapter before closing any waiting dialog.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltatia.bean.DataQueryItemInfo;
import com.taltatia.listener.DataQueryHolder;

import java.util.Iterator;

final class DataQueryResetReceiver extends BroadcastReceiver {
    final DataQueryFragment fragment;

    DataQueryResetReceiver(DataQueryFragment dataQueryFragment) {
        fragment = dataQueryFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DataQueryFragment.listView.onRefreshComplete();
        DataQueryFragment.listView.setFooterEnabled(false);
        // Pulls the header to 0, the opposite of the refresh receivers, which pull it to the
        // refresh threshold.
        DataQueryFragment.listView.pullHeader(0);
        // allItems is rebuilt as a copy of fragment.items after applyLoadMode has run with the
        // static filterMode. The adapter then reloads from it.
        DataQueryFragment.applyLoadMode(fragment, DataQueryFragment.filterMode);
        // Clearing first keeps entries from an earlier reset from being added twice.
        DataQueryHolder.allItems.clear();
        Iterator iterator = fragment.items.iterator();
        while (iterator.hasNext()) {
            DataQueryHolder.allItems.add((DataQueryItemInfo) iterator.next());
        }
        fragment.adapter.reloadItems();
        fragment.adapter.notifyDataSetChanged();
        if (fragment.waitingDialog != null) {
            fragment.waitingDialog.cancel();
        }
        DataQueryFragment.finishRefresh();
    }
}
