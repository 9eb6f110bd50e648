// Stand-in for the animation library's com.animation.view.ViewTransformHelper: sets the values on the View itself.
package com.animation.view;

import android.view.View;

public final class ViewTransformHelper {

	public static void setAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}

	public static void setTranslationX(View view, float x) {
		view.setTranslationX(x);
	}

	public static void setScaleX(View view, float scale) {
		view.setScaleX(scale);
	}

	public static void setScaleY(View view, float scale) {
		view.setScaleY(scale);
	}
}
