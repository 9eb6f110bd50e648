package com.taltatia.activity;

/**
 * Does the same as ExerciseResultRefreshTask: it only calls refreshViews.
 */
final class ExerciseResultReloadTask implements Runnable {

	final ExerciseResultActivity activity;

	ExerciseResultReloadTask(ExerciseResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshViews();
	}

}
