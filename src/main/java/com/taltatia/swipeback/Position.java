package com.taltatia.swipeback;

/** The edge SwipeBack is dragged from. */
public enum Position {
    LEFT
}
