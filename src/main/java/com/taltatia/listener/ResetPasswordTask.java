/*
 * Runs the "ResetPassword" operation through SoapRequest.send and returns the ResultMsg that
 * BaseRequestTask reports to the callback.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 *
 * @description 重置密码请求
 */
final class ResetPasswordTask extends BaseRequestTask{

	public ResetPasswordTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"ResetPassword", false, params, BaseApi.context);
		} catch (ServerException e) {
			// Null after a ServerException makes the callback's failure method run with the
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
