package com.taltatia.activity;

import android.view.View;

final class KeyboardShowTask implements Runnable {
	final ZiXunKeyboardListener listener;

	KeyboardShowTask(ZiXunKeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Keyboard shown: inputBar goes GONE (8) and bottomBar VISIBLE (0), each only if needed.
		if (this.listener.activity.inputBar.getVisibility() == View.VISIBLE) {
			this.listener.activity.inputBar.setVisibility(View.GONE);
		}
		if (this.listener.activity.bottomBar.getVisibility() == View.GONE) {
			this.listener.activity.bottomBar.setVisibility(View.VISIBLE);
		}
	}
}
