package com.taltatia.listener;

import com.taltatia.bean.ResultMsg;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.network.ServerException;
import com.taltatia.network.SoapRequest;

final class DeleteCourseRecordTask extends BaseRequestTask {

	public DeleteCourseRecordTask(RequestParams para, ResultCallback callback) {
		super(para, callback);
	}

	@Override
	protected final ResultMsg doRequest() {
		// Stays null when send throws ServerException, which is only printed, so callers must
		// accept a null result.
		ResultMsg respMsg = null;
		try {
			respMsg = SoapRequest.send(
					StoragePaths.getServiceUrl(), "DeleteCourseRecord", false, params, BaseApi.context);
		} catch (ServerException e) {
			e.printStackTrace();
		}
		return respMsg; 
	}
	  
	/**
	 * The arguments are ignored; the request is built only from the params given to the constructor.
	 */
	@Override
	protected final Object doInBackground(Object... params) {   
		return doRequest();
	}
}
