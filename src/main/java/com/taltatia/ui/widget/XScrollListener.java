package com.taltatia.ui.widget;

/** Told when a pull list is released past its threshold (onRefresh) or asks for the next page. */
public interface XScrollListener {
    void onRefresh();

    void onLoadMore();
}
