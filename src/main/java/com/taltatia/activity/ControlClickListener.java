/*
 * Click handler for the local player's two control buttons, using the activity's player, prepared
 * flag and play/pause button; clicks on any other id do nothing.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.R;

/**
 * Play/pause toggles the player (the icon shows what a tap does next); stop closes the player.
 */
final class ControlClickListener implements View.OnClickListener {
	final LocalMediaPlayActivity activity;

	ControlClickListener(LocalMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.player_playpause:
			// Taps are ignored until the player exists and has been prepared.
			if (activity.player == null || !activity.prepared) {
				return;
			}
			if (activity.player.isPlaying()) {
				activity.player.pause();
				activity.playPauseButton.setImageResource(R.drawable.icon_play_a);
			} else {
				activity.player.start();
				activity.playPauseButton.setImageResource(R.drawable.icon_play_pause);
			}
			break;
		case R.id.player_stop:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
