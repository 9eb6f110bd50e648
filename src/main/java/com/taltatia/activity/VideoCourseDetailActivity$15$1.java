package com.taltatia.activity;

/**
 * Keyboard-shown layout: hides the bottom tab bar and shows the comment input bar.
 */
class VideoCourseDetailActivity$15$1 implements Runnable {
    final VideoCourseDetailActivity$15 listener;

    VideoCourseDetailActivity$15$1(VideoCourseDetailActivity$15 videoCourseDetailActivity$15) {
        this.listener = videoCourseDetailActivity$15;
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
