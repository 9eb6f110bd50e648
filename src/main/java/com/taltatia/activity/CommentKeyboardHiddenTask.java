/*
 * Runs when the soft keyboard hides, on a later message of the looper, bringing back the bottom
 * tab bar and hiding the comment publish bar that CommentKeyboardShownTask revealed.
 */
package com.taltatia.activity;

import android.view.View;

class CommentKeyboardHiddenTask implements Runnable {
    final CommentKeyboardListener listener;

    CommentKeyboardHiddenTask(CommentKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.linBottomTab.getVisibility() == View.GONE) {
            this.listener.activity.linBottomTab.setVisibility(View.VISIBLE);
        }
        if (this.listener.activity.relCommentPublish.getVisibility() == View.VISIBLE) {
            this.listener.activity.relCommentPublish.setVisibility(View.GONE);
        }
    }
}
