package com.taltatia.ui.widget;

import android.os.Handler;
import android.os.Message;

/** Runs the animation frame that CustomSwitchButton.postFrame queues as message 1000. */
final class SwitchAnimationHandler extends Handler {
	final CustomSwitchButton button;

	SwitchAnimationHandler(CustomSwitchButton button) {
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1000 && msg.obj != null) {
			((Runnable) msg.obj).run();
		}
	}
}
