/*
 * Clipping happens in onDraw before the ImageView draws, so the image is cut at the corners. The
 * radius starts at 0, which gives square corners until setBorderRectRoundRadius sets one.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that, once enableRoundRect is called, draws its image inside rounded corners. */
public class CustomImageView extends ImageView {

	private boolean roundRect;
	private float radius;
	private final Path clipPath = new Path();

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void enableRoundRect() {
		roundRect = true;
		invalidate();
	}

	public void setBorderRectRoundRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (roundRect) {
			// The path is rebuilt on every draw, so it follows the view's current width and height
			// after a resize.
			clipPath.reset();
			clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
			canvas.clipPath(clipPath);
		}
		super.onDraw(canvas);
	}
}
