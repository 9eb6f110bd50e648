/*
 * Issues the "CollectCourse" operation via SoapRequest.send on the worker thread and returns the
 * ResultMsg that BaseRequestTask passes to the callback.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 * 收藏课程任务
 */
final class CollectCourseTask extends BaseRequestTask {

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public CollectCourseTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"CollectCourse", false, params, BaseApi.context);
		} catch (ServerException e) {
			// On ServerException nothing is rethrown; null is returned, giving a failure callback
			// with the default message.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}

}
