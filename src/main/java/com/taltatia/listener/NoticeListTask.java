/*
 * Fetches through the "GetUserNoticeList" operation of SoapRequest.send, returning the ResultMsg
 * for BaseRequestTask to report to the callback on the UI thread.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;
import com.taltatia.prefs.StoragePaths;

/**
 *
 * @description 获取用户所有通知的列表网络数据请求
 */
final class NoticeListTask extends BaseRequestTask{

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public NoticeListTask(RequestParams params, ResultCallback callback) {
		super(params, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg result = null;
		try {
			result = SoapRequest.send(StoragePaths.getServiceUrl(), 
					"GetUserNoticeList", false, params, BaseApi.context);
		} catch (ServerException e) {
			// A ServerException is printed only; the null return ends in onFailedResult with the
			// default message.
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return doRequest();
	}
}
