package com.taltatia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/** A ScrollView that tells its MagicTextViews each scroll, so they count up as they come into view. */
public class MagicScrollView extends ScrollView {

	private final List<ValueChangedListener> listeners = new ArrayList<ValueChangedListener>();

	public MagicScrollView(Context context) {
		super(context);
	}

	public MagicScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Also gives the view the current position, so a number already in sight starts counting. */
	public void addMagicTextView(MagicTextView view) {
		listeners.add(view);
		view.onValueChanged(0, getScrollY());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int state = t > oldt ? 1 : 2;
		for (ValueChangedListener listener : listeners) {
			listener.onValueChanged(state, t);
		}
	}
}
