/*
 * On message 3 it cancels the comment page's loading dialog and reloads the comments through
 * onRefresh. CommentSuccessDismissTask sends that message to ZiXunCommentActivity.handler.
 */
package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

final class CommentRefreshHandler extends Handler {
	final ZiXunCommentActivity activity;

	CommentRefreshHandler(ZiXunCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 3:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.cancel();
			}
			activity.onRefresh();
			break;
		}
	}
}
