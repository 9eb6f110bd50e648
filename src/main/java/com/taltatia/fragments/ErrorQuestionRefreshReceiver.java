/*
 * Broadcast receiver that shows the list as refreshing, resets the fragment's paging state, clears
 * pageTime and requests the current category and type again.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ErrorQuestionRefreshReceiver extends BroadcastReceiver {
    final ErrorQuestionFragment fragment;

    ErrorQuestionRefreshReceiver(ErrorQuestionFragment errorQuestionFragment) {
        fragment = errorQuestionFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.listView.startRefreshing();
        fragment.listView.pullHeader(fragment.listView.getRefreshThreshold());

        fragment.resetState();
        fragment.pageTime = "";
        // pageIndex is read after resetState, so the request uses whatever page that method
        // leaves.
        fragment.requestErrorPage(ErrorQuestionFragment.categoryId, fragment.concreteType, "" + fragment.pageIndex, fragment.pageTime);
    }
}
