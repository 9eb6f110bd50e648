/*
 * Requests the "GetUserNewInfo" operation via SoapRequest.send and returns the ResultMsg that
 * BaseRequestTask converts into the callback's success or failure call.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 *
 * @description 获取提示信息数量网络数据请求
 */
final class UserNewInfoTask extends BaseRequestTask{

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public UserNewInfoTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"GetUserNewInfo", false, params, BaseApi.context);
		} catch (ServerException e) {
			// A swallowed ServerException leaves null, so onFailedResult runs with the default
			// message.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}
}
