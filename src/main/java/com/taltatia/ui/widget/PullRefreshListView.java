package com.taltatia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plain pull-to-refresh list: SwipePullRefreshListView's header, footer and pull handling
 * with row swiping turned off. It adds a header row, so list position 0 is the header.
 */
public class PullRefreshListView extends SwipePullRefreshListView {

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        limit();
    }
}
