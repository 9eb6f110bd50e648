package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;

final class MyErrorQuestionListTask extends BaseRequestTask {

	public MyErrorQuestionListTask(RequestParams para, ResultCallback callback) {
		super(para, callback);
	}

	/**
	 * Sends MyErrorQuestionList with params; a ServerException is printed and swallowed, so null is
	 * returned instead.
	 */
	@Override
	protected final ResultMsg doRequest() {
		// The params passed to doInBackground are ignored; only the params from the constructor go
		// into the request.
		ResultMsg respMsg = null;
		try {
			respMsg = SoapRequest.send(
					StoragePaths.getServiceUrl(), "MyErrorQuestionList", false, params, BaseApi.context);
		} catch (ServerException e) {
			e.printStackTrace();
		}
		return respMsg; 
	}
	  
	@Override
	protected final Object doInBackground(Object... params) {   
		return doRequest();
	}
}
