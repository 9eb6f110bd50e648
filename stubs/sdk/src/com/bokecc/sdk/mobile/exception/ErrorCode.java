// Stand-in for the CC video SDK's error codes com.bokecc.sdk.mobile.exception.ErrorCode.
package com.bokecc.sdk.mobile.exception;

public enum ErrorCode {
	NETWORK_ERROR(-10), PROCESS_FAIL(-11), INVALID_REQUEST(-12);

	private final int value;

	ErrorCode(int value) {
		this.value = value;
	}

	public int Value() {
		return value;
	}
}
