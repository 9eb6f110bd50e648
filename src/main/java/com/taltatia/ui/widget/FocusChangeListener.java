package com.taltatia.ui.widget;

import android.view.View;

/** Gets the focus changes of a field that ClearTextHelper watches. */
public interface FocusChangeListener {
	void onFocusChange(View v, boolean hasFocus);
}
