/*
 * Timer task that sends empty message 2 to the handler of the callback's activity, so the
 * follow-up leaves the timer thread.
 */
package com.taltatia.activity;

import java.util.TimerTask;

final class DelayedRefreshTask extends TimerTask {
	final ChangePasswordResultCallback callback;

	DelayedRefreshTask(ChangePasswordResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		this.callback.activity.handler.sendEmptyMessage(2);
	}
}
