/*
 * Sends the "UpdateUserNoticesState" operation through SoapRequest.send; BaseRequestTask turns the
 * returned ResultMsg into a success or failure callback on the UI thread.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 *
 * @description 消息标记为已读或未读网络请求
 */
final class UpdateNoticeStateTask extends BaseRequestTask{

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public UpdateNoticeStateTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"UpdateUserNoticesState", false, params, BaseApi.context);
		} catch (ServerException e) {
			// A ServerException only prints its trace; the null result then goes to onFailedResult
			// with the default text.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}	
}
