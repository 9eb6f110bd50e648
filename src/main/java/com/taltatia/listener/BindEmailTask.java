/*
 * Calls the "BindEmail" operation through SoapRequest.send with the service URL, params and
 * BaseApi.context; BaseRequestTask reports the returned ResultMsg to the callback.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 *
 * @description 用户绑定邮箱网络请求实现
 */
final class BindEmailTask extends BaseRequestTask{

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public BindEmailTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"BindEmail", false, params, BaseApi.context);
		} catch (ServerException e) {
			// The exception is only printed, so null goes back and the callback gets the fallback
			// failure message.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}
}
