package com.taltatia.activity;

import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

/**
 * Result of asking for another SMS code (code 1): the resend countdown starts again.
 */
final class ForgetCodeCallback implements ResultCallback {

	final ForgetPassWordByCodeActivity activity;

	ForgetCodeCallback(ForgetPassWordByCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String msg) {
		activity.waitDialog.cancel();
		ToastUtils.showToast(activity, msg);
	}

	@Override
	public final void onSucceedResult(int code, String result) {
		activity.waitDialog.cancel();
		activity.startCountdown();
	}
}
