/*
 * On any broadcast, empties the fragment's course list and the static category list that
 * VideoCourseCallback fills. When courses were removed, it also tells the adapter so the visible
 * list updates.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class VideoCourseClearReceiver extends BroadcastReceiver {
    final VideoCourseFragment fragment;

    VideoCourseClearReceiver(VideoCourseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The adapter is notified only when there were items to remove.
        if (this.fragment.courseBoxes != null && this.fragment.courseBoxes.size() > 0) {
            this.fragment.courseBoxes.clear();
            this.fragment.videoAdapter.notifyDataSetChanged();
        }

        if (VideoCourseFragment.classifyList != null && VideoCourseFragment.classifyList.size() > 0) {
            VideoCourseFragment.classifyList.clear();
        }
    }
}
