/*
 * Runnable that requests the next exercise page with the pageTime saved from the last result, and
 * only while hasMore is set. It then clears hasMore until a result callback restores it.
 */
package com.taltatia.fragments;

final class ExerciseDetectionLoadMoreTask implements Runnable {
    final ExerciseDetectionFragment fragment;

    ExerciseDetectionLoadMoreTask(ExerciseDetectionFragment exerciseDetectionFragment) {
        fragment = exerciseDetectionFragment;
    }

    @Override
    public final void run() {
        if (fragment.hasMore) {
            fragment.pageIndex++;
            fragment.requestExercisePage("" + fragment.pageIndex, fragment.pageTime);
            fragment.finishRefresh();
            fragment.hasMore = false;
        }
    }
}
