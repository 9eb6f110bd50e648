package com.taltatia.ui.widget;

/** VideoCollectActivity's name for PullScrollListener. */
public interface PullRefreshListener extends PullScrollListener {
}
