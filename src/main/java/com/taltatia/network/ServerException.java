package com.taltatia.network;

/**
 * 服务端异常
 */
public class ServerException extends Exception {
}
