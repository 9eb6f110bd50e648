/*
 * Relabels getCodeButton on every text change: register_activity_tip32 while the text is
 * non-empty, and tip31 when it is empty or null. The label is read through the application
 * context. The before and after callbacks do nothing.
 */
package com.taltatia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.taltatia.R;
import com.taltatia.app.ZsglApp;

final class FixUserPhoneTextWatcher implements TextWatcher {

	final FixUserPhoneActivity activity;

	FixUserPhoneTextWatcher(FixUserPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s)) {
			activity.getCodeButton
					.setText(ZsglApp.getAppContext().getString(R.string.register_activity_tip32));
		} else {
			activity.getCodeButton
					.setText(ZsglApp.getAppContext().getString(R.string.register_activity_tip31));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
