package com.taltatia.ui.widget;

/** Told by KeyboardListenerLinearLayout when the soft keyboard shows or hides. */
public interface KeyBoardListener {
	void onKeyBoardShow();

	void onKeyBoardHide();
}
