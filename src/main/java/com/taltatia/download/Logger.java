/*
 * Thin wrappers over android.util.Log; error passes msg through String.valueOf, so a null message
 * is logged as "null".
 */
package com.taltatia.download;

import android.util.Log;

/**
 * 日志工具类
 */
public final class Logger {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
