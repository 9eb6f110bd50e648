package com.taltatia.fragments;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

/**
 * Second cancel button variant for the version dialog; it only dismisses it.
 */
final class SettingUpdateCancelListenerAlt implements View.OnClickListener {
    final SettingFragment fragment;
    final ConfirmDialog dialog;

    SettingUpdateCancelListenerAlt(SettingFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
    }
}
