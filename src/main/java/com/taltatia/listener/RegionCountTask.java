/*
 * Requests the "GetUserRegionCountInfo" operation via SoapRequest.send on the worker thread;
 * BaseRequestTask converts the returned ResultMsg into the matching callback.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 * @description 获取用户地区信息
 */
final class RegionCountTask extends BaseRequestTask {

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public RegionCountTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(),
					"GetUserRegionCountInfo", false, params, BaseApi.context);
		} catch (ServerException e) {
			// The null left by a ServerException is reported to the callback as a failure with the
			// fallback text.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}

}
