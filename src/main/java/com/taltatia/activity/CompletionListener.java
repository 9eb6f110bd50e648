package com.taltatia.activity;

import android.media.MediaPlayer;

import com.taltatia.R;

/**
 * At the end of the video the play button shows play again.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
	final LocalMediaPlayActivity activity;

	CompletionListener(LocalMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		activity.playPauseButton.setImageResource(R.drawable.icon_play_a);
	}
}
