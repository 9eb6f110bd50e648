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
			JiFenActivity.locateScoreView(activity, activity.firstScoreView);
			JiFenActivity.locateScoreView(activity, activity.secondScoreView);
			JiFenActivity.locateScoreView(activity, activity.thirdScoreView);
			JiFenActivity.locateScoreView(activity, activity.fourthScoreView);
			JiFenActivity.locateScoreView(activity, activity.fifthScoreView);
			JiFenActivity.locateScoreView(activity, activity.sixthScoreView);
		}
	}
}
