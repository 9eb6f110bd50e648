package com.taltatia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import com.taltatia.R;

/**
 * An expandable list with the pull lists' header and footer rows. Its screen keeps the header
 * off, so it has no pull gesture: the footer loads the next page (loadMore, onNoMoreData) and the
 * header shows the last refresh time.
 */
public class PullRefreshExpandableListView extends ExpandableListView {
    private final PullRefreshListViewHeader header;
    private final PullRefreshListViewFooter footer;
    private XScrollListener refreshListener;
    public boolean footerEnabled;
    /** True while a page is loading, as on SwipePullRefreshListView. */
    public boolean canLoadMore;

    public PullRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new PullRefreshListViewHeader(context);
        footer = new PullRefreshListViewFooter(context);
    }

    /** Adds the header and the (hidden) footer rows; called once, before the adapter is set. */
    public final void init() {
        addHeaderView(header);
        addFooterView(footer);
        footer.hide();
    }

    public final void setHeaderVisible(boolean visible) {
        header.findViewById(R.id.header_content).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setRefreshListener(XScrollListener listener) {
        refreshListener = listener;
    }

    public final void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
        if (!enabled) {
            footer.hide();
        } else {
            canLoadMore = false;
            footer.show();
            footer.update(false);
        }
    }

    public final void onRefreshComplete() {
        header.setState(0);
        header.setVisibleHeight(0);
    }

    public final void onNoMoreData() {
        if (canLoadMore) {
            canLoadMore = false;
            footer.update(false);
        }
    }

    public final void loadMore() {
        canLoadMore = true;
        footer.update(true);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    public final void setRefreshTime(String time) {
        header.setRefreshTime(time);
    }

    public final String getRefreshTime() {
        return PullRefreshListViewHeader.currentTime();
    }
}
