/*
 * Consumes touches on the lock overlay unless the current item is marked IS_NOT_AV. Each
 * ACTION_DOWN toggles the unlock panel with a scale animation and closes an open course list.
 * Every consumed touch restarts the auto-hide tick count.
 */
package com.taltatia.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.taltatia.R;
import com.taltatia.bean.ClassHourItemInfo;

class LockOverlayTouchListener implements View.OnTouchListener {
    final VideoCourseDetailActivity activity;

    LockOverlayTouchListener(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false passes the touch on and, unlike the path below, does not reset
        // timeCount.
        if (ClassHourItemInfo.IS_NOT_AV.equals(this.activity.strISAV)) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The panel appears only when it is GONE and the screen is locked. In every other
            // case, including an unlocked screen, it is hidden with scale_out.
            if (this.activity.llPlayMidUnlock.getVisibility() == View.GONE && this.activity.isLock) {
                this.activity.llPlayMidUnlock.setVisibility(View.VISIBLE);
                this.activity.llPlayMidUnlock.setAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.scale_in));
            } else {
                this.activity.llPlayMidUnlock.setAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.scale_out));
                this.activity.llPlayMidUnlock.setVisibility(View.GONE);
            }
            // Closing an open course list also hides flLock and shows the unlock panel again,
            // overriding any hide done just above.
            if (this.activity.courseList.getVisibility() == View.VISIBLE) {
                this.activity.courseList.setVisibility(View.GONE);
                this.activity.courseListDisplay = false;
                this.activity.flLock.setVisibility(View.GONE);
                this.activity.llPlayMidUnlock.setVisibility(View.VISIBLE);
            }
        }
        this.activity.timeCount = 0;
        return true;
    }
}
