package com.taltatia.activity;

final class KeyboardShowTask implements Runnable {
	final ZiXunKeyboardListener listener;

	KeyboardShowTask(ZiXunKeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Keyboard shown: inputBar goes GONE (8) and bottomBar VISIBLE (0), each only if needed.
		if (this.listener.activity.inputBar.getVisibility() == 0) {
			this.listener.activity.inputBar.setVisibility(8);
		}
		if (this.listener.activity.bottomBar.getVisibility() == 8) {
			this.listener.activity.bottomBar.setVisibility(0);
		}
	}
}
