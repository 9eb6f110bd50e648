/*
 * Tapping the player area shows or hides the top and bottom bars (8 is View.GONE, 0 is
 * View.VISIBLE) and restarts the auto-hide tick count.
 */
package com.taltatia.activity;

import android.view.View;

class VideoCourseDetailActivity$11 implements View.OnClickListener {
    final VideoCourseDetailActivity activity;

    VideoCourseDetailActivity$11(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.timeCount = 0;
        if (this.activity.isDisplay) {
            this.activity.setLayoutTopAndBottomVisibility(8);
        } else {
            this.activity.setLayoutTopAndBottomVisibility(0);
        }
    }
}
