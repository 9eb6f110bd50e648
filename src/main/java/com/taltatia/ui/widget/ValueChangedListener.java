package com.taltatia.ui.widget;

/** Told by MagicScrollView of each scroll: state 1 scrolling down, 2 scrolling up; value the scroll y. */
public interface ValueChangedListener {
	void onValueChanged(int state, int value);
}
