/*
 * Draws a ring with a clockwise progress arc starting at three o'clock and, in stroke style, the
 * whole-number percentage centred inside. The constructor reads attributes from the
 * RoundProgressBar styleable. setProgress stores the value without any check and requests a
 * redraw. onDraw recomputes every shape from the fields with a single shared Paint.
 */
package com.taltatia.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.taltatia.guangda.R;

public class RoundProgressBar extends View {

    private Paint paint;
	private int roundColor;
	private int progressColor;
	private int textColor;
	private float textSize;
	private float strokeWidth;
	private int max;
	private int progress;
	private boolean showText;
	private int style;




	private static final int STROKE = 0;
	private static final int FILL = 1;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("CustomViewStyleable")
	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        paint = new Paint();

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

		roundColor = mTypedArray.getColor(0, Color.RED);
		progressColor = mTypedArray.getColor(1, Color.GREEN);
		textColor = mTypedArray.getColor(3, Color.GREEN);
		// With the attributes absent, the defaults are a 15 px text size and a 5 px stroke.
		textSize = mTypedArray.getDimension(4, 15);
		strokeWidth = mTypedArray.getDimension(2, 5);
		max = mTypedArray.getInteger(5, 100);
		showText = mTypedArray.getBoolean(6, true);
		style = mTypedArray.getInt(7, 0);

		mTypedArray.recycle();

	}

	/**
	 * 设置进度并重绘；postInvalidate 让非 UI 线程也能调用
	 */
	public synchronized void setProgress(int progress) {
		// No range check: values above max sweep past 360 degrees and show more than 100%, and
		// negative values sweep backwards.
		this.progress = progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centre = getWidth() / 2; //获取圆心的x坐标
		// Inset by half the stroke so the ring's outer edge touches the view's left and right
		// edges; only the width sets both coordinates.
		int radius = (int) (centre - strokeWidth / 2); //圆环的半径
		paint.setColor(roundColor); //设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); //设置空心
		paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
		paint.setAntiAlias(true);  //消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        Log.e("log",""+centre);

		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
		// Example: progress 37 of max 150 gives 0.2466..., which times 100 truncates to 24.
		int percent = (int)((float)((float)progress / (float)max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        String text = percent + "%";
		float textWidth = paint.measureText(text);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

		if (showText && style == STROKE) {
			canvas.drawText(percent + "%", centre - textWidth / 2, centre  + textSize / 2, paint); //画出进度百分比
		}
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
		paint.setColor(progressColor);  //设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

		switch (style) {
        case STROKE:
        {
        	paint.setStyle(Paint.Style.STROKE);
        	// Integer sweep: 37 of 150 is 13320 / 150 = 88 degrees clockwise from three o'clock;
        	// max must be nonzero.
        	canvas.drawArc(oval, 0, 360 * progress / max, false, paint);  //根据进度画圆弧
        	break;
        }
        case FILL:
        {
        	paint.setStyle(Paint.Style.FILL_AND_STROKE);
        	if(progress !=0){
        	canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  //根据进度画圆弧
        	}
        	break;
        	}
        default :
            break;
		}

	}


}
