/*
 * Broadcast receiver that starts the refresh animation, pulls the header to the refresh threshold
 * and resets the fragment's paging state. It then clears pageTime and requests the exercise page
 * at pageIndex.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ExerciseDetectionRefreshReceiver extends BroadcastReceiver {
    final ExerciseDetectionFragment fragment;

    ExerciseDetectionRefreshReceiver(ExerciseDetectionFragment exerciseDetectionFragment) {
        fragment = exerciseDetectionFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.listView.startRefreshing();
        fragment.listView.pullHeader(fragment.listView.getRefreshThreshold());
        ExerciseDetectionFragment.resetState(fragment);
        fragment.pageTime = "";
        // The same steps run when a category result arrives while a categoryId is already set.
        fragment.requestExercisePage("" + fragment.pageIndex, fragment.pageTime);
    }
}
