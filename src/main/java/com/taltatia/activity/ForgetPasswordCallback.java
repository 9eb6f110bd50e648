/*
 * Result callback for the password reset request; both outcomes first close the activity's
 * progress dialog, and on success closing the screen is left to the message handler.
 */
package com.taltatia.activity;

import com.taltatia.R;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;
import com.taltatia.ui.widget.LoadingDialog;

/**
 * Result of the password reset (code 0): a success tip, then the screen closes.
 */
final class ForgetPasswordCallback implements ResultCallback {

	final ForgetPassWordActivity activity;

	ForgetPasswordCallback(ForgetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String msg) {
		activity.progressDialog.cancel();
		ToastUtils.showToast(activity, msg);
	}

	@Override
	public final void onSucceedResult(int code, String result) {
		activity.progressDialog.cancel();
		activity.tipDialog = new LoadingDialog(activity, "密码重置成功", R.anim.success);
		activity.tipDialog.show();
		// The 500 ms delay keeps the success tip on screen for about half a second before message
		// 1 is handled.
		activity.messageHandler.sendEmptyMessageDelayed(1, 500);
	}
}
