/*
 * Click handler that calls cancel() on its ConfirmDialog. The stored VideoCourseFragment field is
 * kept, but onClick never reads it.
 */
package com.taltatia.fragments;

import android.view.View;

import com.taltatia.ui.widget.ConfirmDialog;

/**
 * Cancel button of the forced-update dialog; it only dismisses it.
 */
final class VideoCourseForcedUpdateCancelListener implements View.OnClickListener {
    final VideoCourseFragment fragment;
    final ConfirmDialog dialog;

    VideoCourseForcedUpdateCancelListener(VideoCourseFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Nothing else changes, so the dialog simply closes.
        this.dialog.cancel();
    }
}
