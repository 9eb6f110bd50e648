/*
 * Listens for the comment keyboard showing or hiding and posts the matching task through a new
 * Handler on the calling thread's looper. The bar swap therefore runs on a later message rather
 * than inside the callback.
 */
package com.taltatia.activity;

import android.os.Handler;

import com.taltatia.ui.widget.KeyBoardListener;

class CommentKeyboardListener implements KeyBoardListener {
    final VideoCourseDetailActivity activity;

    CommentKeyboardListener(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardShow() {
        new Handler().post(new CommentKeyboardShownTask(this));
    }

    @Override
    public void onKeyBoardHide() {
        new Handler().post(new CommentKeyboardHiddenTask(this));
    }
}
