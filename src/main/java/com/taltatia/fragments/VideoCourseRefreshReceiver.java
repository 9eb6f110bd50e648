/*
 * On any broadcast, shows the list header in its refreshing state and resets the page number
 * through resetPageNumber. It then requests that page again with pageTime cleared.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class VideoCourseRefreshReceiver extends BroadcastReceiver {
    final VideoCourseFragment fragment;

    VideoCourseRefreshReceiver(VideoCourseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        VideoCourseFragment.listView.setHeaderVisible(true);
        VideoCourseFragment.listView.startRefreshing();
        // The header is pulled by exactly getRefreshThreshold(), so it opens without any user
        // gesture.
        VideoCourseFragment.listView.pullHeader(VideoCourseFragment.listView.getRefreshThreshold());
        VideoCourseFragment.listView.setRefreshTime(VideoCourseFragment.listView.getRefreshTime());
        VideoCourseFragment.resetPageNumber(this.fragment);
        // pageTime is cleared before the request, so the refresh passes an empty second argument,
        // the same as the first load in VideoCourseLoadRunnable.
        this.fragment.pageTime = "";
        this.fragment.loadCourseBoxes((new StringBuilder(String.valueOf(this.fragment.pageNumber))).toString(), this.fragment.pageTime);
        Log.w("mReceiverRefreshData", "mReceiverRefreshData");
    }
}
