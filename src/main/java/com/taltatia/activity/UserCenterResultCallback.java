package com.taltatia.activity;

import android.content.Intent;

import com.taltatia.R;
import com.taltatia.bean.UploadHeadImageResult;
import com.taltatia.bean.UserInfo;
import com.taltatia.bean.UserInfoData;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

final class UserCenterResultCallback
  implements ResultCallback
{
  final UserCenterActivity activity;
  private String cachedAvatarUrl = null;

  UserCenterResultCallback(UserCenterActivity paramUserCenterActivity)
  {
    this.activity = paramUserCenterActivity;
  }

  @Override
  public final void onFailedResult(int paramInt, String paramString)
  {
    if (this.activity.loadingDialog != null)
      this.activity.loadingDialog.cancel();
    switch (paramInt)
    {
    case 0:
      ToastUtils.showToast(this.activity, paramString);
      break;
    case 5:
      if (this.activity.uploadDialog != null)
        this.activity.uploadDialog.cancel();
      ToastUtils.showToast(this.activity, paramString);
      break;
    default:
      break;
    }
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
    case 0:
      UserInfoData localUserInfoData = GsonUtil.fromJson(paramString, UserInfoData.class);
      UserInfo localUserInfo1 = null;
      if ((localUserInfoData != null) && (localUserInfoData.Data.size() > 0))
        localUserInfo1 = localUserInfoData.Data.get(0);
      if (localUserInfo1 != null)
      {
        UserInfo.saveUserInfo(localUserInfo1);
        SettingsPrefs.putString("USER_AVATAR", localUserInfo1.Avatar);
        this.activity.loadUserInfo();
        return;
      }
      break;
    case 5:
      if (this.activity.uploadDialog != null)
        this.activity.uploadDialog.cancel();
      UploadHeadImageResult localUploadHeadImageResult = GsonUtil.fromJson(paramString, UploadHeadImageResult.class);
      UserInfo localUserInfo2 = UserInfo.getUserInfo();
      if (localUploadHeadImageResult != null)
      {
    	  String str = localUserInfo2.Avatar = localUploadHeadImageResult.Image;
         UserInfo.saveUserInfo(localUserInfo2);
         SettingsPrefs.putString("USER_AVATAR", str);
      }
      if (this.activity.pendingDialog == null)
        this.activity.pendingDialog = new LoadingDialog(this.activity, "头像上传成功", R.anim.success);
      this.activity.pendingDialog.show();
      final Timer avatarTimer = new Timer();
      final TimerTask avatarDelayTask = new UserAvatarDelayTask(this);
      avatarTimer.schedule(new TimerTask()
      {
        @Override
        public void run()
        {
          try
          {
            avatarDelayTask.run();
          }
          finally
          {
            avatarTimer.cancel();
          }
        }
      }, 500L);
      Intent localIntent = new Intent("broadcast.change.useravatar");
      this.activity.sendBroadcast(localIntent);
      return;
    }

  }
}
