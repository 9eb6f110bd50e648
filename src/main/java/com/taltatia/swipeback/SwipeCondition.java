/*
 * Single boolean check, canSwipe, for whether swiping is allowed.
 */
package com.taltatia.swipeback;

public interface SwipeCondition {

	boolean canSwipe();
}
