/*
 * A settings screen whose rows open other screens (token page, about us, feedback, download
 * manager) or start a version check, and whose two switches store the Wi-Fi and push flags in
 * SettingsPrefs. A version-row click shows a loading dialog and sends the current version name to
 * UpgradeRequest, with the one MoreVersionCallback built around this activity. The static
 * showUpgradeDialog takes the activity plus a VersionsInfo and builds either an optional or a
 * forced upgrade dialog. The push switch also starts or stops the push service at once. onResume
 * and onPause report this page's start and end to the statistics agent under the same page name.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.GetTokenPage;

import com.stats.agent.StatisticsAgent;
import com.baidu.android.pushservice.PushManager;
import com.taltatia.R;
import com.taltatia.bean.VersionsInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.listener.ResultCallback;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.UpgradeRequest;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.ConfirmDialog;
import com.taltatia.ui.widget.CustomSwitchButton;
import com.taltatia.ui.widget.LoadingDialog;

public class MoreActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	private LinearLayout contentLayout;
	private RelativeLayout tokenLayout,wifiLayout,pushLayout,shareLayout,aboutUsLayout,feedbackLayout,versionLayout,downloadLayout;
	private TextView versionText;
	private CustomSwitchButton wifiSwitch,pushSwitch;
	private final int swipeMode = 1;
	LoadingDialog loadingDialog;
	/**
	 * Built once with this activity and passed to every version check, so repeated clicks all
	 * report to the same callback object.
	 */
	ResultCallback requestCallback=new MoreVersionCallback(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes the inherited canSwipeBack flag along with the layout.
		setContentView(R.layout.activity_more, canSwipeBack);
		titleBarNextAndBack();
		titleBar.setRightVisible(false);
		titleBar.setTitle("系统设置");
		titleBar.showLeft();
	
		contentLayout = (LinearLayout) findViewById(R.id.more_content_lay);
		contentLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.custom_zoom_page_in));
		tokenLayout = (RelativeLayout) findViewById(R.id.more_token);
		wifiLayout = (RelativeLayout) findViewById(R.id.more_wifi);
		pushLayout = (RelativeLayout) findViewById(R.id.more_push);
		shareLayout = (RelativeLayout) findViewById(R.id.more_share);
		aboutUsLayout = (RelativeLayout) findViewById(R.id.more_about_us);
		feedbackLayout = (RelativeLayout) findViewById(R.id.more_feedback);
		versionLayout = (RelativeLayout) findViewById(R.id.more_version);
		versionText = (TextView) findViewById(R.id.more_version_text);
		// The label is the string resource followed by AppUtils.getVersionName(), the same value
		// later sent as versionNum in the version check.
		versionText.setText(getString(R.string.more_version)+AppUtils.getVersionName());
		downloadLayout= (RelativeLayout) findViewById(R.id.more_download_manager);
		// The Wi-Fi and push rows get no click listener here; only their switches react, through
		// onCheckedChanged.
		tokenLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		downloadLayout.setOnClickListener(this);
		wifiSwitch = (CustomSwitchButton) findViewById(R.id.sbtn_more_wifi);
		// The stored value is applied before the listener is attached, so restoring it does not
		// fire onCheckedChanged and does not write the value back or restart push. With no stored
		// key the default is true, so both switches start on.
		wifiSwitch.setChecked(SettingsPrefs.getBoolean("IS_WIFI", true));
		wifiSwitch.setOnCheckedChangeListener(this);
		pushSwitch = (CustomSwitchButton) findViewById(R.id.sbtn_more_push);
		pushSwitch.setChecked(SettingsPrefs.getBoolean("IS_PUSH", true));
		pushSwitch.setOnCheckedChangeListener(this);
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids with no case do nothing.
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		case R.id.more_token:
			Intent intent1 = new Intent();
			intent1.setClass(MoreActivity.this, GetTokenPage.class);
			startActivity(intent1);
			// The new page slides in while this page uses custom_inactive as its exit animation.
			overridePendingTransition(R.anim.custom_page_slide_in, R.anim.custom_inactive);
			break;

		case R.id.more_about_us:

			Intent intent = new Intent();
			intent.setClass(MoreActivity.this, AboutUsActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.custom_page_slide_in, R.anim.custom_inactive);
			break;

		case R.id.more_feedback:

			Intent intent2 = new Intent();
			intent2.setClass(MoreActivity.this, FeedBackActivity.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.custom_page_slide_in, R.anim.custom_inactive);
			break;

		case R.id.more_version:
			// The dialog is built on the first click only and reused on later clicks, so each
			// check shows the same instance.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(MoreActivity.this,"版本检测中...请稍候~",  R.anim.more_activity_loading);
			}
			loadingDialog.show();
			UpgradeRequest upRequest=new UpgradeRequest(this);
			RequestParams  rp=new RequestParams(1);
			// The server gets the installed version name as versionNum; the reply goes to
			// requestCallback.
			rp.put("versionNum", AppUtils.getVersionName());
			rp.put("sourceId", "2");
			upRequest.checkVersion(rp, requestCallback);
			break;
		case R.id.more_download_manager:
			Intent intent4 = new Intent();
			intent4.setClass(MoreActivity.this, VideoDownloadManagementActivity.class);
			startActivity(intent4);
			overridePendingTransition(R.anim.custom_page_slide_in, R.anim.custom_inactive);
			break;
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The two switches are told apart by reference, so this works only with the exact
		// instances found in onCreate.
		if (buttonView == wifiSwitch) {
			Log.w("log", "sbtnWIFI==" + isChecked);
			SettingsPrefs.putBoolean("IS_WIFI", isChecked);
		} else if (buttonView == pushSwitch) {
			Log.w("log", "sBtnPush==" + isChecked);
			SettingsPrefs.putBoolean("IS_PUSH", isChecked);
			// Reads back the value just stored, so the branch follows isChecked. The service key
			// is the api_key value taken through AppUtils.getMetaData.
			if (SettingsPrefs.getBoolean("IS_PUSH", true)) {
				PushManager.startWork(MoreActivity.this, 0,AppUtils.getMetaData(MoreActivity.this, "api_key"));
			} else {
				PushManager.stopWork(MoreActivity.this);
			}
		}
		
	}

	/**
	 * 显示版本升级对话框，"True"为强制升级，对话框不可取消
	 */
	static void showUpgradeDialog(MoreActivity activity, String isForced, VersionsInfo info) {
		// isForced is matched against the two VersionsInfo constants; a value equal to neither
		// shows no dialog. In both branches every "@" in the description becomes a line break, so
		// "a@b" is shown as two lines.
		if (isForced.equals(VersionsInfo.APK_ISUPDATE_FALSE)) {
			String message = activity.getString(R.string.app_name) + "已经升至" + info.VersionNum + "版本\n"
					+ info.Description.replaceAll("@", "\n");
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setTitle("版本升级");
			dialog.setMessage(message);
			dialog.setPositiveText("立即升级");
			dialog.setNegativeText("取消");
			// The confirm listener gets the dialog and the version info, and the cancel listener
			// gets only the dialog.
			dialog.setPositiveListener(new UpdateLinkClickListener(activity, dialog, info));
			dialog.setNegativeListener(new UpdateCancelClickListener(activity, dialog));
			dialog.show();
		} else if (isForced.equals(VersionsInfo.APK_ISUPDATE_TRUE)) {
			// force_upgrade_message is filled with three arguments in this order: app name,
			// version number, description.
			String message = String.format(activity.getString(R.string.force_upgrade_message), activity.getString(R.string.app_name), info.VersionNum,
					info.Description.replaceAll("@", "\n"));
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setTitle("版本升级");
			dialog.setMessage(message);
			dialog.setPositiveText("立即升级");
			dialog.setNegativeText("取消");
			// In forced mode, setCancelable(false) stops back and outside taps from closing the
			// dialog. setForceMode hides the cancel button, so only confirm closes it.
			dialog.setForceMode();
			dialog.setCancelable(false);
			// The forced dialog uses its own listener classes, unlike the optional dialog's
			// UpdateLinkClickListener and UpdateCancelClickListener.
			dialog.setPositiveListener(new UpdateLinkOkClickListener(activity, dialog, info));
			dialog.setNegativeListener(new UpdateLaterClickListener(activity, dialog));
			dialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// "MoreActivity" must match the name passed to onPageEnd in onPause so the two calls pair
		// up.
		StatisticsAgent.onPageStart("MoreActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd("MoreActivity");
	}
}
