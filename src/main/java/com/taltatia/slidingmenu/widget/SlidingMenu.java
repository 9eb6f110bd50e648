package com.taltatia.slidingmenu.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A sliding menu (a copy of a sliding menu library, keeping its method names): the layout's child
 * is the content, which slides right to show the left menu or left to show the right (secondary)
 * menu. Menus open and close by a horizontal drag on the content or by toggle/show calls.
 */
public class SlidingMenu extends FrameLayout {
    private static final int CONTENT = 0, LEFT = 1, RIGHT = 2;
    private View menu;
    private View secondaryMenu;
    /** 0 left menu only, 1 right only, 2 both. */
    private int mode;
    /** Where a drag may start on the closed content: 0 near an edge, 1 anywhere, 2 nowhere. */
    private int touchModeAbove;
    private final List<View> ignoredViews = new ArrayList<View>();
    private MenuCallback openListener;
    private int shown = CONTENT;
    private final int touchSlop;
    private final int edgeWidth;
    private final int behindOffset;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;
    private boolean mayDrag;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        edgeWidth = (int) (48 * density);
        behindOffset = (int) (60 * density);
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private View addMenu(int layoutRes, int gravity) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity);
        if (gravity == Gravity.LEFT) {
            lp.rightMargin = behindOffset;
        } else {
            lp.leftMargin = behindOffset;
        }
        view.setVisibility(View.INVISIBLE);
        addView(view, 0, lp);
        return view;
    }

    /** The right menu's layout. */
    public void setSecondaryMenu(int layoutRes) {
        secondaryMenu = addMenu(layoutRes, Gravity.RIGHT);
    }

    /** The left menu's layout. */
    public void setMenu(int layoutRes) {
        menu = addMenu(layoutRes, Gravity.LEFT);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    /** Opens the left menu, or shows the content while a menu is open. */
    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            show(LEFT);
        }
    }

    /** Opens the right menu (where the mode has one). */
    public void showSecondaryMenu() {
        show(RIGHT);
    }

    public void showContent() {
        show(CONTENT);
    }

    public boolean isMenuShowing() {
        return shown != CONTENT;
    }

    /** Drags that start inside this view are left to it. */
    public void addIgnoredView(View view) {
        ignoredViews.add(view);
    }

    /** Told when the left menu opens. */
    public void setOnOpenListener(MenuCallback callback) {
        openListener = callback;
    }

    private boolean canShow(int which) {
        return which == CONTENT || (which == LEFT ? mode != 1 : mode != 0)
                && (which == LEFT ? menu : secondaryMenu) != null;
    }

    private int menuWidth() {
        return Math.max(getWidth() - behindOffset, 0);
    }

    private void show(int which) {
        if (!canShow(which)) {
            return;
        }
        shown = which;
        float target = which == LEFT ? menuWidth() : which == RIGHT ? -menuWidth() : 0;
        setMenusFor(which == CONTENT ? content().getTranslationX() : target);
        content().animate().translationX(target).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                setMenusFor(content().getTranslationX());
            }
        });
        if (which == LEFT && openListener != null) {
            openListener.onMenuAction();
        }
    }

    /** Shows the menu on the side the content has moved away from. */
    private void setMenusFor(float offset) {
        if (menu != null) {
            menu.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (secondaryMenu != null) {
            secondaryMenu.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private boolean inIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (view.isShown() && view.getGlobalVisibleRect(rect)
                    && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float offset = content().getTranslationX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                // With a menu open, the visible part of the content takes the touch (a tap closes).
                if (shown != CONTENT) {
                    mayDrag = true;
                    return downX >= offset && downX <= getWidth() + offset;
                }
                mayDrag = !inIgnoredView(ev) && (touchModeAbove == 1
                        || touchModeAbove == 0 && (downX < edgeWidth || downX > getWidth() - edgeWidth));
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (mayDrag && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && (shown != CONTENT || canShow(dx > 0 ? LEFT : RIGHT))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return shown != CONTENT || mayDrag;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && mayDrag && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    int width = menuWidth();
                    float max = canShow(LEFT) ? width : 0;
                    float min = canShow(RIGHT) ? -width : 0;
                    float offset = Math.max(min, Math.min(max, startOffset + dx));
                    content().setTranslationX(offset);
                    setMenusFor(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    showContent();
                } else {
                    // Settles on whichever side the content was dragged past half a menu.
                    float offset = content().getTranslationX();
                    int half = menuWidth() / 2;
                    show(offset > half ? LEFT : offset < -half ? RIGHT : CONTENT);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
