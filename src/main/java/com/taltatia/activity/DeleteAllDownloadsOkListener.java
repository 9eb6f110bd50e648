/*
 * Confirm handler for a ConfirmDialog on the download management detail screen: it closes the
 * dialog, then passes the activity to the static deleteAllAndFinish, which does the work.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

final class DeleteAllDownloadsOkListener implements View.OnClickListener {
	final VideoCourseDownloadManagementDetailActivity activity;
	final ConfirmDialog dialog;

	DeleteAllDownloadsOkListener(VideoCourseDownloadManagementDetailActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The dialog is dismissed before the confirmed action runs through deleteAllAndFinish.
		this.dialog.cancel();
		VideoCourseDownloadManagementDetailActivity.deleteAllAndFinish(activity);
	}
}
