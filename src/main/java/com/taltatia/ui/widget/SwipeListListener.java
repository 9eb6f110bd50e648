package com.taltatia.ui.widget;

/** Marks a screen that holds a swipe list; it declares nothing the screens use. */
public interface SwipeListListener {
}
