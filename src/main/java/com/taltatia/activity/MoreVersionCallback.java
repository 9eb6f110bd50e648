/*
 * Handles the version-check response for the More screen. Both outcomes cancel the loading dialog,
 * and a failure shows the message for any code. For code 1, the first entry of the parsed version
 * list decides the outcome. An IsUpdate value equal to either VersionsInfo constant opens the
 * upgrade dialog with that value; any other value, or an empty list, shows nothing.
 */
package com.taltatia.activity;

import com.taltatia.bean.VersionData;
import com.taltatia.bean.VersionsInfo;
import com.taltatia.listener.ResultCallback;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.ToastUtils;

final class MoreVersionCallback
  implements ResultCallback
{
  final MoreActivity activity;

  MoreVersionCallback(MoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFailedResult(int code, String msg)
  {
    if (this.activity.loadingDialog != null)
      this.activity.loadingDialog.cancel();
    ToastUtils.showToast(this.activity, msg);
  }

  @Override
  public final void onSucceedResult(int code, String result)
  {
    if (this.activity.loadingDialog != null)
      this.activity.loadingDialog.cancel();
    switch (code)
    {
    default:
      return;
    case 1:
      VersionData versionData = GsonUtil.fromJson(result, VersionData.class);
      VersionsInfo versionsInfo = null;
      // An empty Data list leaves versionsInfo null, which skips both upgrade branches.
      if ((versionData != null) && (!versionData.Data.isEmpty()))
        versionsInfo = versionData.Data.get(0);
      if ((versionsInfo != null) && (VersionsInfo.APK_ISUPDATE_FALSE.equals(versionsInfo.IsUpdate)))
      {
        MoreActivity.showUpgradeDialog(this.activity, VersionsInfo.APK_ISUPDATE_FALSE, versionsInfo);
        return;
      }
      if ((versionsInfo != null) && (VersionsInfo.APK_ISUPDATE_TRUE.equals(versionsInfo.IsUpdate)))
      {
      MoreActivity.showUpgradeDialog(this.activity, VersionsInfo.APK_ISUPDATE_TRUE, versionsInfo);
      return;
      }
      break;
    }

  }
}
