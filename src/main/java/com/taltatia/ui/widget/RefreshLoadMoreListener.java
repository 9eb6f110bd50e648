package com.taltatia.ui.widget;

/** The screens' other name for XScrollListener. */
public interface RefreshLoadMoreListener extends XScrollListener {
}
