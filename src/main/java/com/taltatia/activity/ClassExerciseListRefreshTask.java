package com.taltatia.activity;

final class ClassExerciseListRefreshTask implements Runnable {
	final ClassExerciseListActivity activity;

	ClassExerciseListRefreshTask(ClassExerciseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Runs stopLoading on the activity; same action as ClassExerciseListReloadTask.
		ClassExerciseListActivity.stopLoading(activity);
	}
}
