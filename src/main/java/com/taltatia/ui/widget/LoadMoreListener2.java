package com.taltatia.ui.widget;

/** The screens' other name for XScrollListener. */
public interface LoadMoreListener2 extends XScrollListener {
}
