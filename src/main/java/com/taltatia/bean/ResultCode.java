/*
 * Integer status codes 0 through 6 that separate network, SOAP, account and unknown errors from
 * failure, success and no connection.
 */
package com.taltatia.bean;

public class ResultCode {
    public static final int NET_ERROR = 0;
    public static final int SOAP_ERROE = 1;
    public static final int ACCOUNT_ERROR = 2;
    public static final int UNKNOWN_ERROE = 3;
    public static final int RESULT_FAIL = 4;
    public static final int RESULT_SUCCESS = 5;
    public static final int NET_NOT_CONNECTED = 6;
}
