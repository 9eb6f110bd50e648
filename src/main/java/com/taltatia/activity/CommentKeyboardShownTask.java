package com.taltatia.activity;

/**
 * Keyboard-shown layout: hides the bottom tab bar and shows the comment input bar.
 */
class CommentKeyboardShownTask implements Runnable {
    final CommentKeyboardListener listener;

    CommentKeyboardShownTask(CommentKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The visibility checks skip redundant updates.
        if (this.listener.activity.linBottomTab.getVisibility() == 0) {
            this.listener.activity.linBottomTab.setVisibility(8);
        }
        if (this.listener.activity.relCommentPublish.getVisibility() == 8) {
            this.listener.activity.relCommentPublish.setVisibility(0);
        }
    }
}
