/*
 * Thin wrappers over android.util.Base64; NO_WRAP makes encode produce a single line without line
 * breaks.
 */
package com.taltatia.download;

import android.util.Base64;

/**
 * Base64 编解码
 */
public final class Base64Util {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
