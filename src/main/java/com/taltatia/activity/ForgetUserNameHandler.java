package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

import com.taltatia.R;

/**
 * Messages of ForgetPassWordByUserNameActivity: 1 countdown tick, 2 time out (ask again), 3 a
 * code was entered (go on).
 */
final class ForgetUserNameHandler extends Handler {

	final ForgetPassWordByUserNameActivity activity;

	ForgetUserNameHandler(ForgetPassWordByUserNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.nextButton.setText(activity.countdownSeconds + "秒后重新获取");
			break;
		case 2:
			activity.nextButton.setText(R.string.next);
			break;
		case 3:
			activity.nextButton.setText(R.string.ok);
			break;
		default:
			break;
		}
	}
}
