/*
 * Background task that sends the "SubmitPaper " SOAP method, with the params given to its
 * constructor, to the service URL from StoragePaths and returns the resulting ResultMsg. A
 * ServerException is printed and null is returned instead.
 */
package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;

final class SubmitPaperTask extends BaseRequestTask {

	public SubmitPaperTask(RequestParams para, ResultCallback callback) {
		super(para, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		ResultMsg respMsg = null;
		try {
			respMsg = SoapRequest.send(
					StoragePaths.getServiceUrl(), "SubmitPaper ", false, params, BaseApi.context);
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
