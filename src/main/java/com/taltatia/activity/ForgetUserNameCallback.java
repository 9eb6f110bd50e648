package com.taltatia.activity;

import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of sending the SMS code by user name (code 0): keeps the account the code was sent for
 * and starts the countdown.
 */
final class ForgetUserNameCallback implements ResultCallback {

	final ForgetPassWordByUserNameActivity activity;

	ForgetUserNameCallback(ForgetPassWordByUserNameActivity activity) {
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
		try {
			JSONObject account = new JSONObject(result).getJSONArray("Data").getJSONObject(0);
			activity.accountName = account.getString("UserName");
			activity.accountTip = "验证码已发送至 " + account.getString("Mobile");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ForgetPassWordByUserNameActivity.startCountdown(activity);
	}
}
