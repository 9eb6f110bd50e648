package com.taltatia.activity;

import android.os.Handler;

import com.taltatia.ui.widget.KeyBoardListener;

/**
 * Defers layout changes on keyboard show and hide to a later pass of the calling thread's looper.
 */
class VideoCourseDetailActivity$15 implements KeyBoardListener {
    final VideoCourseDetailActivity activity;

    VideoCourseDetailActivity$15(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardShow() {
        // new Handler() binds to the looper of the thread that calls this listener.
        new Handler().post(new VideoCourseDetailActivity$15$1(this));
    }

    @Override
    public void onKeyBoardHide() {
        new Handler().post(new VideoCourseDetailActivity$15$2(this));
    }
}
