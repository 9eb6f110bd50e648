/*
 * Runnable that ZiXunKeyboardListener posts when the soft keyboard hides. It restores the comment
 * page's publish tip bar and hides the input bar, changing each view only when its visibility
 * differs.
 */
package com.taltatia.activity;

import android.view.View;

final class KeyboardHideTask implements Runnable {
	final ZiXunKeyboardListener listener;

	KeyboardHideTask(ZiXunKeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Mirror of KeyboardShowTask: publishTipBar back to VISIBLE (0), publishInputBar to GONE (8).
		if (this.listener.activity.publishTipBar.getVisibility() == View.GONE) {
			this.listener.activity.publishTipBar.setVisibility(View.VISIBLE);
		}
		if (this.listener.activity.publishInputBar.getVisibility() == View.VISIBLE) {
			this.listener.activity.publishInputBar.setVisibility(View.GONE);
		}
	}
}
