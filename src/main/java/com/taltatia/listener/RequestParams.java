/*
 * Mutable map of request values plus an int code that BaseRequestTask echoes to both callback
 * methods; the no-argument constructor leaves the code at 0, and put on an existing key replaces
 * its value.
 */
package com.taltatia.listener;

import java.util.HashMap;

/**
 * 网络请求参数类
 *
 */
public final class RequestParams {

	private HashMap<String, Object> values;
	
	private int code;
	
	/**
	 * 构造器
	 */
	public RequestParams() {
		values = new HashMap<String, Object>();
	}

	/**
	 * 返回请求参数编码
	 * @return 请求参数编码
	 */
	public final int getCode() {
		return code;
	}
	
	/**
	 * 返回请求参数值集合
	 * @return 请求参数值集合
	 */
	public final HashMap<String, Object> getValues() {
		return values;
	}
	
	/**
	 * 构造器
	 */
	public RequestParams(int code) {
		this.code = code;
		values = new HashMap<String, Object>();
	}

	/**
	 * 添加请求参数
	 */
	public final void put(String key, Object value) {
		values.put(key, value);
	}
	
}
