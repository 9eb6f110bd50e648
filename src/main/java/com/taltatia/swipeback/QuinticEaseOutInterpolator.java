/*
 * Ease-out curve f(t) = (t-1)^5 + 1: f(0)=0 and f(1)=1, with a fast start and slow finish.
 */
package com.taltatia.swipeback;

import android.view.animation.Interpolator;

/**
 * 五次幂渐变实现
 **/
public final class QuinticEaseOutInterpolator implements Interpolator {
	@Override
	public final float getInterpolation(float t) {
		t -= 1.0f;

		return t * t * t * t * t + 1;
	}
}
