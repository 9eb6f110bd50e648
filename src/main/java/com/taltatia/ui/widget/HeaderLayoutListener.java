package com.taltatia.ui.widget;

import android.view.ViewTreeObserver;

/** Takes the header content's height as the list's refresh threshold once laid out. */
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SwipePullRefreshListView listView;

    HeaderLayoutListener(SwipePullRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.refreshThreshold = listView.headerContent.getHeight();
        // A list laid out while hidden gives 0; the listener stays until the header has a height.
        if (listView.refreshThreshold > 0) {
            listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
