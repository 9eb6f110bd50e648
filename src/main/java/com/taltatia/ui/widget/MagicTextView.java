/*
 * TextView holding a target number and a direction for counting toward or away from it, with
 * updates routed through MagicTextHandler. onValueChanged queues the state and value as message 2;
 * updateDirection, given such a pair, picks a direction and a starting display value from the
 * view's position against threshold, then sends message 1. setValue prepares the target and a
 * per-step increment, and setThreshold sets the position it is compared with.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taltatia.activity.JiFenActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MagicTextView extends TextView implements ValueChangedListener {

	int threshold;
	int measuredHeight;
	double targetValue;
	double displayValue;
	double stepValue;
	double animStep;

	/** 如果已经结束更新*/
	boolean settled;
	
	/** 上或下方*/
	int direction = 1;
	int lastState = 0;

	DecimalFormat threeDigitFormat = new DecimalFormat("000");
	DecimalFormat fiveDigitFormat = new DecimalFormat("00000");
	DecimalFormat twoDigitFormat = new DecimalFormat("00");

	Handler updateHandler = new MagicTextHandler(this);

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 根据状态和位置决定数值变化方向，并触发更新
	 */
	static void updateDirection(MagicTextView view, int state, int value) {
		// Runs only when the state differs from the last one or the previous update has not
		// settled; repeated same-state calls after settling do nothing.
		if (view.lastState != state || !view.settled) {
			view.lastState = state;
			// Uses a 20 px band around threshold and the static JiFenActivity.windowHeight; direction
			// -1 restarts from 0.
			if ((view.isShown() && value > view.threshold && view.lastState == 1)
					|| (view.isShown() && JiFenActivity.windowHeight + value - view.measuredHeight < view.threshold - 20
							&& view.lastState == 2)) {
				view.direction = -1;
				view.displayValue = 0.0;
			} else if ((view.isShown() && JiFenActivity.windowHeight + value > view.threshold + 20 && view.lastState == 1)
					|| (view.isShown() && value < view.threshold && view.lastState == 2)) {
				view.direction = 1;
				view.displayValue = view.targetValue;
			}
			// When neither branch matches, direction and displayValue stay as they were, but
			// message 1 is still sent.
			view.updateHandler.sendEmptyMessage(1);
		}
	}

	public final void setValue(double value) {
		animStep = 0d;
		// A hidden view starts from 0 so it can count up once shown; a visible one shows the final
		// value at once.
		displayValue = isShown() ? value : 0;
		targetValue = value;
		// The step is a twentieth of the target, rounded half-up (BigDecimal rounding mode 4) to
		// two decimals: 1234 gives 61.7, 10 gives 0.5.
		stepValue = targetValue / 20;
		stepValue = new BigDecimal(stepValue).setScale(2, 4).doubleValue();
	}

	public final void setThreshold(int value) {
		this.threshold = value;
	}
	
	@Override
	public final void onValueChanged(int state, int value) {
		// State and value travel in arg1 and arg2 as message 2 instead of being handled inline.
		Message message = updateHandler.obtainMessage();
		message.what = 2;
		message.arg1 = state;
		message.arg2 = value;
		updateHandler.sendMessage(message);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Cached for updateDirection's test of the view's lower edge against threshold.
		measuredHeight = getMeasuredHeight();
	}
}
