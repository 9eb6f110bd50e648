package com.taltatia.listener;

import android.content.Context;

/**
 * 接口请求集成类的基类：保存请求任务使用的上下文
 */
public class BaseApi {

	/**
	 * 最近一次构造时传入的上下文，请求任务从这里读取
	 */
	public static Context context;

	/**
	 * Each construction of any subclass replaces the shared static context for all later requests.
	 */
	public BaseApi(Context context) {
		BaseApi.context = context;
	}
}
