package com.taltatia.activity;

/**
 * Only ends the result list's refresh and load-more states.
 */
final class ExerciseResultRefreshTask implements Runnable {

	final ExerciseResultActivity activity;

	ExerciseResultRefreshTask(ExerciseResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ExerciseResultActivity.stopListLoading(activity);
	}

}
