/*
 * Sends the "BindMobile" operation via SoapRequest.send and returns its ResultMsg for
 * BaseRequestTask to deliver to the callback.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 *
 * @description 用户绑定手机
 */
final class BindMobileTask extends BaseRequestTask{

	public BindMobileTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"BindMobile", false, params, BaseApi.context);
		} catch (ServerException e) {
			// After a ServerException the null result makes the callback's failure method run with
			// the fallback message.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}
}
