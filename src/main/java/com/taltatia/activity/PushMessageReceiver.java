/*
 * Receives push-service callbacks and logs each one with its arguments under the class's simple
 * name. A successful bind or unbind sets or clears the bind flag in BindPreferences, and a bind
 * also stores any non-empty user id and channel id in SettingsPrefs. A notification click parses
 * the custom content JSON for RelationId and Type and re-sends them as a "startreceive" broadcast.
 * A pass-through message is parsed the same way but only logged.
 */
package com.taltatia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.taltatia.download.BindPreferences;
import com.taltatia.prefs.SettingsPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收推送服务传递过来的消息
 * 
 */
@SuppressLint("SimpleDateFormat")
public class PushMessageReceiver extends FrontiaPushMessageReceiver {
	public static final String tag = PushMessageReceiver.class.getSimpleName();

	/**
	 * 收到绑定结果
	 *
	 * @param context   上下文
	 * @param errorCode 错误码，0表示绑定成功
	 * @param appid     应用id
	 * @param userId    应用user id
	 * @param channelId 应用channel id
	 * @param requestId 向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
					   String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(tag, responseString);

		// 绑定成功，设置已绑定flag
		if (errorCode == 0) {
			BindPreferences.saveBindFlag(context, true);
		}

		// 保存百度用户id和通道id
		if (!TextUtils.isEmpty(userId)) {
			SettingsPrefs.putString("BAIDU_USERID", userId);
		}
		if (!TextUtils.isEmpty(channelId)) {
			SettingsPrefs.putString("BAIDU_CHANNELID", channelId);
		}
	}

	@Override
	public void onDelTags(Context context, int errorCode,
						  List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(tag, responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
						   String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d(tag, responseString);
	}

	@Override
	public void onMessage(Context context, String message,
						  String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.d(tag, messageString);

		// Invalid JSON, or a missing Type key, makes getString or the constructor throw
		// JSONException, which is caught and printed.
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("RelationId")
						&& !customJson.isNull("RelationId")) {
					customJson.getString("RelationId");

					customJson.getString("Type");

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onNotificationClicked(Context context, String title,
									  String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(tag, notifyString);

		// Both extras stay null when the custom content is empty, cannot be parsed, or has a null
		// or missing RelationId. If Type is missing, RelationId is already set but Type stays
		// null.
		String putStringExtra = null;
		String putStringExtra2 = null;
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("RelationId")
						&& !customJson.isNull("RelationId")) {
					putStringExtra = customJson.getString("RelationId");

					putStringExtra2 = customJson.getString("Type");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The broadcast is sent in every case, with whatever extras were found, under the action
		// string "startreceive".
		Intent intent = new Intent("startreceive");
		intent.putExtra("RelationId", putStringExtra);
		intent.putExtra("Type", putStringExtra2);

		context.sendBroadcast(intent);
	}

	@Override
	public void onSetTags(Context context, int errorCode,
						  List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(tag, responseString);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(tag, responseString);

		// 解绑定成功，设置未绑定flag，
		if (errorCode == 0) {
			BindPreferences.saveBindFlag(context, false);
		}
	}

}
