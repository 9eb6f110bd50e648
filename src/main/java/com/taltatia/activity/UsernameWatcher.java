package com.taltatia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.taltatia.R;
import com.taltatia.app.ZsglApp;

/**
 * With a code in the field the button reads "ok" (go on to the reset); empty, it reads "next".
 */
final class UsernameWatcher implements TextWatcher {

	final ForgetPassWordByUserNameActivity activity;

	UsernameWatcher(ForgetPassWordByUserNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s)) {
			activity.nextButton.setText(ZsglApp.getAppContext().getString(R.string.ok));
		} else {
			activity.nextButton.setText(ZsglApp.getAppContext().getString(R.string.next));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
