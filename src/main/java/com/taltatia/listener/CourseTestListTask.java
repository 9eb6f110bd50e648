/*
 * Requests the "GetCourseTestListByCourseId" operation via SoapRequest.send; BaseRequestTask turns
 * the returned ResultMsg into the callback's success or failure call on the UI thread.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 *
 * @description 获取用户课程测试数据
 */
final class CourseTestListTask extends BaseRequestTask{

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public CourseTestListTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"GetCourseTestListByCourseId", false, params, BaseApi.context);
		} catch (ServerException e) {
			// A ServerException yields null, which the base class reports through onFailedResult
			// with its fallback message.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}
}
