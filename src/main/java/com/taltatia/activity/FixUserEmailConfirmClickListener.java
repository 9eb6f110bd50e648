/*
 * Cancels the confirm dialog and then finishes FixUserEmailActivity, so the dialog is closed
 * before its host window goes away.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

final class FixUserEmailConfirmClickListener implements View.OnClickListener {

	final FixUserEmailActivity activity;
	final ConfirmDialog dialog;

	FixUserEmailConfirmClickListener(FixUserEmailActivity activity,
			ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		activity.finish();
	}

}
