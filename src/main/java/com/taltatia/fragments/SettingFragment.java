/*
 * Runs the system settings screen. onCreateView inflates the layout; onActivityCreated then sets
 * up the header from that view and the rows from the activity. The WiFi and push switches start
 * from saved settings and write back on change, and the push switch also starts or stops the push
 * service. The version row shows a loading dialog and sends a version check. versionCallback gets
 * the reply, and showUpgradeDialog builds an optional or a forced upgrade dialog.
 */
package com.taltatia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.GetTokenPage;

import com.b.a.f;
import com.baidu.android.pushservice.PushManager;
import com.taltatia.R;
import com.taltatia.activity.AboutUsActivity;
import com.taltatia.activity.FeedBackActivity;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.activity.VideoDownloadManagementActivity;
import com.taltatia.bean.VersionsInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.listener.UpgradeRequest;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.slidingmenu.widget.SlidingMenu;
import com.taltatia.ui.widget.ConfirmDialog;
import com.taltatia.ui.widget.CustomSwitchButton;
import com.taltatia.ui.widget.LoadingDialog;

/**
 * 系统设置
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Static and set in onActivityCreated; static showUpgradeDialog uses it as the dialog context,
	 * so it works only after that call.
	 */
	static SlidingActivity activity;
	private RelativeLayout settingsView;
	private TextView titleText;
	private ImageView headerImage;
	private RelativeLayout shareItem, settingItemH, settingItemI, settingItemJ,
			aboutUsItem, feedbackItem, versionItem, downloadItem;
	private CustomSwitchButton wifiSwitch, pushSwitch;
	private TextView versionText;
	LoadingDialog loadingDialog;
	/**
	 * Request type code given to RequestParams for the version check.
	 */
	static final int requestTypeCode = 1;
	ResultCallback versionCallback = new SettingVersionCallback(this);

	/**
	 * 显示版本升级对话框
	 */
	static void showUpgradeDialog(SettingFragment fragment, String forceUpdate,
			VersionsInfo info) {
		// forceUpdate must not be null. A value that matches neither constant shows no dialog.
		if (forceUpdate.equals(VersionsInfo.APK_ISUPDATE_FALSE)) {
			// Each '@' in Description becomes a line break, so "a@b" shows as two lines.
			String message = fragment.getString(R.string.app_name) + "已经升至"
					+ info.VersionNum + "版本\n"
					+ info.Description.replaceAll("@", "\n");
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setTitle("版本升级");
			dialog.setMessage(message);
			dialog.setPositiveText("立即升级");
			dialog.setNegativeText("取消");
			dialog.setPositiveListener(new SettingUpdateLinkListener(fragment,
					dialog, info));
			dialog.setNegativeListener(new SettingUpdateCancelListener(fragment, dialog));
			dialog.show();
		} else if (forceUpdate.equals(VersionsInfo.APK_ISUPDATE_TRUE)) {
			// The forced message comes from a format resource, filled in with the app name,
			// version number and reworked description in that order.
			String message = String.format(fragment.getString(R.string.versions_update_tip),
					fragment.getString(R.string.app_name), info.VersionNum,
					info.Description.replaceAll("@", "\n"));
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setTitle("版本升级");
			dialog.setMessage(message);
			dialog.setPositiveText("立即升级");
			dialog.setNegativeText("取消");
			dialog.setForceMode();
			// Not cancelable, so the back key and outside taps cannot close the forced dialog.
			// setForceMode hides the cancel button, so only confirm closes it.
			dialog.setCancelable(false);
			dialog.setPositiveListener(new SettingForcedUpdateLinkListener(fragment,
					dialog, info));
			dialog.setNegativeListener(new SettingForcedUpdateCancelListener(fragment,
					dialog));
			dialog.show();
		}
	}

	public static void configureSlidingMenu(SlidingMenu sm) {
		// The menu returns to the content view before the touch mode is set.
		sm.setMode(0);
		sm.showContent();
		sm.setTouchModeAbove(1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (SlidingActivity) getActivity();
		// Header views are found in settingsView, but the rows are found through the activity's
		// whole view tree.
		titleText = (TextView) settingsView
				.findViewById(R.id.header_title_text);
		headerImage = (ImageView) settingsView.findViewById(R.id.header_image);
		FrameLayout leftButton = (FrameLayout) settingsView
				.findViewById(R.id.header_left_button_container);
		leftButton.setOnClickListener(this);
		((FrameLayout) settingsView
				.findViewById(R.id.header_right_button_container))
				.setVisibility(View.GONE);

		shareItem = (RelativeLayout) activity.findViewById(R.id.setting_item_A);
		settingItemH = (RelativeLayout) activity
				.findViewById(R.id.setting_item_H);
		settingItemI = (RelativeLayout) activity
				.findViewById(R.id.setting_item_I);
		settingItemJ = (RelativeLayout) activity
				.findViewById(R.id.setting_item_J);
		aboutUsItem = (RelativeLayout) activity
				.findViewById(R.id.setting_item_B);

		feedbackItem = (RelativeLayout) activity
				.findViewById(R.id.setting_item_C);
		versionItem = (RelativeLayout) activity
				.findViewById(R.id.setting_item_D);
		versionText = (TextView) activity
				.findViewById(R.id.setting_version_text);
		versionText.setText(getString(R.string.settings_version_description)
				+ AppUtils.getVersionName());
		downloadItem = (RelativeLayout) activity
				.findViewById(R.id.setting_item_E);

		shareItem.setOnClickListener(this);
		settingItemJ.setOnClickListener(this);
		aboutUsItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		versionItem.setOnClickListener(this);
		downloadItem.setOnClickListener(this);

		wifiSwitch = (CustomSwitchButton) activity
				.findViewById(R.id.setting_item_H_checkbox);
		// Both switches read true when the setting has never been saved.
		wifiSwitch.setChecked(SettingsPrefs.getBoolean("IS_WIFI", true));
		wifiSwitch.setOnCheckedChangeListener(this);
		pushSwitch = (CustomSwitchButton) activity
				.findViewById(R.id.setting_item_I_checkbox);
		pushSwitch.setChecked(SettingsPrefs
				.getBoolean("IS_PUSH", true));
		pushSwitch.setOnCheckedChangeListener(this);

		headerImage.setImageResource(R.drawable.nav_setting);
		titleText.setText("系统设置");
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == wifiSwitch) {
			// WiFi 开关
			Log.w("log", "sbtnWIFI==" + isChecked);
			SettingsPrefs.putBoolean("IS_WIFI", isChecked);

		} else if (buttonView == pushSwitch) {
			// 启停推送
			Log.w("log", "sBtnPush==" + isChecked);
			SettingsPrefs.putBoolean("IS_PUSH", isChecked);
			// This re-reads the value just written, so the branch follows isChecked. The API key
			// comes from the manifest meta-data named api_key.
			if (SettingsPrefs.getBoolean("IS_PUSH", true)) {
				PushManager.startWork(activity, 0,
						AppUtils.getMetaData(activity, "api_key"));
			} else {
				PushManager.stopWork(activity);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent it;
		// Only the rows given this listener in onActivityCreated, plus the header's left button,
		// reach this switch.
		switch (v.getId()) {
		case R.id.header_left_button_container:
			activity.toggleSlidingMenu();
			break;
		case R.id.setting_item_A:

			it = new Intent();
			it.setClass(activity, GetTokenPage.class);
			startActivity(it);
			break;
		case R.id.setting_item_B:

			it = new Intent();
			it.setClass(activity, AboutUsActivity.class);
			startActivity(it);
			break;
		case R.id.setting_item_C:

			it = new Intent();
			it.setClass(activity, FeedBackActivity.class);
			startActivity(it);
			break;
		case R.id.setting_item_D:

			// The dialog is created on the first check and reused after that.
			if (loadingDialog == null)
				loadingDialog = new LoadingDialog(activity, "版本检测中...请稍候~",
						R.anim.dialog_loading);
			loadingDialog.show();
			// The request object is built with the activity before the static check is called.
			new UpgradeRequest(activity);
			RequestParams params = new RequestParams(requestTypeCode);
			// Sends the app's current version name and a fixed sourceId of "2"; the reply goes to
			// versionCallback.
			params.put("versionNum", AppUtils.getVersionName());
			params.put("sourceId", "2");
			UpgradeRequest.checkVersion(params, versionCallback);
			break;
		case R.id.setting_item_E:

			it = new Intent();
			it.setClass(activity, VideoDownloadManagementActivity.class);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		settingsView = (RelativeLayout) inflater.inflate(R.layout.fragment_setting, null);
		return settingsView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the call in onResume, and both pass the same label.
		f.b("MoreActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		f.a("MoreActivity");
	}
}
