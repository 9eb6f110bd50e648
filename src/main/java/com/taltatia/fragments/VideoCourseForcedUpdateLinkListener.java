/*
 * Click handler that cancels the dialog, parses the version info's LoadUrl and starts an
 * ACTION_VIEW intent through the VideoCourseFragment. The system then picks the app that handles
 * that URI.
 */
package com.taltatia.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taltatia.bean.VersionsInfo;
import com.taltatia.ui.widget.ConfirmDialog;

/**
 * Update button of the forced-update dialog: closes it, then opens LoadUrl with an ACTION_VIEW intent.
 */
final class VideoCourseForcedUpdateLinkListener implements View.OnClickListener {
    final VideoCourseFragment fragment;
    final ConfirmDialog dialog;
    final VersionsInfo info;

    VideoCourseForcedUpdateLinkListener(VideoCourseFragment fragment, ConfirmDialog dialog, VersionsInfo versionsInfo) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.info = versionsInfo;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
        Uri uri = Uri.parse(this.info.LoadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The fragment must be attached to an activity for this call. An unhandled URI makes
        // startActivity throw ActivityNotFoundException.
        this.fragment.startActivity(intent);
    }
}
