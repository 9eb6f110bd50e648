/*
 * Receives scroll progress as a fraction and an offset, plus state transitions.
 */
package com.taltatia.swipeback;

public interface SwipeBackCallback {
	void onScrolled(float fraction, int offset);

	void onStateChanged(int oldState, int newState);
}
