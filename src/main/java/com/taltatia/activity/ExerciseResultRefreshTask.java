package com.taltatia.activity;

/**
 * Only calls refreshViews on the result activity.
 */
final class ExerciseResultRefreshTask implements Runnable {

	final ExerciseResultActivity activity;

	ExerciseResultRefreshTask(ExerciseResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshViews();
	}

}
