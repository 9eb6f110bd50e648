/*
 * Runnable that ZiXunKeyboardListener posts when the soft keyboard shows. It swaps the comment
 * page's bottom bars so the input bar takes the tip bar's place while typing.
 */
package com.taltatia.activity;

import android.view.View;

final class KeyboardShowTask implements Runnable {
	final ZiXunKeyboardListener listener;

	KeyboardShowTask(ZiXunKeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Keyboard shown: publishTipBar goes GONE (8) and publishInputBar VISIBLE (0), each only if needed.
		if (this.listener.activity.publishTipBar.getVisibility() == View.VISIBLE) {
			this.listener.activity.publishTipBar.setVisibility(View.GONE);
		}
		if (this.listener.activity.publishInputBar.getVisibility() == View.GONE) {
			this.listener.activity.publishInputBar.setVisibility(View.VISIBLE);
		}
	}
}
