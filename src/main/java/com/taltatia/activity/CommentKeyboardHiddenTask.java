package com.taltatia.activity;

/**
 * Keyboard-hidden layout: restores the bottom tab bar and hides the comment input bar.
 */
class CommentKeyboardHiddenTask implements Runnable {
    final CommentKeyboardListener listener;

    CommentKeyboardHiddenTask(CommentKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The visibility checks skip redundant updates.
        if (this.listener.activity.linBottomTab.getVisibility() == 8) {
            this.listener.activity.linBottomTab.setVisibility(0);
        }
        if (this.listener.activity.relCommentPublish.getVisibility() == 0) {
            this.listener.activity.relCommentPublish.setVisibility(8);
        }
    }
}
