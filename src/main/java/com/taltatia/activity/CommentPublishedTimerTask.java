/*
 * Timer task that passes the end of the comment success display to the activity's handler as a
 * PUBLISH_COMMENT_SUCCESS message, because a java.util.Timer runs its tasks on its own thread.
 */
package com.taltatia.activity;

import java.util.TimerTask;

class CommentPublishedTimerTask extends TimerTask {
    final VideoCourseDetailCallback callback;

    CommentPublishedTimerTask(VideoCourseDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.handler.sendEmptyMessage(VideoCourseDetailActivity.PUBLISH_COMMENT_SUCCESS);
    }
}
