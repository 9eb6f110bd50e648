/*
 * setProgress keeps progress within 0..max, and onDraw splits the padded width between the reached
 * line, the text and the unreached line.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat progress bar with the percent written where the reached part ends: reached line, text,
 * then the unreached line. Without the text the two lines meet.
 */
public class NumberProgressBar extends View {

	private int max = 100;
	private int progress;
	private boolean textVisible = true;
	private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The sizes are in dp, scaled to pixels: at density 2 the reached line is 4 px and the
		// text 20 px.
		float density = getResources().getDisplayMetrics().density;
		reachedPaint.setColor(Color.rgb(66, 145, 241));
		reachedPaint.setStrokeWidth(2 * density);
		unreachedPaint.setColor(Color.rgb(204, 204, 204));
		unreachedPaint.setStrokeWidth(1 * density);
		textPaint.setColor(Color.rgb(66, 145, 241));
		textPaint.setTextSize(10 * density);
	}

	public void setMax(int max) {
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	public void setProgress(int progress) {
		// Clamped against the current max, so 150 with max 100 is stored as 100.
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public void setProgressTextVisibility(ProgressVisibility visibility) {
		textVisible = visibility == ProgressVisibility.Visible;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// One line of text plus the vertical padding; resolveSize lets an exact or smaller parent
		// size win.
		int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float centerY = getHeight() / 2f;
		// Integer division truncates: progress 1 of max 3 shows "33%".
		String text = progress * 100 / max + "%";
		float textWidth = textVisible ? textPaint.measureText(text) : 0;
		// Only the width left after the text is shared out, so at full progress the text ends at
		// the right padding. With width 200, text 20 and progress 50 of 100, the line ends 90 px
		// in.
		float reachedEnd = left + (width - textWidth) * progress / max;
		canvas.drawLine(left, centerY, reachedEnd, centerY, reachedPaint);
		if (textVisible) {
			// The baseline is shifted so the text is centred on the lines.
			canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
		// The unreached line starts after the text.
		canvas.drawLine(reachedEnd + textWidth, centerY, left + width, centerY, unreachedPaint);
	}
}
