/*
 * Per-second tick of the player screen. It counts idle ticks to auto-hide the controls, moves the
 * seek bar and time label while the position advances, and shows loading when playback stalls. It
 * reposts updateRunnable after 1000 ms; once player is null nothing is reposted, so the ticking
 * stops.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.download.StringFormats;

class PlaybackProgressTicker implements Runnable {
    final VideoCourseDetailActivity activity;

    PlaybackProgressTicker(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.player != null) {
            this.activity.timeCount++;
            // The fifth tick since the last reset (timeCount 5) hides the controls. A locked
            // screen shows flLock in place of the unlock panel; an unlocked one drops the top and
            // bottom bars if they are shown.
            if (this.activity.timeCount > 4) {
                this.activity.timeCount = 0;
                if (this.activity.isLock) {
                    this.activity.flLock.setVisibility(View.VISIBLE);
                    this.activity.llPlayMidUnlock.setVisibility(View.GONE);
                } else if (this.activity.isDisplay) {
                    this.activity.setLayoutTopAndBottomVisibility(View.GONE);
                }
            }
            long duration;
            if (this.activity.isPlaying) {
                int currentPosition = this.activity.player.getCurrentPosition();
                this.activity.startWhenPrepare = currentPosition;
                // An unchanged position counts as a stall. currentCount reaches 2 on the second
                // such tick and shows loading once, because later ticks go past 2. Any movement
                // cancels loading and resets the count.
                if (currentPosition != this.activity.currentPosition) {
                    this.activity.cancelLoading();
                    this.activity.currentPosition = currentPosition;
                    this.activity.currentCount = 0;
                    int duration2 = this.activity.player.getDuration();
                    // A duration of 0 or less skips the update, which avoids dividing by zero. The
                    // long casts keep max times position inside range: max 1000 at position
                    // 3600000 gives 3600000000, beyond int.
                    if (duration2 > 0) {
                        // Example: position 30000 of duration 120000 on a bar with max 100 gives
                        // progress 25.
                        duration = (((long) this.activity.seekPublicDetailBar.getMax()) * currentPosition) / ((long) duration2);
                        this.activity.tvPublicNowTime.setText(StringFormats.formatDuration(currentPosition));
                        this.activity.seekPublicDetailBar.setProgress((int) duration);
                    }
                } else {
                    this.activity.currentCount++;
                    if (this.activity.currentCount == 2) {
                        this.activity.showLoading();
                    }
                }
            }
            this.activity.playerHandler.postDelayed(this.activity.updateRunnable, 1000);
        }
    }
}
