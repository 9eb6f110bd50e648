/*
 * Handles user center server responses by code: 0 for user info and 5 for an avatar upload. Every
 * response cancels the loading dialog, and code 5 also cancels the upload dialog. A user info
 * success saves the first returned user and its avatar URL, then reloads the screen's user info.
 * An upload success stores the new image URL on the cached user, shows a success dialog, schedules
 * UserAvatarDelayTask for 500 ms later and broadcasts the avatar change.
 */
package com.taltatia.activity;

import android.content.Intent;

import com.taltatia.R;
import com.taltatia.bean.UploadHeadImageResult;
import com.taltatia.bean.UserInfo;
import com.taltatia.bean.UserInfoData;
import com.taltatia.download.AppUtils;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.ToastUtils;

final class UserCenterResultCallback
  implements ResultCallback
{
  final UserCenterActivity activity;
  private String cachedAvatarUrl = null;

  UserCenterResultCallback(UserCenterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFailedResult(int code, String msg)
  {
    if (this.activity.loadingDialog != null)
      this.activity.loadingDialog.cancel();
    switch (code)
    {
    case 0:
      ToastUtils.showToast(this.activity, msg);
      break;
    case 5:
      if (this.activity.uploadDialog != null)
        this.activity.uploadDialog.cancel();
      ToastUtils.showToast(this.activity, msg);
      break;
    default:
      break;
    }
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
    case 0:
      UserInfoData userInfoData = GsonUtil.fromJson(result, UserInfoData.class);
      UserInfo userInfo = null;
      // A missing or empty user list leaves userInfo null, so nothing is saved and the screen is
      // not reloaded.
      if ((userInfoData != null) && (userInfoData.Data.size() > 0))
        userInfo = userInfoData.Data.get(0);
      if (userInfo != null)
      {
        UserInfo.saveUserInfo(userInfo);
        SettingsPrefs.putString("USER_AVATAR", userInfo.Avatar);
        this.activity.loadUserInfo();
        return;
      }
      break;
    case 5:
      if (this.activity.uploadDialog != null)
        this.activity.uploadDialog.cancel();
      UploadHeadImageResult uploadResult = GsonUtil.fromJson(result, UploadHeadImageResult.class);
      UserInfo currentUser = UserInfo.getUserInfo();
      if (uploadResult != null)
      {
    	  // The chained assignment gives the cached user's Avatar and the preference value the
    	  // same returned image.
    	  String avatarUrl = currentUser.Avatar = uploadResult.Image;
         UserInfo.saveUserInfo(currentUser);
         SettingsPrefs.putString("USER_AVATAR", avatarUrl);
      }
      // The success dialog is created once and reused on later uploads; UserCenterHandler cancels
      // it when message 6 arrives.
      if (this.activity.pendingDialog == null)
        this.activity.pendingDialog = new LoadingDialog(this.activity, "头像上传成功", R.anim.success);
      this.activity.pendingDialog.show();
      AppUtils.runOnce(new UserAvatarDelayTask(this), 500L);
      // The same broadcast action is also sent by LoginHandler after a successful login.
      Intent avatarIntent = new Intent("broadcast.change.useravatar");
      this.activity.sendBroadcast(avatarIntent);
      return;
    }

  }
}
