package com.taltatia.activity;

import java.util.TimerTask;

/**
 * Runs every second on the activity's timer and asks the UI thread to show the position.
 */
final class ProgressTask extends TimerTask {
	final LocalMediaPlayActivity activity;

	ProgressTask(LocalMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.prepared && activity.uiHandler != null) {
			activity.uiHandler.sendEmptyMessage(0);
		}
	}
}
