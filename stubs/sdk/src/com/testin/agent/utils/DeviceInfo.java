// Stand-in for Testin's com.testin.agent.utils.DeviceInfo: app and system facts for a crash report.
package com.testin.agent.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {

	public static JSONObject collectAppInfo(Context context) {
		JSONObject info = new JSONObject();
		try {
			info.put("pkg", context.getPackageName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static JSONObject collectSystemInfo() {
		JSONObject info = new JSONObject();
		try {
			info.put("model", Build.MODEL).put("os", Build.VERSION.RELEASE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
}
