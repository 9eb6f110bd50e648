/*
 * Lets list rows slide left to reveal a back area backWidth pixels wide on their right.
 * onInterceptTouchEvent records where a press starts and which row it hit, keeping the row pressed
 * before it in previousView. onTouchEvent then classifies the gesture as horizontal or vertical
 * and drags the row with scrollTo. On release it animates the row open or shut through
 * SwipeHandler messages. The opened flag, both row references and the public down coordinates are
 * shared by the two handlers and by subclasses. After limit is called, only rows held in
 * swipedViews can slide.
 */
package com.taltatia.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class SwipeListView extends ListView {


    private static final int SWIPE_STEP = 10;
    private static final int FLING_MIN_DISTANCE = 30;
    public boolean opened;
    public float downX;
    public float downY;
    private View previousView;
    private View currentView;
    private int backWidth = 200;
    /**
     * Null until a move settles the direction, then TRUE for horizontal or FALSE for vertical;
     * reset on each ACTION_DOWN.
     */
    private Boolean horizontalSwipe;
    private boolean footerLocked = false;
    private boolean headerLocked = false;
    /**
     * Static, so the allowed rows are shared by every instance of this list.
     */
    public static ArrayList<View> swipedViews = new ArrayList<View>();
    public boolean limited = false;


    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context) {
        super(context);
    }

    /**
     * The null check is on currentView, but the animation runs on the passed view, scrolling it
     * from its current offset back to 0; opened is cleared at once, not when the animation ends.
     */
    private void closeItem(View view) {
        if (currentView != null) {
            Message msg = new SwipeHandler().obtainMessage();
            msg.obj = view;
            msg.arg1 = view.getScrollX();
            msg.arg2 = 0;
            msg.sendToTarget();
            opened = false;
        }
    }

    public final void setBackWidth(int backWidth) {
        this.backWidth = backWidth;
    }

    public final boolean canSwipe() {
        return !limited || swipedViews.contains(currentView);
    }

    public final void limit() {
        limited = true;
    }

    public final int getBackWidth() {
        return backWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                horizontalSwipe = null;
                downX = x;
                downY = y;
                // pointToPosition returns an adapter position, so subtracting the first visible
                // position gives the child index; a press outside every row closes the current row
                // and forgets it.
                int position = this.pointToPosition((int) downX, (int) downY);
                if (position >= 0) {
                    View view = getChildAt(position - getFirstVisiblePosition());
                    previousView = currentView;
                    currentView = view;
                } else {
                    closeItem(currentView);
                    currentView = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                float dy = y - downY;
                // Intercepts only once both axes have moved at least 5 px; other moves still go
                // through ListView's own interception check.
                if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5) return true;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (opened) {
                    if (previousView == currentView) {
                        // a touch on the opened item's back area leaves it open
                        boolean currentInvisible = x < getWidth() - backWidth;
                        if (!currentInvisible) break;
                    }
                    if (previousView != null) {
                        closeItem(previousView);
                    }
                }

                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        float dx;
        float dy;
        boolean listViewInnerZone = true;
        float downX = this.downX;
        float downY = this.downY;
        int position = pointToPosition((int) downX, (int) downY);
        // While footerLocked is false, a press on a footer row skips swiping and goes straight to
        // ListView; headerLocked does the same for header rows.
        if (!footerLocked && position >= getCount() - getFooterViewsCount()) {
            listViewInnerZone = false;
        }
        if (listViewInnerZone) {
            downX = this.downX;
            downY = this.downY;
            position = pointToPosition((int) downX, (int) downY);
            listViewInnerZone = headerLocked || position < 0 || position >= getHeaderViewsCount();
        }
        if (!listViewInnerZone) return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing closes the open row if a different row was pressed or the gesture was
                // not horizontal.
                if (opened && previousView != null
                        && (previousView != currentView || horizontalSwipe == null || !horizontalSwipe)) {
                    closeItem(previousView);
                }
                if (horizontalSwipe == null || !horizontalSwipe) {
                    break;
                }
                if (currentView != null) {
                    // Opens only if the finger ended more than half of backWidth left of the
                    // press: with backWidth 200, a 120 px leftward swipe animates the row to 200
                    // and an 80 px one closes it.
                    if (this.downX - x > backWidth / 2) {
                        final View view = currentView;

                        Message msg = new SwipeHandler().obtainMessage();
                        msg.obj = view;
                        msg.arg1 = view.getScrollX();
                        msg.arg2 = backWidth;
                        msg.sendToTarget();
                        opened = true;
                    } else {
                        closeItem(currentView);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dx = x - downX;
                dy = y - downY;

                if (horizontalSwipe == null) {
                    // A direction needs more than 30 px along one axis and more than twice the
                    // movement on the other: dx 40 with dy 15 is horizontal, while dx 20 waits for
                    // more movement.
                    if (Math.abs(dx) > FLING_MIN_DISTANCE && Math.abs(dx) > Math.abs(dy) * 2) {
                        horizontalSwipe = Boolean.TRUE;
                    } else if (Math.abs(dy) > FLING_MIN_DISTANCE && Math.abs(dy) > Math.abs(dx) * 2) {
                        horizontalSwipe = Boolean.FALSE;
                    } else {
                        break;
                    }
                }
                if (currentView != null && canSwipe()) {
                    if (horizontalSwipe) {
                        if (opened && previousView != null && previousView != currentView) {
                            closeItem(previousView);
                        }
                        // Dragging a row that is already open continues from its open offset: with
                        // backWidth 200, moving 50 px right gives dx -150 and scrollX 150.
                        if (opened && previousView == currentView) dx -= backWidth;
                        // Rightward drags are followed only up to a third of backWidth, and the
                        // row counts as opened once it is scrolled more than a third of backWidth
                        // to the left.
                        if (dx < backWidth / 3) {
                            currentView.scrollTo((int) -dx, 0);
                            if (currentView.getScrollX() > backWidth / 3) opened = true;
                        }
                        return true;
                    } else {
                        if (opened) closeItem(previousView);
                    }
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    // scrolls the item in msg.obj from arg1 to arg2 in growing steps
    @SuppressLint("HandlerLeak")
    private class SwipeHandler extends Handler {
        /**
         * Grows by one per message, so each step is 10 px longer than the one before.
         */
        int line = 1;

        @Override
        public void handleMessage(final Message msg) {

            View view = (View) msg.obj;
            int from = msg.arg1;
            int to = msg.arg2;
            int distance = to - from;
            // Going from 0 to 200, the offsets run 10, 30, 60, 100, 150, then 210, which is
            // clamped to 200 and ends the chain.
            int moveTo = from + SWIPE_STEP * line * (distance > 0 ? 1 : -1);
            boolean over = distance > 0 ? moveTo >= to : moveTo <= to;
            if (over) moveTo = to;
            view.scrollTo(moveTo, 0);

            if (!over) obtainMessage(view.hashCode(), moveTo, to, view).sendToTarget();
            line++;
        }
    }
}
