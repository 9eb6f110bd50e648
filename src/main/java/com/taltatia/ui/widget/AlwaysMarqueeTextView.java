/*
 * TextView whose isFocused always returns true, so text set to marquee ellipsizing keeps scrolling
 * whether or not the view actually holds input focus.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 让TextView 一直处于 焦点状态，从而实现跑马灯效果
 */
public class AlwaysMarqueeTextView extends TextView {
	
	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	// 跑马灯效果必须要获取焦点，而TextView本身是没有这个功能的，所以这里我们重写获取焦点函数
	// 这种方法不是太好，因为我们会改变原有TextView对获取焦点的判断
}
