package com.taltatia.download;

import java.math.BigDecimal;

/**
 * 服务端数字文本（页数、计数、以秒计的时间等）的解析。各个名字都是同一个解析：null、空或非数字文本为 0。
 */
public final class PageUtil {

	public static long parseLong(String text) {
		try {
			return new BigDecimal(text.trim()).longValue();
		} catch (Exception e) {
			return 0;
		}
	}

	public static int toInt(String text) {
		return (int) parseLong(text);
	}

	public static int parseInt(String text) {
		return toInt(text);
	}

	public static int parseCount(String text) {
		return toInt(text);
	}

	public static int getPageCount(String text) {
		return toInt(text);
	}

	public static int getMaxPage(String text) {
		return toInt(text);
	}

	public static int getTotalPage(String text) {
		return toInt(text);
	}

	public static int toPage(String text) {
		return toInt(text);
	}

	public static long parseTicks(String text) {
		return parseLong(text);
	}

	public static long parseTime(String text) {
		return parseLong(text);
	}

	public static long toSeconds(String text) {
		return parseLong(text);
	}

	public static long toTimestamp(String text) {
		return parseLong(text);
	}

	public static long dateToSeconds(String text) {
		return parseLong(text);
	}
}
