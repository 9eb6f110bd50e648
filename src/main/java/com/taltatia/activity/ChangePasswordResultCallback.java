/*
 * Handles the server response to a password change. Either outcome first dismisses the progress
 * dialog, and only result code 1 is acted on. A failure shows the server message. A success shows
 * a success dialog, stores the new password, clears the login and remember-password flags, and
 * runs a follow-up task half a second later.
 */
package com.taltatia.activity;

import com.taltatia.R;
import com.taltatia.download.AppUtils;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.download.ToastUtils;

final class ChangePasswordResultCallback
  implements ResultCallback
{
  final ChangePasswordActivity activity;

  ChangePasswordResultCallback(ChangePasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFailedResult(int code, String msg)
  {
    if (this.activity.progressDialog != null)
      this.activity.progressDialog.cancel();
    // Any code other than 1 returns here; case 1 falls through to the toast below.
    switch (code)
    {
    default:
      return;
    case 1:
    }
    ToastUtils.showToast(this.activity, msg);
  }

  @Override
  public final void onSucceedResult(int code, String result)
  {
    if (this.activity.progressDialog != null)
      this.activity.progressDialog.cancel();
    switch (code)
    {
    default:
      return;
    case 1:
    }
    this.activity.loadingDialog = new LoadingDialog(this.activity, "修改成功", R.anim.success);
    this.activity.loadingDialog.show();
    // The stored password is replaced and both login flags are cleared before the delayed task
    // runs 500 ms later.
    SettingsPrefs.putString("PASS_WORD", this.activity.newPassword);
    SettingsPrefs.putBoolean("IS_LOGIN", false);
    SettingsPrefs.putBoolean("IS_REMEMBER_PASSWORD", false);
    AppUtils.runOnce(new DelayedRefreshTask(this), 500L);
  }
}
