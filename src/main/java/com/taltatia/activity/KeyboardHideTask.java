package com.taltatia.activity;

final class KeyboardHideTask implements Runnable {
	final ZiXunKeyboardListener listener;

	KeyboardHideTask(ZiXunKeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Mirror of KeyboardShowTask: inputBar back to VISIBLE (0), bottomBar to GONE (8).
		if (this.listener.activity.inputBar.getVisibility() == 8) {
			this.listener.activity.inputBar.setVisibility(0);
		}
		if (this.listener.activity.bottomBar.getVisibility() == 0) {
			this.listener.activity.bottomBar.setVisibility(8);
		}
	}
}
