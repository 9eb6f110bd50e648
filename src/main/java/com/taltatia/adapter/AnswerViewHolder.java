/*
 * Plain holder for one option row: its three state icons, its code and content texts, and a
 * selected flag, with no behaviour of its own.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选项行的控件
 */
public final class AnswerViewHolder {
	public boolean selected;
	public ImageView unselectedIcon;
	public ImageView selectedIcon;
	public ImageView mistakeIcon;
	public TextView code;
	public TextView content;
}
