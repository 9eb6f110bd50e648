/*
 * Runs after the soft keyboard shows: it hides the bottom tab bar and reveals the comment publish
 * bar. Each change is made only from the exact opposite state, so a view that is INVISIBLE is left
 * as it is.
 */
package com.taltatia.activity;

import android.view.View;

class CommentKeyboardShownTask implements Runnable {
    final CommentKeyboardListener listener;

    CommentKeyboardShownTask(CommentKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.linBottomTab.getVisibility() == View.VISIBLE) {
            this.listener.activity.linBottomTab.setVisibility(View.GONE);
        }
        if (this.listener.activity.relCommentPublish.getVisibility() == View.GONE) {
            this.listener.activity.relCommentPublish.setVisibility(View.VISIBLE);
        }
    }
}
