/*
 * One callback serves two steps, told apart by status 0 and status 2. Both outcomes cancel
 * progressDialog. A failure in either step toasts the reply text app-wide, and other statuses do
 * nothing more.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.R;
import com.taltatia.download.AppUtils;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;
import com.taltatia.ui.widget.LoadingDialog;

final class FixUserPhoneResultListener implements ResultCallback {

	final FixUserPhoneActivity activity;

	FixUserPhoneResultListener(FixUserPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailedResult(int status, String result) {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}

		switch (status) {
		case 0:
			ToastUtils.showAppToast(result);
			break;
		case 2:
			ToastUtils.showAppToast(result);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSucceedResult(int status, String result) {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		switch (status) {
		case 0:
			// A status 0 success swaps the phone field for the code field before the countdown
			// starts.
			activity.phoneInput.setVisibility(View.GONE);
			activity.codeInput.setVisibility(View.VISIBLE);
			FixUserPhoneActivity.startCountdown(activity);
			break;
		case 2:
			// A status 2 success shows the success dialog, and the exit task posts message 100
			// after the 500 delay.
			activity.secondaryDialog = new LoadingDialog(activity, "修改成功", R.anim.success);
			activity.secondaryDialog.show();
		AppUtils.runOnce(new FixUserPhoneExitTimerTask(this), 500);
			break;
		default:
			break;
		}
	}

}
