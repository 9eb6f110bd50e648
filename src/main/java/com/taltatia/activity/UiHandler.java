package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

import com.taltatia.download.StringFormats;

/**
 * Shows the local player's position on the time text and the seek bar (sent by ProgressTask).
 */
final class UiHandler extends Handler {
	final LocalMediaPlayActivity activity;

	UiHandler(LocalMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.player == null || !activity.prepared || activity.duration <= 0) {
			return;
		}
		int position = activity.player.getCurrentPosition();
		activity.currentTimeText.setText(StringFormats.formatDuration(position));
		activity.progressSeekBar.setProgress((int) ((long) activity.progressSeekBar.getMax() * position / activity.duration));
	}
}
