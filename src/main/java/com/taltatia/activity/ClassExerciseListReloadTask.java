/*
 * Runnable that only calls ClassExerciseListActivity.stopLoading on the activity it was built
 * with.
 */
package com.taltatia.activity;

final class ClassExerciseListReloadTask implements Runnable {
	final ClassExerciseListActivity activity;

	ClassExerciseListReloadTask(ClassExerciseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ClassExerciseListActivity.stopLoading(activity);
	}
}
