// Stand-in for Baidu push's com.baidu.android.pushservice.PushManager. It plays the push server on the
// device: keeps the on/off state, and startWork/stopWork answer at once with a bind/unbind broadcast
// (ids made and kept on the device) to the app's receiver, which FrontiaPushMessageReceiver dispatches.
// A notification click is the broadcast ACTION_NOTIFICATION_CLICK with the extras below.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushManager {

	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
	/** RECEIVE: which call answers (METHOD_*), its error code (0 = success) and request id. */
	public static final String EXTRA_METHOD = "method";
	public static final String EXTRA_ERROR_CODE = "error_msg";
	public static final String EXTRA_REQUEST_ID = "request_id";
	public static final String METHOD_BIND = "method_bind";
	public static final String METHOD_UNBIND = "method_unbind";
	/** RECEIVE bind: the ids. */
	public static final String EXTRA_APP_ID = "app_id";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_CHANNEL_ID = "channel_id";
	/** MESSAGE: the message; NOTIFICATION_CLICK: title and content; both: custom content JSON. */
	public static final String EXTRA_MESSAGE = "message_string";
	public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
	public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";
	public static final String EXTRA_CUSTOM_CONTENT = "extra_extra_custom_content";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
	}

	public static boolean isPushEnabled(Context context) {
		return prefs(context).getBoolean("enabled", false);
	}

	public static void startWork(Context context, int loginType, String apiKey) {
		prefs(context).edit().putBoolean("enabled", true).commit();
		Intent intent = answer(context, METHOD_BIND);
		intent.putExtra(EXTRA_APP_ID, apiKey);
		intent.putExtra(EXTRA_USER_ID, deviceId(context, "user_id"));
		intent.putExtra(EXTRA_CHANNEL_ID, deviceId(context, "channel_id"));
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
		prefs(context).edit().putBoolean("enabled", false).commit();
		context.sendBroadcast(answer(context, METHOD_UNBIND));
	}

	private static Intent answer(Context context, String method) {
		Intent intent = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName());
		intent.putExtra(EXTRA_METHOD, method);
		intent.putExtra(EXTRA_ERROR_CODE, 0);
		intent.putExtra(EXTRA_REQUEST_ID, UUID.randomUUID().toString());
		return intent;
	}

	/** A numeric id made once on this device and kept. */
	private static String deviceId(Context context, String key) {
		String id = prefs(context).getString(key, null);
		if (id == null) {
			id = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
			prefs(context).edit().putString(key, id).commit();
		}
		return id;
	}
}
