package com.taltatia.activity;

import com.taltatia.download.PaperAnswerFile;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.StoragePaths;

/**
 * Result of the study-time points request (code 100). On success the credited 10-minute blocks
 * leave the stored study total, so each block earns points once.
 */
final class SetUserHydResultCallback implements ResultCallback {

	final BaseActivity activity;

	SetUserHydResultCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String msg) {
	}

	@Override
	public final void onSucceedResult(int code, String result) {
		if (code == activity.SET_USER_HYD_INTEGRAL) {
			DataQueryHolder.studyTotalTime -= activity.mulCostTime * 10 * 60 * 1000L;
			PaperAnswerFile.writeTextFile(DataQueryHolder.studyTotalTime + "",
					StoragePaths.getDataDir(), StoragePaths.studyTimeFileName);
		}
	}
}
