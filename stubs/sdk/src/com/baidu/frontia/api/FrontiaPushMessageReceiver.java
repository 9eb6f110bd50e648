// Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaPushMessageReceiver: dispatches the push
// broadcasts (actions and extras of the PushManager stand-in) to the app's callbacks.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	public abstract void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String custom = intent.getStringExtra(PushManager.EXTRA_CUSTOM_CONTENT);
		if (PushManager.ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra(PushManager.EXTRA_MESSAGE), custom);
		} else if (PushManager.ACTION_NOTIFICATION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra(PushManager.EXTRA_NOTIFICATION_TITLE),
					intent.getStringExtra(PushManager.EXTRA_NOTIFICATION_CONTENT), custom);
			// A click on a notification also opens the app at its launcher, as the push service does.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (launch != null) {
				context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		} else if (PushManager.ACTION_RECEIVE.equals(action)) {
			String method = intent.getStringExtra(PushManager.EXTRA_METHOD);
			int errorCode = intent.getIntExtra(PushManager.EXTRA_ERROR_CODE, 0);
			String requestId = intent.getStringExtra(PushManager.EXTRA_REQUEST_ID);
			// Only bind and unbind answers reach a callback in this stub, while the Baidu push
			// receiver also hands set, delete and list tag answers to onSetTags, onDelTags and
			// onListTags, which nothing here calls.
			if (PushManager.METHOD_BIND.equals(method)) {
				onBind(context, errorCode, intent.getStringExtra(PushManager.EXTRA_APP_ID),
						intent.getStringExtra(PushManager.EXTRA_USER_ID),
						intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID), requestId);
			} else if (PushManager.METHOD_UNBIND.equals(method)) {
				onUnbind(context, errorCode, requestId);
			}
		}
	}
}
