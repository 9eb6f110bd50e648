package com.taltatia.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and hands off to the handler as message 9.
 */
class VideoCourseDetailActivity$2$1 extends TimerTask {
    final VideoCourseDetailActivity$2 callback;

    VideoCourseDetailActivity$2$1(VideoCourseDetailActivity$2 videoCourseDetailActivity$2) {
        this.callback = videoCourseDetailActivity$2;
    }

    @Override
    public void run() {
        this.callback.activity.handler.sendEmptyMessage(9);
    }
}
