package com.taltatia.ui.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll listener that also hears the pull lists' own scrolling (header pull and the scroll
 * back), through SwipePullRefreshListView.dispatchScroll.
 */
public interface PullScrollListener extends AbsListView.OnScrollListener {
    void onXScrolling(View view);
}
