package com.taltatia.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taltatia.R;

/**
 * The app's two-button dialog: title, message, the cancel (negative) button on the left and the
 * confirm (positive) button on the right. The buttons do nothing but call their listeners, which
 * close the dialog themselves. setForceMode leaves only the confirm button.
 */
public class ConfirmDialog extends Dialog {

	public interface OnConfirmListener {
		void onConfirm(View widget);
	}

	public interface OnCancelListener {
		void onCancel(View widget);
	}

	private final TextView titleText;
	private final TextView messageText;
	private final Button positiveButton;
	private final Button negativeButton;

	public ConfirmDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		titleText = (TextView) findViewById(R.id.confirm_dialog_title);
		messageText = (TextView) findViewById(R.id.confirm_dialog_message);
		positiveButton = (Button) findViewById(R.id.confirm_dialog_positive);
		negativeButton = (Button) findViewById(R.id.confirm_dialog_negative);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	public void setPositiveText(String text) {
		positiveButton.setText(text);
	}

	public void setNegativeText(String text) {
		negativeButton.setText(text);
	}

	public void setPositiveListener(View.OnClickListener listener) {
		positiveButton.setOnClickListener(listener);
	}

	public void setNegativeListener(View.OnClickListener listener) {
		negativeButton.setOnClickListener(listener);
	}

	public void setOnConfirmListener(final OnConfirmListener listener) {
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onConfirm(v);
			}
		});
	}

	public void setOnCancelListener(final OnCancelListener listener) {
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCancel(v);
			}
		});
	}

	/** Forced (one-button) mode: the cancel button is hidden, only confirm is left. */
	public void setForceMode() {
		negativeButton.setVisibility(View.GONE);
	}

	/** Hides a button that was given no text, so a dialog with only a confirm text has one button. */
	public void build() {
		if (TextUtils.isEmpty(positiveButton.getText())) {
			positiveButton.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(negativeButton.getText())) {
			negativeButton.setVisibility(View.GONE);
		}
	}
}
