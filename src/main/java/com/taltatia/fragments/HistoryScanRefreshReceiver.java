/*
 * Broadcast receiver that restarts the history list from its first page. It ends the static
 * listView's refresh and load-more states and sets the refresh time again. It then resets the
 * fragment's page index, clears the keyword, and loads that page with the empty keyword.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HistoryScanRefreshReceiver extends BroadcastReceiver  {
		final HistoryScanFragment fragment;
		
		
		HistoryScanRefreshReceiver(HistoryScanFragment fragment) {
			this.fragment = fragment;
		}

		public final void onReceive(Context context, Intent intent) {
			HistoryScanFragment.listView.onRefreshComplete();
			HistoryScanFragment.listView.onNoMoreData();
			HistoryScanFragment.listView.setRefreshTime(HistoryScanFragment.listView.getRefreshTime());
			HistoryScanFragment.resetPageIndex(fragment);
			fragment.keyword = "";
			fragment.loadPage("" +  fragment.pageIndex, fragment.keyword);
		}
	}
