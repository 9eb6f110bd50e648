package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.taltatia.R;

/**
 * Message 1 shows the seconds left on the resend text; at zero it offers a new code again.
 */
final class ForgetCodeHandler extends Handler {

	final ForgetPassWordByCodeActivity activity;

	ForgetCodeHandler(ForgetPassWordByCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			TextView getCode = (TextView) activity.findViewById(R.id.get_code);
			getCode.setText(activity.countdownSeconds > 0 ? activity.countdownSeconds + "秒后重新获取"
					: activity.getString(R.string.register_activity_tip31));
		}
	}
}
