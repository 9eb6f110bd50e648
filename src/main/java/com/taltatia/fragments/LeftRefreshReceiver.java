/*
 * Broadcast receiver that ignores the intent's content and has the left fragment reload user info
 * for every broadcast it receives.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LeftRefreshReceiver extends BroadcastReceiver {
    final LeftFragment fragment;

    LeftRefreshReceiver(LeftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.fragment.refreshUserInfo();
    }
}
