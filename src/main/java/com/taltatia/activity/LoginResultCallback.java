/*
 * Processes the login request's response. Any failure stops the spinner, and code 1 also makes the
 * remember-password and forgot-password controls clickable and shows the message. A success with
 * code 1 parses the user list and keeps the first entry. It then saves the user and credentials to
 * preferences, opens a per-user download database, reloads and pauses downloads, and schedules
 * LoginJumpTask to leave the screen 1.5 s later.
 */
package com.taltatia.activity;

import android.text.TextUtils;

import com.taltatia.app.ZsglApp;
import com.taltatia.bean.UserInfo;
import com.taltatia.bean.UserInfoData;
import com.taltatia.download.CourseBoxDbHelper;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.download.AppUtils;
import com.taltatia.download.CourseDao;
import com.taltatia.download.CourseDownloadManager;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.ToastUtils;

final class LoginResultCallback implements ResultCallback {

	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String msg) {
		if (this.activity.spinnerAnimation != null) {
			this.activity.loginSpinner.clearAnimation();
		}
		switch (code) {
		case 1:
			this.activity.rememberRow.setClickable(true);
			this.activity.rememberCheckBox.setClickable(true);
			this.activity.forgetPasswordText.setClickable(true);
			ToastUtils.showToast(this.activity, msg);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onSucceedResult(int code, String result) {
		String userID = null;
		switch (code) {
		case 1:
			UserInfoData userInfoData = GsonUtil.fromJson(
					result, UserInfoData.class);
			// userInfo starts as an empty object, so the check below depends on userID staying
			// null when the response has no users.
			UserInfo userInfo = new UserInfo();
			String userName = null;
			if ((userInfoData != null)
					&& (userInfoData.Data.size() > 0)) {
				userInfo = userInfoData.Data.get(0);
				userID = userInfo.UserId;
				userName = userInfo.UserName;
			}
			// When parsing gave nothing or the first user has an empty id, only a toast is shown
			// and nothing is saved.
			if ((userInfo == null)
					|| (TextUtils.isEmpty(userID))) {
				ToastUtils.showToast(this.activity, "登录失败,请重试");
				break;
			}
			UserInfo.saveUserInfo(userInfo);
			SettingsPrefs.putString("USER_ID", userID);
			SettingsPrefs.putBoolean("IS_LOGIN", true);
			// LOGIN_USER_NAME keeps the name typed on the login screen, while USER_NAME keeps the
			// name returned by the server.
			SettingsPrefs.putString("LOGIN_USER_NAME",
					this.activity.userName);
			SettingsPrefs.putString("USER_NAME", userName);
			SettingsPrefs.putString("PASS_WORD",
					this.activity.password);
			SettingsPrefs.putString("USER_AVATAR",
					userInfo.Avatar);
			// each user gets a separate download database
			CourseDao.dbName = AppUtils
					.stripSymbols(SettingsPrefs
							.getString("USER_ID"))
					+ "_zhshgl_download";
			// The helper is rebuilt after dbName is set and before the download manager reloads,
			// so that reload runs against this user's database.
			CourseDao.helper = new CourseBoxDbHelper(
					ZsglApp.getAppContext(), CourseDao.dbName);
			CourseDownloadManager.getInstance().loadData();
			CourseDownloadManager.getInstance().pause();
			// After 1500 ms, LoginJumpTask posts message 0, which LoginHandler turns into the move
			// to the main screen.
			AppUtils.runOnce(new LoginJumpTask(this), 1500L);
			break;
		default:
			break;
		}
	}
}
