/*
 * Posts message code 100 to FixUserPhoneActivity's handler; FixUserPhoneResultListener schedules
 * this task after showing its success dialog.
 */
package com.taltatia.activity;

import java.util.TimerTask;

final class FixUserPhoneExitTimerTask extends TimerTask {

	final FixUserPhoneResultListener listener;

	FixUserPhoneExitTimerTask(FixUserPhoneResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.handler.sendEmptyMessage(100);
	}

}
