/*
 * Click handler that calls cancel() on the ConfirmDialog it was built with. The stored
 * SettingFragment is kept, but onClick never reads it.
 */
package com.taltatia.fragments;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

/**
 * Cancel button of the forced-update dialog; it only dismisses it.
 */
final class SettingForcedUpdateCancelListener implements View.OnClickListener {
    final SettingFragment fragment;
    final ConfirmDialog dialog;

    SettingForcedUpdateCancelListener(SettingFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // No other state changes, so the dialog simply closes.
        this.dialog.cancel();
    }
}
