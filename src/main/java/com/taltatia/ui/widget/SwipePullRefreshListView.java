/*
 * Adds pull-to-refresh and load-more to the swipeable list. At the top of the list, finger
 * movement grows a header view by pullRatio per pixel. On release, a header taller than
 * refreshThreshold starts a refresh through XScrollListener.onRefresh. A Scroller then animates
 * the header height or the footer's bottom margin back in computeScroll, and scrollTarget chooses
 * which one. This view registers itself as ListView's scroll listener and forwards each callback
 * to the listener passed to setOnScrollListener. Callers end a refresh with onRefreshComplete and
 * drive the footer with loadMore and onNoMoreData.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.taltatia.R;

public class SwipePullRefreshListView extends SwipeListView implements
        AbsListView.OnScrollListener {

    private final static int SCROLL_DURATION = 400; // scroll back duration
    private final static float OFFSET_RADIO = 1.8f; // pull resistance
    // header growth per pixel of finger movement; 0 turns pulling off
    private float pullRatio = 1 / OFFSET_RADIO;
    // header view content, for hiding
    RelativeLayout headerContent;
    int refreshThreshold;
    private Scroller scroller;// used for scroll back
    /**
     * -1 means no y has been recorded; it is reset after each release so the next gesture starts a
     * fresh delta.
     */
    private float lastY = -1; // save event y
    private OnScrollListener scrollListener;// user's scroll listener
    // the interface to trigger refresh and load more.
    private XScrollListener refreshListener;
    // -- header view
    private PullRefreshListViewHeader header;
    // footer view
    private PullRefreshListViewFooter footer;
    private boolean headerVisible = true;
    private boolean refreshing = false;
    // total list items, used to detect is at the bottom of listview.
    private int totalItemCount;
    public boolean footerEnabled;
    /**
     * Holds a WhichScroll value telling computeScroll whether the running scroll sets the header
     * height or the footer margin.
     */
    private int scrollTarget;
    public boolean canLoadMore = true;
    private boolean footerAdded = false;

    public SwipePullRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public SwipePullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipePullRefreshListView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // this view needs the scroll event and dispatches it to the
        // user's listener (as a proxy).
        super.setOnScrollListener(this);
        header = new PullRefreshListViewHeader(context);
        headerContent = (RelativeLayout) header.findViewById(R.id.header_content);
        addHeaderView(header);
        // Starts in state 2, the same state pullHeader and the release handler set while
        // refreshing.
        header.setState(2);
        footer = new PullRefreshListViewFooter(context);
        // init header height
        final ViewTreeObserver observer = header.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new HeaderLayoutListener(this));

    }

    private void dispatchScroll() {
        // Only a PullScrollListener gets the per-frame onXScrolling call; other listeners get only
        // the standard callbacks.
        if (scrollListener instanceof PullScrollListener) {
            ((PullScrollListener) scrollListener).onXScrolling(this);
        }
    }

    private void resetHeaderHeight() {
        int height = header.getVisibleHeight();
        if (height == 0) // não ressalte se a altura é zero ou atualização
            return;
        // While refreshing, a header at or below the threshold stays put, and a taller one settles
        // at refreshThreshold instead of 0: height 300 with threshold 120 scrolls from 300 by
        // -180.
        if (refreshing && height <= refreshThreshold)
            return;
        int finalHeight = 0; // padrão: scroll de volta para ocultar o cabeçalho
        if (refreshing && height > refreshThreshold) {
            finalHeight = refreshThreshold;
        }
        scrollTarget = WhichScroll.HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height,
                SCROLL_DURATION);
        invalidate();
    }

    public final void pullHeader(float deltaY) {

        header.setVisibleHeight((int) deltaY + header.getVisibleHeight());

        // State 1 above refreshThreshold, 0 at or below it, 2 while refreshing; with the header
        // hidden the state is left unchanged.
        if (headerVisible && !refreshing) {
            if (header.getVisibleHeight() > refreshThreshold) {
                header.setState(1);
            } else {
                header.setState(0);
            }
        }
        else if (headerVisible && refreshing) {
            header.setState(2);
        }

        // scroll to top each time
        this.setSelection(0);
    }

    /**
     * register user's scroll listener.
     *
     * @param l
     */
    @Override
    public void setOnScrollListener(final OnScrollListener l) {
        // Does not call super: init registered this object with ListView, and onScroll and
        // onScrollStateChanged pass calls on to the stored listener.
        scrollListener = l;
    }

    /**
     * add a refresh listener.
     *
     * @param listener
     */
    public final void setRefreshListener(final XScrollListener listener) {
        refreshListener = listener;
    }

    public final void setHeaderVisible(final boolean visible) {
        headerVisible = visible;
        // Only the inner content is hidden, so the header row still grows when pulled, but with
        // headerVisible false a release never starts a refresh.
        if (!headerVisible) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    public final void setFooterEnabled(final boolean enabled) {
        footerEnabled = enabled;
        if (!footerEnabled) {
            footer.hide();
            footer.setOnClickListener(null);
        } else {
            // Enabling resets canLoadMore to false until loadMore runs.
            canLoadMore = false;
            footer.show();
            footer.update(canLoadMore);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame copies the scroller's current y into the header or footer and posts another
        // invalidate, which keeps the animation going until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            // voltar para o cabeçalho se refrescando
            if (scrollTarget == WhichScroll.HEADER) {
                header.setVisibleHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            dispatchScroll();
        }

        super.computeScroll();
    }

    public final void onRefreshComplete() {
        refreshing = false;
        // Clearing refreshing first lets resetHeaderHeight scroll the header all the way to 0.
        resetHeaderHeight();

    }

    public final void onNoMoreData() {
        if (canLoadMore) {
            canLoadMore = false;
            footer.update(canLoadMore);
        }
    }

    public final void loadMore() {
        canLoadMore = true;
        footer.update(canLoadMore);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    public final void setPullRatio(float ratio) {
        pullRatio = ratio;
    }

    /** Shows the time in the header as the last refresh time. */
    public final void setRefreshTime(String time) {
        header.setRefreshTime(time);
    }

    public final String getRefreshTime() {
        return PullRefreshListViewHeader.currentTime();
    }

    public final int getRefreshThreshold() {
        return refreshThreshold;
    }

    public final void startRefreshing() {
        // Sets the flag only; the header's state and height change at the next pull or release.
        refreshing = true;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view,
                                     final int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is the raw screen movement since the previous event, while dx and dy
                // measure from the press point SwipeListView recorded.
                final float deltaY = ev.getRawY() - lastY;
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;

                lastY = ev.getRawY();
                // Pulls only at the top of the list, and only when the header is already showing
                // or the finger moves down, the move is more vertical than horizontal, and no row
                // is swiped open. With pullRatio 1/1.8, a 90 px move grows the header by 50 px.
                if ((getFirstVisiblePosition() == 0)
                        && ((header.getVisibleHeight() > 0) || (deltaY > 0))
                        && Math.abs(dx) < Math.abs(dy)
                        && !opened) {
                    pullHeader(deltaY * pullRatio);
                    dispatchScroll();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                }
                break;
            // Every action other than down and move, including up and cancel, counts as a release.
            default:
                lastY = -1;
                // here header and footer need to be reset.
                if (getFirstVisiblePosition() == 0) {
                    // Fires once per pull because refreshing stays true until onRefreshComplete.
                    if (headerVisible && !refreshing && header.getVisibleHeight() > refreshThreshold) {
                        refreshing = true;
                        header.setState(2);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // scroll de volta para ocultar a barra de progresso do footer
                    final int bottomMargin = footer.getBottomMargin();
                    // At the bottom of the list, a positive footer margin is scrolled back to 0.
                    if (bottomMargin > 0) {
                        scrollTarget = WhichScroll.FOOTER;
                        scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                                SCROLL_DURATION);
                        invalidate();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            // The footer is added before super.setAdapter, and footerAdded keeps repeated
            // setAdapter calls from adding it twice.
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    /**
     * to determine whether scroll to header or footer.
     */
    private interface WhichScroll {
        int HEADER = 0;
        int FOOTER = 1;
    }
}
