/*
 * Draws a bar under the selected page of a ViewPager, one page-count share of the width wide, that
 * slides with the pager's scroll offset. setViewPager makes this view the pager's page-change
 * listener. The screen's own listener is set with setOnPageChangeListener. Each pager event
 * updates currentPage and positionOffset, requests a redraw where needed, and is then passed on to
 * that listener.
 */
package com.taltatia.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.taltatia.R;

/**
 * A line under the selected page's tab, one pager-width share wide, following the pager's scroll.
 * It listens to the pager itself and passes the pager's events on to the screen's listener.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float positionOffset;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.default_underline_indicator_selected_color));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The pager holds one page-change listener, and this call replaces it. Screens must
        // therefore register theirs through this class's setOnPageChangeListener.
        pager.setOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No pager or no adapter counts as zero pages, and nothing is drawn; this also keeps the
        // division below from dividing by zero.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // Worked: a width of 400 with no padding and 4 pages gives pageWidth 100. On page 1 with
        // offset 0.5, the bar runs from 150 to 250.
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Every selection is forwarded, but the bar moves here only at offset 0. During a scroll,
     * onPageScrolled already sets the page and offset.
     */
    @Override
    public void onPageSelected(int position) {
        // A jump without scrolling (setCurrentItem without animation) moves the line here.
        if (positionOffset == 0) {
            currentPage = position;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
