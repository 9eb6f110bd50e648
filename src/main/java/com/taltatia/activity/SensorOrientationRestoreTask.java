/*
 * Timer task that posts MSG_RESTORE_SENSOR_ORIENTATION to the activity's handler, so the
 * orientation change runs on that handler's thread rather than on the timer's.
 */
package com.taltatia.activity;

import java.util.TimerTask;

class SensorOrientationRestoreTask extends TimerTask {
    final VideoCourseDetailActivity activity;

    SensorOrientationRestoreTask(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(VideoCourseDetailActivity.MSG_RESTORE_SENSOR_ORIENTATION);
    }
}
