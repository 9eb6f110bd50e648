/*
 * Keyboard listener for the comment page. It posts KeyboardShowTask or KeyboardHideTask through a
 * new Handler on the calling thread's looper, so the bar changes run after the current callback
 * returns.
 */
package com.taltatia.activity;

import android.os.Handler;

import com.taltatia.ui.widget.KeyBoardListener;

final class ZiXunKeyboardListener implements KeyBoardListener {
	final ZiXunCommentActivity activity;

	ZiXunKeyboardListener(ZiXunCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onKeyBoardHide() {
		Handler handler = new Handler();
		handler.post(new KeyboardHideTask(this));
	}

	@Override
	public final void onKeyBoardShow() {
		Handler handler = new Handler();
		handler.post(new KeyboardShowTask(this));
	}
}
