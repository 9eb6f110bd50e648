/*
 * Steps scoreRing's progress down one point per 100 ms sleep on the thread that runs it.
 */
package com.taltatia.activity;

final class ScoreCountRunnable implements Runnable {

	final ExerciseResultActivity activity;

	ScoreCountRunnable(ExerciseResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// With a zero user count the ring is set straight to score.
		if (activity.paperInfo.getUserTotalCount() == 0) {
			activity.scoreRing.setProgress(activity.score);
		}
		// Stops at score minus getUserTotalCount. For example, scoreProgress 80, score 80 and
		// count 5 stop at 75 after five steps.
		while (activity.scoreProgress > activity.score
				- activity.paperInfo.getUserTotalCount()) {
			activity.scoreProgress--;
			activity.scoreRing.setProgress(activity.scoreProgress);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
