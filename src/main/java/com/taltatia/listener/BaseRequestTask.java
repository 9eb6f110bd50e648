/*
 * Base AsyncTask for one request: start() executes it, doInBackground calls doRequest on a worker
 * thread, and onPostExecute maps the ResultMsg onto the callback's success or failure method on
 * the UI thread. An AsyncTask runs only once, so each request needs a new instance.
 */
package com.taltatia.listener;

import android.os.AsyncTask;
import android.util.Log;

import com.taltatia.bean.ResultCode;
import com.taltatia.bean.ResultMsg;

/**
 * 请求异步任务基类
 *
 */
public class BaseRequestTask extends AsyncTask {
	
	protected ResultCallback callback;
	protected RequestParams params;

	/**
	 * 构造器
	 * @param params 请求参数
	 * @param callback 结果回调
	 */
	public BaseRequestTask(RequestParams params, ResultCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	/**
	 * 执行请求时回调
	 * @return 请求的结果
	 */
	protected ResultMsg doRequest() {
		// Subclasses override this; left as is, the callback always receives the fallback failure
		// message.
		return null;
	}
	
	/**
	 * 开始网络请求
	 * @param p 执行参数
	 */
	final void start(String p) {
		Log.d("execute", "execute");
		super.execute(p);
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return doRequest();
	}

	
	@Override
	protected void onPostExecute(Object result) {
		ResultMsg results = (ResultMsg) result;
		int code = params.getCode();
		
		if (callback != null) {
			// 错误码5表示请求成功
			if (results != null && ResultCode.RESULT_SUCCESS == results.getErrorCode()) {
				callback.onSucceedResult(code, results.getErrorStr());
			} else {
				callback.onFailedResult(code, results != null ? results.getErrorStr() : "数据异常，请稍后重试");
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
