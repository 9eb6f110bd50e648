/*
 * Runs the "ChangePassword" operation through SoapRequest.send, passing true as the third argument
 * as UserLoginTask also does, and returns its ResultMsg to BaseRequestTask.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 *
 * @description 修改密码请求
 */
final class ChangePasswordTask extends BaseRequestTask{

	public ChangePasswordTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"ChangePassword", true, params, BaseApi.context);
		} catch (ServerException e) {
			// Failures are only printed; the null result becomes a failure callback with the
			// default text.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}

}
