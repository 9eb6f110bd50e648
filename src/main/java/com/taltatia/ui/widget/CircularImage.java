/*
 * MaskedImage subclass whose mask is an opaque oval filling the whole view, so the image is
 * clipped to a circle, or to an ellipse when width and height differ.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final Bitmap createMask() {
		int w = getWidth();
		int h = getHeight();

		Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Under DST_IN only the mask's alpha counts, so any opaque colour would work the same.
		paint.setColor(0xFF000000);
		canvas.drawOval(new RectF(0, 0, getWidth(), getHeight()), paint);

		return mask;
	}
}
