/*
 * Draws a circular countdown: a ring outline, the remaining count (max minus progress) in the
 * middle, and an arc swept counterclockwise from twelve o'clock in proportion to progress. The
 * constructor reads appearance from the RoundProgressBar styleable. setProgress clamps the value
 * and posts a redraw, and onDraw rebuilds every shape from the fields on each pass using one
 * shared Paint. disappear only flips a flag that the next onDraw reads.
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

public class RingProgressBarDisappear extends View {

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
    /**
     * Set by disappear and never cleared; onDraw only uses it to decide whether roundColor is
     * loaded onto the paint before the ring is drawn.
     */
    private boolean disappearing;


    private static final int STROKE = 0;
    private static final int FILL = 1;

    public RingProgressBarDisappear(Context context) {
        this(context, null);
    }

    public RingProgressBarDisappear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public RingProgressBarDisappear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();

        // Attributes are read by index: 0 ring colour, 1 progress colour, 2 stroke width, 3 text
        // colour, 4 text size, 5 max, 6 showText, 7 style.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        roundColor = mTypedArray.getColor(0, Color.RED);
        progressColor = mTypedArray.getColor(1, Color.GREEN);
        textColor = mTypedArray.getColor(3, Color.GREEN);
        textSize = mTypedArray.getDimension(4, 40);
        strokeWidth = mTypedArray.getDimension(2, 20);
        max = mTypedArray.getInteger(5, 100);
        showText = mTypedArray.getBoolean(6, true);
        style = mTypedArray.getInt(7, 0);

        mTypedArray.recycle();

    }

    /**
     * Does not invalidate, so the flag takes effect at the next redraw, for example the one
     * setProgress posts.
     */
    public final void disappear() {
        disappearing = true;
    }

    public final synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public final synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are pinned to it, so the centre text bottoms out at "00" and the arc
        // closes fully.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Insets the radius by half the stroke so the stroke's outer edge meets the view edge:
        // width 200 and stroke 20 give centre 100 and radius 90. Only the width is read, for both
        // coordinates.
        int radius = (int) (centre - strokeWidth / 2); //圆环的半径
        if (disappearing) {
            paint.setColor(roundColor); //设置圆环的颜色
        }
        // setAlpha after setColor overrides the colour's alpha, so this ring is stroked fully
        // transparent whichever colour is on the paint.
        paint.setAlpha(0x0); //圆环透明
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        Log.e("log",""+centre);

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        String text = (max - progress) + "";
        float textWidth = paint.measureText(text);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        if (showText && style == STROKE) {
            // Remaining values below 10 get a leading zero, e.g. max 100 and progress 95 draw
            // "05"; this branch offsets x by half the text size instead of the measured width.
            if ((max -progress) < 10){
                String str = "0"+(max -progress);
                canvas.drawText(str, centre - textSize / 2, centre  + textSize / 2, paint);
            }else {
                canvas.drawText((max -progress) + "", centre - textWidth / 2, centre  + textSize / 2, paint);
            }
        }
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // Integer arithmetic with a negative sweep from -90 draws counterclockwise:
                // progress 25 of 100 gives -9000 / 100 = -90 degrees, a quarter ring. max must be
                // nonzero here.
                canvas.drawArc(oval, -90, -360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(oval, -90, -360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            }
            default: {
                break;
            }
        }

    }


}
