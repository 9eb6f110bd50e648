/*
 * An immutable pair of a result code and its text, both set in the constructor and only read
 * afterwards.
 */
package com.taltatia.bean;

/**
 * 网络请求结果：错误码（见 ResultCode）与结果文本（成功时为 JSON，失败时为提示信息）
 */
public final class ResultMsg {

	private final int errorCode;
	private final String errorStr;

	public ResultMsg(int errorCode, String errorStr) {
		this.errorCode = errorCode;
		this.errorStr = errorStr;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorStr() {
		return errorStr;
	}
}
