/*
 * Broadcast receiver that empties the exercise list, the shared DataQueryHolder.paperTestItems
 * list and the static categoryList. With no categories left, the load task requests the category
 * list before any page.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltatia.listener.DataQueryHolder;

final class ExerciseDetectionClearReceiver extends BroadcastReceiver {
    final ExerciseDetectionFragment fragment;

    ExerciseDetectionClearReceiver(ExerciseDetectionFragment exerciseDetectionFragment) {
        fragment = exerciseDetectionFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // paperTestItems is cleared only when the fragment's list had rows.
        if (fragment.exerciseList != null && fragment.exerciseList.size() > 0) {
            fragment.exerciseList.clear();
            DataQueryHolder.paperTestItems.clear();
            fragment.adapter.notifyDataSetChanged();
        }
        if (ExerciseDetectionFragment.categoryList != null && ExerciseDetectionFragment.categoryList.size() > 0) {
            ExerciseDetectionFragment.categoryList.clear();
        }
    }
}
