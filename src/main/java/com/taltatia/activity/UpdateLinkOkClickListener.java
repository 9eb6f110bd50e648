package com.taltatia.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taltatia.bean.VersionsInfo;
import com.taltatia.ui.widget.ConfirmDialog;

final class UpdateLinkOkClickListener
  implements View.OnClickListener
{
  final MoreActivity activity;
  final ConfirmDialog dialog;
  final VersionsInfo versionInfo;

  UpdateLinkOkClickListener(MoreActivity paramMoreActivity, ConfirmDialog paramConfirmDialog, VersionsInfo paramVersionsInfo)
  {
    this.activity = paramMoreActivity;
    this.dialog = paramConfirmDialog;
    this.versionInfo = paramVersionsInfo;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.cancel();
    Uri localUri = Uri.parse(this.versionInfo.LoadUrl);
    Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
    activity.startActivity(localIntent);
  }
}
