/*
 * Logs the user out when the confirm dialog's button is clicked. It closes the dialog, flushes
 * download state to storage, and clears the stored user id, login flag and user info. It then
 * empties and resets the download manager, returns to the login screen and broadcasts a clear-data
 * intent.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.view.View;

import com.taltatia.bean.UserInfo;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.ConfirmDialog;
import com.taltatia.download.CourseDownloadManager;

final class LogoutClickListener
  implements View.OnClickListener
{
  final UserCenterActivity activity;
  final ConfirmDialog dialog;

  LogoutClickListener(UserCenterActivity activity, ConfirmDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.cancel();
      // Flushing comes before clearAll, so the current download state is written before the
      // manager is emptied.
      CourseDownloadManager.getInstance().flushToStorage(true);
      SettingsPrefs.putString("USER_ID", null);
      SettingsPrefs.putBoolean("IS_LOGIN", false);
      UserInfo.saveUserInfo(null);
      CourseDownloadManager.getInstance().clearAll();
      CourseDownloadManager.getInstance().resetLoaded();
      Intent intent = new Intent();
      intent.setClass(activity, LoginActivity.class);
      activity.startActivity(intent);
      activity.finish();
      Intent clearDataIntent = new Intent("broadcast.clear.data");
      activity.sendBroadcast(clearDataIntent);
  }
}
