/*
 * Posts message code 2 to the activity's handler; FeedBackHandler answers code 2 by closing the
 * dialog and finishing.
 */
package com.taltatia.activity;

import java.util.TimerTask;

final class FeedBackExitTimerTask extends TimerTask {

	final FeedBackResultListener listener;

	FeedBackExitTimerTask(FeedBackResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.handler.sendEmptyMessage(2);
	}

}
