/*
 * Sets the fragment's autoScroll flag to false while a finger is down or moving, and back to true
 * on release or any other action, such as a cancel.
 */
package com.taltatia.fragments;

import android.view.MotionEvent;
import android.view.View;

final class ZiXunTouchListener implements View.OnTouchListener {
    final ZiXunFragment fragment;

    ZiXunTouchListener(ZiXunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                this.fragment.autoScroll = false;
                break;
            case MotionEvent.ACTION_UP:
                this.fragment.autoScroll = true;
                break;
            default:
                this.fragment.autoScroll = true;
                break;
        }

        // Returning false leaves the event unconsumed, so the view still handles its own touches
        // and scrolling.
        return false;
    }
}
