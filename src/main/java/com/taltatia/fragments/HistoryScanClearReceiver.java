/*
 * Broadcast receiver that empties a HistoryScanFragment's history. When historyBoxes has entries,
 * it clears them together with dayMap and dayList and redraws the adapter. The static classifyList
 * is checked and cleared on its own, so it is emptied even when the fragment's lists already are.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HistoryScanClearReceiver extends BroadcastReceiver {
	final HistoryScanFragment fragment;
	
	
	HistoryScanClearReceiver(HistoryScanFragment fragment) {
		this.fragment = fragment;
	}

	public final void onReceive(Context context, Intent intent) {
		if (fragment.historyBoxes != null && fragment.historyBoxes.size() > 0) {
			fragment.historyBoxes.clear();
			fragment.dayMap.clear();
			fragment.dayList.clear();
			fragment.adapter.notifyDataSetChanged();
		}
		
		if ((HistoryScanFragment.classifyList != null) && (HistoryScanFragment.classifyList.size() > 0)) {
			HistoryScanFragment.classifyList.clear();
		}

	}
}
