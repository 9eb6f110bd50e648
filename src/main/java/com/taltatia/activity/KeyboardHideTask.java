package com.taltatia.activity;

import android.view.View;

final class KeyboardHideTask implements Runnable {
	final ZiXunKeyboardListener listener;

	KeyboardHideTask(ZiXunKeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Mirror of KeyboardShowTask: inputBar back to VISIBLE (0), bottomBar to GONE (8).
		if (this.listener.activity.inputBar.getVisibility() == View.GONE) {
			this.listener.activity.inputBar.setVisibility(View.VISIBLE);
		}
		if (this.listener.activity.bottomBar.getVisibility() == View.VISIBLE) {
			this.listener.activity.bottomBar.setVisibility(View.GONE);
		}
	}
}
