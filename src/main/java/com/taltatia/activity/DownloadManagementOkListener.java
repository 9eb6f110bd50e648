/*
 * Listener for the confirm button of a ConfirmDialog on the download management screen, holding
 * the activity and dialog it was built with. Unlike DownloadManagementCancelListener, its click
 * goes further than closing the dialog.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

final class DownloadManagementOkListener implements View.OnClickListener {
	final VideoDownloadManagementActivity activity;
	final ConfirmDialog dialog;

	DownloadManagementOkListener(VideoDownloadManagementActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Dismisses the dialog first, then runs the confirmed action through clearAllDownloads.
		this.dialog.cancel();
		VideoDownloadManagementActivity.clearAllDownloads(activity);
	}
}
