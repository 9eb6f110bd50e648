/*
 * Maps seek bar progress to a playback position and shows a forward or backward gesture overlay
 * while the user drags. When the drag ends, it seeks the player to the last mapped position.
 */
package com.taltatia.activity;

import android.view.View;
import android.widget.SeekBar;

import com.taltatia.R;
import com.taltatia.download.StringFormats;

class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoCourseDetailActivity activity;
    /**
     * Last mapped position, in totalTime's units. It is updated on every progress change,
     * including setProgress calls made by code, where fromUser is false, so it follows playback
     * between drags.
     */
    int progress = 0;

    PlayerSeekBarListener(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.gesture_progress_layout.setVisibility(View.GONE);
        // Seeks to the last mapped position, not to the bar's raw value.
        if (this.activity.player != null) {
            this.activity.player.seekTo(this.progress);
        }
        if (this.activity.player != null && this.activity.player.isPlaying()) {
            this.activity.player.start();
            this.activity.ivPublicPlay.setImageResource(R.drawable.play_public_stop_icon);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int tempProgress;
        if (this.activity.player != null && this.activity.isPrepared) {
            // Example: totalTime 200000 with progress 50 of max 100 gives 100000. A value not
            // below the previous one shows the forward icon.
            tempProgress = (this.activity.totalTime * progress) / seekBar.getMax();
            if (this.progress <= tempProgress) {
                this.activity.gesture_iv_progress.setImageResource(R.drawable.forward_icon);
            } else {
                this.activity.gesture_iv_progress.setImageResource(R.drawable.backward_icon);
            }
            this.progress = tempProgress;
            if (fromUser) {
                this.activity.timeCount = 0;
                this.activity.gesture_progress_layout.setVisibility(View.VISIBLE);
                tempProgress = (this.activity.totalTime * progress) / seekBar.getMax();
                this.activity.geture_tv_progress_time.setText(StringFormats.formatDuration(tempProgress));
            }
        }
    }
}
