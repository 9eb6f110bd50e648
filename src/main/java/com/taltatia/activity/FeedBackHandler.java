/*
 * Acts only on message code 2: it cancels progressDialog if one exists, then finishes
 * FeedBackActivity; any other code is ignored.
 */
package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

final class FeedBackHandler extends Handler {

	final FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			activity.finish();
			break;
		default:
			break;
		}
	}

}
