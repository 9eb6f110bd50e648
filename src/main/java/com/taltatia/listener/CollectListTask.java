/*
 * Fetches via the "GetCollectList" operation of SoapRequest.send, returning the ResultMsg for
 * BaseRequestTask to hand to the callback on the UI thread.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 * 获取课程收藏列表任务
 */
final class CollectListTask extends BaseRequestTask{

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public CollectListTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}
	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"GetCollectList", false, params, BaseApi.context);
		} catch (ServerException e) {
			// Null after a ServerException means the callback sees the fallback failure text
			// instead of an error.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}

}
