package com.taltatia.ui.widget;

/** HistoryScanFragment's name for XScrollListener. */
public interface RefreshCallback extends XScrollListener {
}
