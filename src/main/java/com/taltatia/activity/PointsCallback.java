/*
 * Result callback for the points request: both outcomes close the waiting dialog, and success
 * parses the JSON with GsonUtil, copies the first record's counters into the activity and calls
 * showScores to display them.
 */
package com.taltatia.activity;

import com.taltatia.bean.JiFenCountInfo;
import com.taltatia.bean.JiFenData;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

/**
 * Result of the points request (code 1): the total and the six counters of JiFenActivity.
 */
final class PointsCallback implements ResultCallback {

	final JiFenActivity activity;

	PointsCallback(JiFenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String msg) {
		activity.waitingDialog.cancel();
		ToastUtils.showToast(activity, msg);
	}

	@Override
	public final void onSucceedResult(int code, String result) {
		activity.waitingDialog.cancel();
		JiFenData data = GsonUtil.fromJson(result, JiFenData.class);
		// A null parse result or an empty Data list leaves the scores unchanged, and showScores is
		// not called.
		if (data == null || data.Data == null || data.Data.isEmpty()) {
			return;
		}
		JiFenCountInfo info = data.Data.get(0);
		activity.totalPoints = info.CountIntegral;
		activity.todayScore = info.DayIntegral;
		// CountIntegral feeds both the total and the cumulative counter.
		activity.cumulativeScore = info.CountIntegral;
		activity.loginScore = info.LoginIntegral;
		activity.activenessScore = info.HYDIntegral;
		activity.courseScore = info.CourseIntegral;
		activity.examScore = info.PaperIntegral;
		JiFenActivity.showScores(activity);
	}
}
