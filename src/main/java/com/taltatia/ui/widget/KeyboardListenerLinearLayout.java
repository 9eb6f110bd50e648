/*
 * LinearLayout that, on every layout pass, tells its listener the soft keyboard is shown when its
 * bottom lies above two thirds of the screen height and hidden otherwise.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taltatia.download.AppUtils;

public class KeyboardListenerLinearLayout extends LinearLayout {

	/** 当前是否开启了软键盘*/
	private boolean keyboardShown = false;
	
	/** 监听输入软键盘或隐藏软键盘*/
	private KeyBoardListener keyboardListener;
	
	private Context context;

	public KeyboardListenerLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	public KeyboardListenerLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public final void setKeyboardListener(KeyBoardListener listener) {
		keyboardListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		/**若当前视图底部小于屏幕的2/3时，说明调出了软键盘*/
		if( b < AppUtils.getScreenHeight(context) * 2 / 3 ) {
			keyboardListener.onKeyBoardShow();
			keyboardShown = true;
		} else {
			keyboardListener.onKeyBoardHide();
			keyboardShown = false;
		}
		super.onLayout(changed, l, t, r, b);
	}
	
}
