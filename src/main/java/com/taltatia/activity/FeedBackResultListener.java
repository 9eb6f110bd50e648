/*
 * Handles the feedback submission reply. Both outcomes cancel submitDialog, and any failure toasts
 * the reply text whatever its status. A success with status 1 shows a success dialog and schedules
 * FeedBackExitTimerTask, which leads to the activity closing.
 */
package com.taltatia.activity;

import com.taltatia.R;
import com.taltatia.download.AppUtils;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;
import com.taltatia.ui.widget.LoadingDialog;

final class FeedBackResultListener implements ResultCallback {

	final FeedBackActivity activity;

	FeedBackResultListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailedResult(int status, String result) {
		if (activity.submitDialog != null) {
			activity.submitDialog.cancel();
		}
		ToastUtils.showToast(activity, result);
	}

	@Override
	public void onSucceedResult(int status, String result) {
		if (activity.submitDialog != null) {
			activity.submitDialog.cancel();
		}

		switch (status) {
		case 1:
			activity.progressDialog = new LoadingDialog(activity, "意见反馈成功", R.anim.success);
			activity.progressDialog.show();
		// The success dialog stays up for the 500 delay before the exit message is sent.
		AppUtils.runOnce(new FeedBackExitTimerTask(this), 500);
			com.b.a.f.a(activity, "FeedBack");
			break;
		default:
			break;
		}
	}

}
