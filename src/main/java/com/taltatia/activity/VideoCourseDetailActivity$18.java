package com.taltatia.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only posts message 2 to the activity handler.
 */
class VideoCourseDetailActivity$18 extends TimerTask {
    final VideoCourseDetailActivity activity;

    VideoCourseDetailActivity$18(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(2);
    }
}
