package com.taltatia.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Joins a field to its clear button: the button shows while the focused field has text, a tap on
 * it empties the field. The field's focus changes are passed on to the listener.
 */
public class ClearTextHelper implements View.OnFocusChangeListener, View.OnClickListener, TextWatcher {

	private final EditText editText;
	private final FrameLayout clearFrame;
	private final FocusChangeListener listener;

	public ClearTextHelper(EditText editText, FrameLayout clearFrame, FocusChangeListener listener) {
		this.editText = editText;
		this.clearFrame = clearFrame;
		this.listener = listener;
		editText.setOnFocusChangeListener(this);
		editText.addTextChangedListener(this);
		clearFrame.setOnClickListener(this);
	}

	private void updateClearButton() {
		boolean show = editText.hasFocus() && editText.length() > 0;
		clearFrame.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		updateClearButton();
		listener.onFocusChange(v, hasFocus);
	}

	@Override
	public void onClick(View v) {
		editText.setText("");
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateClearButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
