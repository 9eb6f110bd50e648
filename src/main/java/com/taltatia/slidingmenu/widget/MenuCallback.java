package com.taltatia.slidingmenu.widget;

/** Told each time SlidingMenu opens its left menu. */
public interface MenuCallback {
    void onMenuAction();
}
