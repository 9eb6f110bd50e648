/*
 * Handles main-thread messages for ChangePasswordActivity. On what == 2 it cancels the activity's
 * loading dialog if one exists and finishes the activity. Any other code is ignored.
 */
package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

final class ChangePasswordHandler extends Handler {
	final ChangePasswordActivity activity;

	ChangePasswordHandler(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			if (this.activity.loadingDialog != null) {
				this.activity.loadingDialog.cancel();
			}
			this.activity.finish();
			break;
		}
	}
}
