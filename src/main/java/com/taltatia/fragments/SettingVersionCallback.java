/*
 * Receives the settings fragment's version-check result. Both paths cancel the loading dialog
 * first. On failure the error message is shown in a toast. On success the JSON is parsed as
 * VersionData, and the first entry's IsUpdate flag selects which form of the upgrade dialog to
 * show.
 */
package com.taltatia.fragments;

import com.taltatia.bean.VersionData;
import com.taltatia.bean.VersionsInfo;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

final class SettingVersionCallback implements ResultCallback {
    final SettingFragment fragment;

    SettingVersionCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailedResult(int requestCode, String errMessage) {
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.cancel();
        }

        // The failure toast appears for any request code, while the success path acts only on
        // requestTypeCode.
        ToastUtils.showToast(SettingFragment.activity, errMessage);
    }

    @Override
    public final void onSucceedResult(int requestCode, String result) {
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.cancel();
        }

        switch (requestCode) {
            case SettingFragment.requestTypeCode:
                VersionData versionData = GsonUtil.fromJson(result, VersionData.class);
                VersionsInfo version = null;
                // Only the first version entry counts. A null parse result, an empty Data list, or
                // an IsUpdate matching neither constant shows no dialog.
                if (versionData != null && !versionData.Data.isEmpty()) {
                    version = versionData.Data.get(0);
                }

                if (version != null && VersionsInfo.APK_ISUPDATE_FALSE.equals(version.IsUpdate)) {
                    SettingFragment.showUpgradeDialog(this.fragment, VersionsInfo.APK_ISUPDATE_FALSE, version);
                } else if (version != null && VersionsInfo.APK_ISUPDATE_TRUE.equals(version.IsUpdate)) {
                    SettingFragment.showUpgradeDialog(this.fragment, VersionsInfo.APK_ISUPDATE_TRUE, version);
                }
            default:
        }
    }
}
