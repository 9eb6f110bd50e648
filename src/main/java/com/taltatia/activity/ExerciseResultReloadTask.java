package com.taltatia.activity;

/**
 * Does the same as ExerciseResultRefreshTask: it only calls stopListLoading.
 */
final class ExerciseResultReloadTask implements Runnable {

	final ExerciseResultActivity activity;

	ExerciseResultReloadTask(ExerciseResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ExerciseResultActivity.stopListLoading(activity);
	}

}
