/*
 * Click listener that only cancels the ConfirmDialog it was built with. Nothing else happens on
 * the click.
 */
package com.taltatia.fragments;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

final class SettingUpdateCancelListener implements View.OnClickListener {
    final SettingFragment fragment;
    final ConfirmDialog dialog;

    SettingUpdateCancelListener(SettingFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
    }
}
