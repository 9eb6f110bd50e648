/*
 * Broadcast receiver that empties the shared DataQueryHolder.allItems list and the fragment's own
 * items. It then makes the adapter reload and redraw, so the data query list shows no rows.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltatia.listener.DataQueryHolder;

final class DataQueryClearReceiver extends BroadcastReceiver {
    final DataQueryFragment fragment;

    DataQueryClearReceiver(DataQueryFragment dataQueryFragment) {
        fragment = dataQueryFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Nothing happens when the shared list is null or already empty, and in that case
        // fragment.items is left as it is.
        if (DataQueryHolder.allItems != null && DataQueryHolder.allItems.size() > 0) {
            DataQueryHolder.allItems.clear();
            fragment.items.clear();
            fragment.adapter.reloadItems();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
