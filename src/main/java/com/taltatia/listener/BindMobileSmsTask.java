/*
 * Requests the "BindMobilSMSSend" operation via SoapRequest.send on the worker thread;
 * BaseRequestTask turns the ResultMsg it returns into a success or failure callback.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 *
 * @description 发送验证短信推送
 */
final class BindMobileSmsTask extends BaseRequestTask{

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public BindMobileSmsTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"BindMobilSMSSend", false, params, BaseApi.context);
		} catch (ServerException e) {
			// A ServerException leaves result null, which onPostExecute reports as a failure with
			// its default text.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}
}
