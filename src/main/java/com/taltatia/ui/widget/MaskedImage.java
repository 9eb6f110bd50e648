/*
 * ImageView base that draws its drawable, stretched to the view bounds, into an offscreen layer,
 * then draws a subclass-made mask over it with DST_IN so only pixels under opaque mask areas
 * remain. The mask is made on first draw and reused until recycled; a resize does not rebuild it.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView {

	private static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	
	private Paint maskPaint;
	private Bitmap maskBitmap;

	public MaskedImage(Context context) {
		super(context);
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract Bitmap createMask();

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			try {
				if (maskPaint == null) {
					maskPaint = new Paint();
					// DST_IN keeps the image scaled by the mask's alpha; no filtering is needed
					// since the mask is drawn 1:1.
					maskPaint.setFilterBitmap(false);
					maskPaint.setXfermode(DST_IN_XFERMODE);
				}

				// The layer confines DST_IN to the image, leaving what the parent already drew
				// untouched.
				int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

				// Full-view bounds bypass scaleType, so the image is stretched to fit.
				drawable.setBounds(0, 0, getWidth(), getHeight());
				drawable.draw(canvas);

				if (maskBitmap == null || maskBitmap.isRecycled()) {
					maskBitmap = createMask();
				}

				canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
				canvas.restoreToCount(sc);
			} catch (Exception e) {
				// Any exception here is caught and printed to standard output, so that frame draws
				// no image.
				StringBuilder builder = new StringBuilder();
				builder.append("Attempting to draw with recycled bitmap. View ID = ");
				System.out.println("localStringBuilder==" + builder);
			}
		}
	}
}
