package com.taltatia.fragments;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

/**
 * Cancel button of the version dialog; it only dismisses it and starts no update.
 */
final class SettingUpdateCancelListener implements View.OnClickListener {
    final SettingFragment fragment;
    final ConfirmDialog dialog;

    SettingUpdateCancelListener(SettingFragment fragment2, ConfirmDialog dialog2) {
        this.fragment = fragment2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
    }
}
