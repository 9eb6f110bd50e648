package com.taltatia.activity;

import android.content.Intent;
import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

/**
 * Picks the new avatar from the gallery; the result comes back to UserCenterActivity with request
 * code 2.
 */
final class UserCenterGalleryClickListener implements View.OnClickListener {

	final UserCenterActivity activity;
	final ConfirmDialog dialog;

	UserCenterGalleryClickListener(UserCenterActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 2);
		dialog.cancel();
	}
}
