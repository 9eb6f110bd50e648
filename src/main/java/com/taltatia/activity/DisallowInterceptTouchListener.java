/*
 * Stops the parent view from intercepting a gesture on this view from its first event until
 * ACTION_UP or ACTION_CANCEL. Every touch also resets the activity's idle tick count, which delays
 * the auto-hide of the controls.
 */
package com.taltatia.activity;

import android.view.MotionEvent;
import android.view.View;

class DisallowInterceptTouchListener implements View.OnTouchListener {
    final VideoCourseDetailActivity activity;

    DisallowInterceptTouchListener(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.timeCount = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Returning false leaves the event to the view's own handling; this listener only changes
        // interception.
        return false;
    }
}
