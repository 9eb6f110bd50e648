/*
 * Cancel handler for a ConfirmDialog on the download management detail screen; closing the dialog
 * is all it does, so nothing else on the screen changes.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

/**
 * Cancel button handler; dismissing the dialog is its only effect.
 */
final class DeleteAllDownloadsCancelListener implements View.OnClickListener {
	final VideoCourseDownloadManagementDetailActivity activity;
	final ConfirmDialog dialog;

	DeleteAllDownloadsCancelListener(VideoCourseDownloadManagementDetailActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.cancel();
	}
}
