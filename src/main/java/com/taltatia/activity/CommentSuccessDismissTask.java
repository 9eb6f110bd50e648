/*
 * Timer task that ZiXunCommentResultListener schedules with a delay of 500 after a comment posts.
 * It sends empty message 3 to the comment activity's handler, so the follow-up runs on the
 * handler's thread rather than the timer thread.
 */
package com.taltatia.activity;

import java.util.TimerTask;

final class CommentSuccessDismissTask extends TimerTask {
	final ZiXunCommentResultListener resultListener;

	CommentSuccessDismissTask(ZiXunCommentResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public final void run() {
		this.resultListener.activity.handler.sendEmptyMessage(3);
	}
}
