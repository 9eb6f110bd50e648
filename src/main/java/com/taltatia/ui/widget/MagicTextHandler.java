package com.taltatia.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Runs a MagicTextView: message 2 (a scroll) decides the direction, message 1 moves the shown
 * number one step toward displayValue every 50 ms until it gets there.
 */
final class MagicTextHandler extends Handler {
	final MagicTextView view;

	MagicTextHandler(MagicTextView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			MagicTextView.updateDirection(view, msg.arg1, msg.arg2);
		} else if (msg.what == 1) {
			view.animStep += view.stepValue * view.direction;
			boolean reached = view.direction > 0 ? view.animStep >= view.displayValue
					: view.animStep <= view.displayValue;
			view.settled = reached || view.stepValue <= 0;
			if (view.settled) {
				view.animStep = view.displayValue;
			} else {
				removeMessages(1);
				sendEmptyMessageDelayed(1, 50);
			}
			int digits = String.valueOf((long) view.targetValue).length();
			view.setText((digits <= 2 ? view.twoDigitFormat : digits <= 3 ? view.threeDigitFormat
					: view.fiveDigitFormat).format(view.animStep));
		}
	}
}
