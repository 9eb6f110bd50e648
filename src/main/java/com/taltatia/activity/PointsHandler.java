/*
 * Handler that, on message 0, passes each of JiFenActivity's six score views to locateScoreView;
 * any other message code is ignored.
 */
package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 (sent by showScores) records where each counter sits in the window.
 */
final class PointsHandler extends Handler {

	final JiFenActivity activity;

	PointsHandler(JiFenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			// The order matches the counters PointsCallback fills: today, cumulative, login,
			// activeness, course, exam.
			JiFenActivity.locateScoreView(activity, activity.todayScoreView);
			JiFenActivity.locateScoreView(activity, activity.cumulativeScoreView);
			JiFenActivity.locateScoreView(activity, activity.loginScoreView);
			JiFenActivity.locateScoreView(activity, activity.activenessScoreView);
			JiFenActivity.locateScoreView(activity, activity.courseScoreView);
			JiFenActivity.locateScoreView(activity, activity.examScoreView);
		}
	}
}
