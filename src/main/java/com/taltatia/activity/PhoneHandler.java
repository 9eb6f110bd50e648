/*
 * UI-thread handler that steps the phone-binding screen's code button through a countdown and its
 * reset texts, and closes the screen once the number is bound.
 */
package com.taltatia.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.taltatia.R;

/**
 * Messages of FixUserPhoneActivity: 1 countdown tick, 2 time out, 3 a code was entered, 100 the
 * number is bound.
 */
final class PhoneHandler extends Handler {

	final FixUserPhoneActivity activity;

	PhoneHandler(FixUserPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Example: countdown 42 shows "42秒后重新获取".
			activity.getCodeButton.setText(activity.countdown + "秒后重新获取");
			break;
		case 2:
			activity.getCodeButton.setText(R.string.post_code_pattern);
			break;
		case 3:
			activity.getCodeButton.setText(R.string.resend_code);
			break;
		case 100:
			// secondaryDialog can be null here, so it is only cancelled when present.
			if (activity.secondaryDialog != null) {
				activity.secondaryDialog.cancel();
			}
			// The caller receives RESULT_OK before this screen closes.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
