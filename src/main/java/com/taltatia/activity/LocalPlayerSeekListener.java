/*
 * Drives seeking in the local media player from a SeekBar. While the bar moves, it converts
 * progress to a media position and compares that with the previous position to show a forward or
 * backward arrow. For user drags it also shows a hint panel with the target time. Releasing the
 * bar hides the panel and seeks to the last computed position.
 */
package com.taltatia.activity;

import android.view.View;
import android.widget.SeekBar;

import com.taltatia.R;
import com.taltatia.download.StringFormats;

final class LocalPlayerSeekListener implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Last computed media position, in the player's duration units; it sets the direction arrow
	 * and is the seek target on release.
	 */
	int lastProgress = 0;

	final LocalMediaPlayActivity activity;

	LocalPlayerSeekListener(LocalMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Changes are ignored until the player exists and is prepared, so no position is computed
		// from an unprepared player.
		if ((this.activity.player == null) || (!this.activity.prepared)) {
			return;
		}
		// media position that the bar currently points at
		int targetPosition = this.activity.duration * progress / seekBar.getMax();
		// Example: duration 200000, progress 250 and max 1000 give 50000; if the previous position
		// was 60000, the backward icon is shown.
		if (this.lastProgress <= targetPosition) {
			this.activity.seekDirectionIcon.setImageResource(R.drawable.geture_player_forward);
		} else {
			this.activity.seekDirectionIcon.setImageResource(R.drawable.geture_player_backward);
		}
		this.lastProgress = targetPosition;
		if (fromUser) {
			this.activity.seekHintPanel.setVisibility(View.VISIBLE);
			this.activity.seekTimeText
					.setText(StringFormats
							.formatDuration(this.activity.duration * progress
									/ 100));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		this.activity.seekHintPanel.setVisibility(View.GONE);
		if (this.activity.player != null) {
			// The seek uses lastProgress rather than the bar's current value, so it follows the
			// last conversion made in onProgressChanged.
			this.activity.player.seekTo(this.lastProgress);
			if (this.activity.player.isPlaying()) {
				this.activity.player.start();
				this.activity.playPauseButton
						.setImageResource(R.drawable.icon_play_pause);
			}
		}
	}
}
