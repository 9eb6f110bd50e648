package com.taltatia.activity;

import com.taltatia.download.ScreenListener;

/**
 * Screen off marks the playback as interrupted, so the player is kept as it is for the return.
 */
final class HelperCallback implements ScreenListener {
	final LocalMediaPlayActivity activity;

	HelperCallback(LocalMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScreenOn() {
	}

	@Override
	public final void onScreenOff() {
		activity.interrupted = true;
	}

	@Override
	public final void onUserPresent() {
	}
}
