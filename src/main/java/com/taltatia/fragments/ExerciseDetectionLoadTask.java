/*
 * Runnable for the first exercise load. With an empty category list it requests the categories,
 * whose success then requests page 1; otherwise it requests page 1 directly.
 */
package com.taltatia.fragments;

final class ExerciseDetectionLoadTask implements Runnable {
    final ExerciseDetectionFragment fragment;

    ExerciseDetectionLoadTask(ExerciseDetectionFragment exerciseDetectionFragment) {
        fragment = exerciseDetectionFragment;
    }

    @Override
    public final void run() {
        if (ExerciseDetectionFragment.categoryList.size() == 0) {
            fragment.requestExerciseList();
        } else {
            fragment.requestExercisePage("1", "");
            fragment.finishRefresh();
        }
    }
}
