package com.taltatia.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its ScreenListener when the screen goes on or off and when the user unlocks it.
 */
public final class LifecycleHelper {

	private final Context context;
	private final ScreenReceiver receiver = new ScreenReceiver(this);
	ScreenListener screenListener;

	public LifecycleHelper(Context context) {
		this.context = context;
	}

	public final void setListener(ScreenListener listener) {
		this.screenListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		context.registerReceiver(receiver, filter);
	}

	public final void release() {
		context.unregisterReceiver(receiver);
	}
}
