package com.taltatia.ui.widget;

import android.widget.AbsListView;

/** HistoryScanFragment's scroll listener (it starts load-more from onScrollStateChanged). */
public interface LoadMoreCallback extends AbsListView.OnScrollListener {
}
