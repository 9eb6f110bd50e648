/*
 * A snapshot of display width, height and density taken when it is built; a later rotation does
 * not change it.
 */
package com.taltatia.download;

import android.util.DisplayMetrics;

/**
 * 屏幕参数
 */
public final class ScreenMetrics {

	public final int screenWidth;
	public final int screenHeight;
	public final float density;

	ScreenMetrics(DisplayMetrics metrics) {
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
	}
}
