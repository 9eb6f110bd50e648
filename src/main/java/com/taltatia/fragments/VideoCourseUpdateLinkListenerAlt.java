package com.taltatia.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taltatia.bean.VersionsInfo;
import com.taltatia.ui.widget.ConfirmDialog;

/**
 * Second update button variant: closes the dialog, then opens LoadUrl with an ACTION_VIEW intent.
 */
final class VideoCourseUpdateLinkListenerAlt implements View.OnClickListener {
    final VideoCourseFragment fragment;
    final ConfirmDialog dialog;
    final VersionsInfo info;

    VideoCourseUpdateLinkListenerAlt(VideoCourseFragment fragment, ConfirmDialog dialog, VersionsInfo versionsInfo) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.info = versionsInfo;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
        Uri uri = Uri.parse(this.info.LoadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.fragment.startActivity(intent);
    }
}
