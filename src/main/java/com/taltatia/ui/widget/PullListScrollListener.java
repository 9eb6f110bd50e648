package com.taltatia.ui.widget;

/** The screens' name for PullScrollListener. */
public interface PullListScrollListener extends PullScrollListener {
}
