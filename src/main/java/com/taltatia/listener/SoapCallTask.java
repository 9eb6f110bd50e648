/*
 * Sends one SOAP call named by method to the service URL, using BaseApi's shared context. It
 * passes secret as false, so the parameters get logged. Subclasses only fix the method name.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 * 以给定的服务端方法名发送一次 SOAP 请求的任务
 */
class SoapCallTask extends BaseRequestTask {

	private final String method;

	SoapCallTask(String method, RequestParams params, ResultCallback callback) {
		super(params, callback);
		this.method = method;
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), method, false, params, BaseApi.context);
		} catch (ServerException e) {
			// A ServerException is only printed, and doRequest then returns null to
			// BaseRequestTask.
			e.printStackTrace();
		}
		return result;
	}
}
