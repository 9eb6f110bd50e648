/*
 * Dismisses only the confirm dialog and leaves FixUserEmailActivity open, unlike the confirm
 * listener, which also finishes the activity.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

final class FixUserEmailCancelClickListener implements View.OnClickListener {

	final FixUserEmailActivity activity;
	final ConfirmDialog dialog;

	FixUserEmailCancelClickListener(FixUserEmailActivity activity,
			ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
