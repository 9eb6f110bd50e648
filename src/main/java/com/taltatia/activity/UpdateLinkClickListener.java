/*
 * Dismisses the update dialog and opens the new version's LoadUrl with an ACTION_VIEW intent,
 * letting the system choose an app that can view that URI.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.taltatia.bean.VersionsInfo;
import com.taltatia.ui.widget.ConfirmDialog;

final class UpdateLinkClickListener
  implements View.OnClickListener
{
  final MoreActivity activity;
  final ConfirmDialog dialog;
  final VersionsInfo versionInfo;

  UpdateLinkClickListener(MoreActivity activity, ConfirmDialog dialog, VersionsInfo versionInfo)
  {
    this.activity = activity;
    this.dialog = dialog;
    this.versionInfo = versionInfo;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.cancel();
    // The link is taken as given from the version info, and startActivity needs an installed app
    // that can handle it.
    Uri uri = Uri.parse(this.versionInfo.LoadUrl);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    activity.startActivity(intent);
  }
}
