/*
 * Two static calls, GetVersionInfo and BindPushUser, each sent through a new SoapCallTask started
 * at once. Constructing an instance only sets BaseApi's shared context.
 */
package com.taltatia.listener;

import android.content.Context;

/**
 * 版本更新与推送绑定请求类
 */
public final class UpgradeRequest extends BaseApi {

	public UpgradeRequest(Context context) {
		super(context);
	}

	/** 检查新版本 */
	public static void checkVersion(RequestParams params, ResultCallback callback) {
		new SoapCallTask("GetVersionInfo", params, callback).start("");
	}

	/** 绑定推送用户 */
	public static void submit(RequestParams params, ResultCallback callback) {
		new SoapCallTask("BindPushUser", params, callback).start("");
	}
}
