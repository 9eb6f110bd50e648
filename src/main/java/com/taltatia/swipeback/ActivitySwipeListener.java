/*
 * Receives the activity when SwipeBackCallbackBridge sees new state 8.
 */
package com.taltatia.swipeback;

import android.app.Activity;

public interface ActivitySwipeListener {

	void onActivitySwiped(Activity activity);
}
