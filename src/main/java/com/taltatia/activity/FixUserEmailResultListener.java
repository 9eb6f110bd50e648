/*
 * Handles the email-change reply. Both outcomes cancel progressDialog. Only status 0 goes further:
 * a failure toasts the reply text and a success calls showResultDialog. Any other status only
 * closes the progress dialog.
 */
package com.taltatia.activity;

import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

final class FixUserEmailResultListener implements ResultCallback {

	final FixUserEmailActivity activity;

	FixUserEmailResultListener(FixUserEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailedResult(int status, String result) {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		switch (status) {
		case 0:
			ToastUtils.showToast(activity, result);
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
			FixUserEmailActivity.showResultDialog(activity);
			break;
		default:
			break;
		}
	}

}
