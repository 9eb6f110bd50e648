/*
 * One static call that sends GetDocumentList through a new SoapCallTask. The constructor only
 * stores the shared context in BaseApi.
 */
package com.taltatia.listener;

import android.content.Context;

/**
 * 资料查询接口请求类
 */
public final class VideoApi extends BaseApi {

	public VideoApi(Context context) {
		super(context);
	}

	/** 资料列表 */
	public static void request(RequestParams params, ResultCallback callback) {
		new SoapCallTask("GetDocumentList", params, callback).start("");
	}
}
