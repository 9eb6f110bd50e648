package com.taltatia.activity;

final class ClassExerciseListRefreshTask implements Runnable {
	final ClassExerciseListActivity activity;

	ClassExerciseListRefreshTask(ClassExerciseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Runs access$2700 on the activity; same action as ClassExerciseListReloadTask.
		ClassExerciseListActivity.access$2700(activity);
	}
}
