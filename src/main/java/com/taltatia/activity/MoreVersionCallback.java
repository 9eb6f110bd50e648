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

  MoreVersionCallback(MoreActivity paramMoreActivity)
  {
    this.activity = paramMoreActivity;
  }

  @Override
  public final void onFailedResult(int paramInt, String paramString)
  {
    if (this.activity.loadingDialog != null)
      this.activity.loadingDialog.cancel();
    ToastUtils.showToast(this.activity, paramString);
  }

  @Override
  public final void onSucceedResult(int paramInt, String paramString)
  {
    if (this.activity.loadingDialog != null)
      this.activity.loadingDialog.cancel();
    switch (paramInt)
    {
    default:
      return;
    case 1:
      VersionData localVersionData = GsonUtil.fromJson(paramString, VersionData.class);
      VersionsInfo localVersionsInfo = null;
      if ((localVersionData != null) && (!localVersionData.Data.isEmpty()))
        localVersionsInfo = localVersionData.Data.get(0);
      if ((localVersionsInfo != null) && (VersionsInfo.APK_ISUPDATE_FALSE.equals(localVersionsInfo.IsUpdate)))
      {
        MoreActivity.showUpgradeDialog(this.activity, VersionsInfo.APK_ISUPDATE_FALSE, localVersionsInfo);
        return;
      }
      if ((localVersionsInfo != null) && (VersionsInfo.APK_ISUPDATE_TRUE.equals(localVersionsInfo.IsUpdate)))
      {
      MoreActivity.showUpgradeDialog(this.activity, VersionsInfo.APK_ISUPDATE_TRUE, localVersionsInfo);
      return;
      }
      break;
    }

  }
}
