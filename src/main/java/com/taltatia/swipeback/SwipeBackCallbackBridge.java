/*
 * Default SwipeBackCallback that relays scroll and state events to the user-supplied
 * swipeBackCallback, and also calls activitySwipeListener with the activity when the new state is
 * 8.
 */
package com.taltatia.swipeback;

/**
 * 实现默认 SwipeBackCallback接口的 onScrolled 和 onStateChanged 事件
 * 
 */
final class SwipeBackCallbackBridge implements SwipeBackCallback {

	final SwipeBack swipeBack;
	
	
	SwipeBackCallbackBridge(SwipeBack swipeBack) {

		this.swipeBack = swipeBack;
	}

	@Override
	public final void onScrolled(float fraction, int offset) {
		// Nothing is forwarded while callbacks are disabled.
		if(!swipeBack.isCallbackDisabled()) {
			if(swipeBack.swipeBackCallback != null) {
				swipeBack.swipeBackCallback.onScrolled(fraction, offset);
			}

		}
	}

	@Override
	public final void onStateChanged(int oldState, int newState) {
		if(!swipeBack.isCallbackDisabled()) {
			// For state 8 the activity listener runs before the general callback sees the same
			// transition.
			if(swipeBack.activitySwipeListener != null) {
				if(8 == newState) {
					swipeBack.activitySwipeListener.onActivitySwiped(swipeBack.activity);
				}
			}

			if(swipeBack.swipeBackCallback != null) {
				swipeBack.swipeBackCallback.onStateChanged(oldState, newState);
			}

		}
	}
}
