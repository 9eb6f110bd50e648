package com.taltatia.activity;

import android.view.View;
import android.widget.SeekBar;

import com.taltatia.R;
import com.taltatia.download.StringFormats;

final class LocalPlayerSeekListener implements SeekBar.OnSeekBarChangeListener {

	int lastProgress = 0;

	final LocalMediaPlayActivity activity;

	LocalPlayerSeekListener(LocalMediaPlayActivity paramLocalMediaPlayActivity) {
		this.activity = paramLocalMediaPlayActivity;
	}

	@Override
	public final void onProgressChanged(SeekBar paramSeekBar, int paramInt,
			boolean paramBoolean) {
		if ((this.activity.player == null) || (!this.activity.prepared)) {
			return;
		}
		// media position that the bar currently points at
		int i = this.activity.duration * paramInt / paramSeekBar.getMax();
		if (this.lastProgress <= i) {
			this.activity.seekDirectionIcon.setImageResource(R.drawable.geture_player_forward);
		} else {
			this.activity.seekDirectionIcon.setImageResource(R.drawable.geture_player_backward);
		}
		this.lastProgress = i;
		if (paramBoolean) {
			this.activity.seekHintPanel.setVisibility(View.VISIBLE);
			this.activity.seekTimeText
					.setText(StringFormats
							.formatDuration(this.activity.duration * paramInt
									/ 100));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar paramSeekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar paramSeekBar) {
		this.activity.seekHintPanel.setVisibility(View.GONE);
		if (this.activity.player != null) {
			this.activity.player.seekTo(this.lastProgress);
			if (this.activity.player.isPlaying()) {
				this.activity.player.start();
				this.activity.playPauseButton
						.setImageResource(R.drawable.icon_play_pause);
			}
		}
	}
}
