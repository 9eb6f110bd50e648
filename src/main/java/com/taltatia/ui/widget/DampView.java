/*
 * ScrollView that stretches an attached ImageView downward while the finger drags and springs it
 * back on release. ACTION_DOWN records the image's bounds and the view sizes and creates a Damper;
 * ACTION_MOVE turns finger travel, through the Damper, into a new image height written to its
 * layout params; ACTION_UP starts a Scroller back to the height saved at down, which computeScroll
 * applies frame by frame. dispatchTouchEvent reads the image on every event, so setContentView has
 * to be called before touches arrive.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 继承自ScrollView的一个可以下拉回弹的自定义控件。
 * 
 * 不足：只适用于ImageView
 *
 */
public class DampView extends ScrollView {

	/** 描述上下拉动回弹的效果*/
	Damper damper;
	
	/** 滚动控制*/
	private Scroller scroller;

	/** 用于显示图片的控件*/
    ImageView contentView;

    /**
     * Image left and bottom at ACTION_DOWN; downBottom is the smallest height a move may set.
     */
    int downLeft;
    
    int downBottom;

    /** Damp Views的视图宽*/
    int viewWidth;
    /** Damp Views的视图高*/
    int viewHeight;

    /** 内容视图的高*/
    int contentHeight;

    /** 用户当前是否释放按键*/
    boolean releasing;

    /** 当前触摸位置*/
    float touchX, touchY;

    /** 按下的位置信息*/
    float downX, downY;
    
	public DampView(Context context) {
		super(context);

		scroller = new Scroller(context);
	}

	public DampView(Context context, AttributeSet attrs) {
		super(context, attrs);

		scroller = new Scroller(context);
	}

	public DampView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		scroller = new Scroller(context);
	}

	public final void setContentView(ImageView imgView) {
		this.contentView = imgView;
    }

	/**
	 * 通过容器Scroller来实现弹性效果
	 */
    @Override
    public void computeScroll() {
    	if (scroller.computeScrollOffset()) {
    		int cur_x = scroller.getCurrX();
    		int cur_y = scroller.getCurrY();

    		// The scroller's x runs from the image's left edge to 0, so the final frame leaves the
    		// width unchanged.
    		contentView.layout(0, 0, contentView.getWidth() + cur_x, cur_y);
            
            invalidate();

			if (releasing) {
				// Layout height is written after release, including the final frame.
				ViewGroup.LayoutParams lp = contentView.getLayoutParams();
				lp.height = cur_y;
				contentView.setLayoutParams(lp);
			}
    	}
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();

        boolean result;
		// While the spring-back runs, events go straight to ScrollView's onTouchEvent, skipping
		// the stretch logic and dispatch to children.
		if (!scroller.isFinished()) {
            result = super.onTouchEvent(event);
            return result;
        }

        touchX = event.getX();
        touchY = event.getY();

        int top = contentView.getTop();

        switch (action) {
			case MotionEvent.ACTION_DOWN:
                 downLeft = contentView.getLeft();
                 downBottom = contentView.getBottom();
                 viewWidth = getWidth();
                 viewHeight = getHeight();
                 contentHeight = contentView.getHeight();

                 downX = touchX;
                 downY = touchY;
                 int l = contentView.getLeft();
                 int b = contentView.getBottom();
                 int r = contentView.getLeft();
                 int t = contentView.getBottom();
                 // A fresh Damper per gesture, seeded with the image's left and bottom at down.
                 damper = new Damper(this, l, b);

                 break;

			case MotionEvent.ACTION_MOVE:
				if (!contentView.isShown()) break;
				// No stretching while the image's top is negative.
				if (top < 0) break;
				if (damper != null) {
                    int finalY = damper.getDampedHeight(touchY - downY);
                    // Accepted heights lie from downBottom to 200 px past the current bottom:
                    // downBottom 300 and bottom 350 accept 300..550.
                    if (finalY >= downBottom && finalY <= contentView.getBottom() + 200) {
                        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                        lp.height = finalY;
                        contentView.setLayoutParams(lp);
                    }
                }

                // A move clears release mode, so computeScroll stops writing layout params.
                releasing = false;

                break;

			case MotionEvent.ACTION_UP:
                 releasing = true;
                 // Over 500 ms the bottom animates to contentHeight, the height saved at down:
                 // bottom 420 and contentHeight 300 give dy = -120.
                 scroller.startScroll(contentView.getLeft(), contentView.getBottom(),
                		 0 - contentView.getLeft(), contentHeight - contentView.getBottom(), 500);
                 invalidate();
                 break;
            }

		// Outside the spring-back every event also reaches ScrollView's normal dispatch, so
		// ordinary scrolling works alongside the stretch.
		result = super.dispatchTouchEvent(event);
        return result;
    }
}
