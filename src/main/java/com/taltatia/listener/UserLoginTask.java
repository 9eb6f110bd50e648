/*
 * Runs the "UserLogin" operation through SoapRequest.send, passing true as the third argument like
 * ChangePasswordTask, and returns its ResultMsg to BaseRequestTask.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 *
 * @description 账户登录请求任务
 */
final class UserLoginTask extends BaseRequestTask {

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public UserLoginTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"UserLogin", true, params, BaseApi.context);
		} catch (ServerException e) {
			// On ServerException only the trace is printed; the null return becomes a failure
			// callback with the fallback message.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}
	
}
