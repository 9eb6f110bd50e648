package com.taltatia.swipeback;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltatia.R;

/**
 * Swipe back (a copy of a swipe-back library, keeping its method names): holds the activity's
 * layout, which follows a rightward drag; released past a third of the width it slides out and
 * the activity finishes. States as the callbacks get them: 0 closed, 2 dragging, 8 swiped away.
 */
public class SwipeBack extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    final Activity activity;
    /** The activity's layout; the shade is drawn beside its left edge. */
    View observedView;
    final Rect tempRect = new Rect();
    final Rect lastDrawingRect = new Rect();
    ActivitySwipeListener activitySwipeListener;
    SwipeBackCallback swipeBackCallback;
    private final SwipeBackCallback callback = new SwipeBackCallbackBridge(this);
    private final int touchSlop;
    /** 0 no swiping, 2 from anywhere on the layout. */
    private int swipeMode;
    private int state;
    private int offset;
    private float downX;
    private float downY;
    private boolean dragging;

    SwipeBack(Activity activity) {
        super(activity);
        this.activity = activity;
        setId(R.id.sb__swipeBack);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        getViewTreeObserver().addOnScrollChangedListener(new DrawingRectScrollListener(this));
        activitySwipeListener = new ActivitySwipeListener() {
            @Override
            public void onActivitySwiped(Activity swiped) {
                swiped.finish();
            }
        };
    }

    /** Makes a SwipeBack the activity's content view. */
    public static SwipeBack attach(Activity activity, Position position) {
        SwipeBack swipeBack = new SwipeBack(activity);
        activity.setContentView(swipeBack);
        return swipeBack;
    }

    /** Inflates the activity's layout into this SwipeBack. */
    public SwipeBack setContentView(int layoutResID) {
        observedView = LayoutInflater.from(activity).inflate(layoutResID, this, false);
        addView(observedView);
        return this;
    }

    public void setSwipeMode(int mode) {
        swipeMode = mode;
    }

    public SwipeBack setTouchMode(int mode) {
        setSwipeMode(mode);
        return this;
    }

    boolean shouldTrackView(View view) {
        return state != 0 && view.getParent() == this;
    }

    /** Once the activity is finishing, nothing more is reported. */
    boolean isCallbackDisabled() {
        return activity.isFinishing();
    }

    private void setState(int newState) {
        if (newState != state) {
            int oldState = state;
            state = newState;
            callback.onStateChanged(oldState, newState);
        }
    }

    private void moveTo(int x) {
        observedView.offsetLeftAndRight(x - offset);
        offset = x;
        callback.onScrolled(getWidth() == 0 ? 0 : (float) x / getWidth(), x);
        invalidate();
    }

    /** Whether a view under the point can scroll its content right (a pager not on its first page). */
    private boolean canChildScroll(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int cx = x + view.getScrollX() - child.getLeft();
                int cy = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight() && canChildScroll(child, cx, cy)) {
                    return true;
                }
            }
        }
        return view.canScrollHorizontally(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeMode == 0 || observedView == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    /** A drag starts on a mostly rightward move that no view under the finger takes itself. */
    private void checkDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!dragging && dx > touchSlop && dx > 2 * Math.abs(ev.getY() - downY)
                && !canChildScroll(observedView, (int) downX - observedView.getLeft(), (int) downY - observedView.getTop())) {
            dragging = true;
            setState(2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeMode == 0 || observedView == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (dragging) {
                    moveTo((int) Math.max(0, ev.getX() - downX));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    break;
                }
                dragging = false;
                // Past a third of the width the layout slides out, otherwise it slides back.
                ValueAnimator settle = ValueAnimator.ofInt(offset, offset > getWidth() / 3 ? getWidth() : 0);
                settle.setInterpolator(new QuinticEaseOutInterpolator());
                settle.setDuration(300);
                settle.addUpdateListener(this);
                settle.start();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        moveTo((Integer) animation.getAnimatedValue());
        if (animation.getAnimatedFraction() == 1) {
            setState(offset == 0 ? 0 : 8);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (observedView != null) {
            observedView.offsetLeftAndRight(offset);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (observedView != null && offset > 0) {
            // Shades the uncovered strip left of the layout, lighter as it moves away.
            observedView.getDrawingRect(lastDrawingRect);
            offsetDescendantRectToMyCoords(observedView, lastDrawingRect);
            int alpha = (int) (160 * (1 - (float) offset / getWidth()));
            canvas.save();
            canvas.clipRect(0, 0, lastDrawingRect.left, getHeight());
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            canvas.restore();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState saved = new SavedState(super.onSaveInstanceState());
        saved.swipeMode = swipeMode;
        return saved;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        swipeMode = saved.swipeMode;
    }

    /** Keeps the swipe mode over a re-creation. */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        int swipeMode;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            swipeMode = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(swipeMode);
        }
    }
}
