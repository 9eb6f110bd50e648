/*
 * Parses with BigDecimal, so decimal and exponent text is accepted and the fraction dropped.
 */
package com.taltatia.download;

import java.math.BigDecimal;

/**
 * 服务端数字文本（页数、计数、以秒计的时间等）的解析。null、空或非数字文本为 0。
 */
public final class PageUtil {

	public static long parseLong(String text) {
		try {
			// " 12.9 " gives 12 and "1e3" gives 1000.
			return new BigDecimal(text.trim()).longValue();
		} catch (Exception e) {
			return 0;
		}
	}

	public static int toInt(String text) {
		return (int) parseLong(text);
	}
}
