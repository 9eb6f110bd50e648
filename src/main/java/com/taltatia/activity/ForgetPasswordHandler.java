package com.taltatia.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Closes the reset screen after the success tip; RESULT_OK lets the code screen close too.
 */
final class ForgetPasswordHandler extends Handler {

	final ForgetPassWordActivity activity;

	ForgetPasswordHandler(ForgetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.tipDialog.cancel();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
