package com.taltatia.listener;

/**
 * 网络请求结果回调，code 为 RequestParams 的请求编码
 */
public interface ResultCallback {

	void onSucceedResult(int code, String result);

	void onFailedResult(int code, String msg);
}
