/*
 * When a lesson finishes, selects the next entry of the full lesson list. After the last entry it
 * stops instead: it clears isPlaying, shows the play icon, stops the progress tick and hides
 * loading.
 */
package com.taltatia.activity;

import android.media.MediaPlayer;

import com.taltatia.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoCourseDetailActivity activity;

    PlaybackCompletionListener(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The end test is against the full lesson list, which coursePosition indexes.
        if (this.activity.coursePosition + 1 >= this.activity.listClssHour.size()) {
            this.activity.isPlaying = false;
            this.activity.ivPublicPlay.setImageResource(R.drawable.play_public_start_icon);
            this.activity.playerHandler.removeCallbacks(this.activity.updateRunnable);
            this.activity.cancelLoading();
            return;
        }
        // Example: with five lessons, coursePosition 3 selects index 4, while at coursePosition 4
        // the test 4 + 1 >= 5 takes the stop branch.
        this.activity.selecPosition(this.activity.coursePosition + 1, -1);
    }
}
