/*
 * Draws a toggle switch from bitmaps scaled at construction, an on and off track plus a normal and
 * pressed thumb, and keeps its own checked flag instead of CheckBox's. A quick tap leads to
 * performClick, which animates toward the opposite side; a drag moves the thumb with the finger
 * and on release animates toward the nearer side. animateStep advances one 16 ms frame and, at
 * either end, schedules a SwitchStateRunnable carrying that end's state. setChecked snaps thumb
 * and track to the final side and notifies the listeners.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;

import com.taltatia.guangda.R;

/**
 * 自定义开关控件，支持拖动和点击切换状态。
 * 
 */
public class CustomSwitchButton extends CheckBox {

	/** 绘制用画笔 */
	private Paint paint;
	
	/** 动画速度（像素/秒） */
	private float swipeDistancePx;
	
	/** 动画速度（dp/秒） */
	private final float swipeDistanceDp = 350;
	/** 默认宽度 */
	private final int defaultWidth = 82;
	/** 默认高度 */
	private final int defaultHeight = 50;
	/** 轨道的宽度 */
	private float trackWidth;
	/** 轨道的高度 */
	private float trackHeight;
	/** Thumb 的宽度 */
	private float thumbWidth;

	/** thumb 的最小位置 */
	float minX;
	/** thumb 的最大位置 */
	float maxX;

	/** 当前thumb的位置 */
	float thumbX;

	/** 有关按下事件信息 */
	private float downX, downY;
	/**
	 * Resting position at ACTION_DOWN, maxX when checked and minX otherwise; drag offsets are
	 * added to it rather than to thumbX.
	 */
	private float thumbStartX;
	/**
	 * Longest down-to-up time in ms for a release to count as a tap: tap timeout plus
	 * pressed-state duration.
	 */
	private int pressTimeout;
	/**
	 * Largest movement in px, on each axis separately, that still counts as a tap.
	 */
	private int touchSlop;
	/**
	 * Side the thumb animates to after a drag, recomputed on each ACTION_MOVE; a drag with no move
	 * events keeps the previous gesture's value.
	 */
	private boolean checkedOnRelease;

	/** 记录当前checked点和动画状态 */
	private boolean checked;
	boolean animating;
	/**
	 * Running thumb position during an animation: it starts at thumbX and each frame adds
	 * animVelocity * 16 / 1000.
	 */
	float animStartX;
	/**
	 * Pixels per second, +swipeDistancePx toward on and negative toward off.
	 */
	float animVelocity;


	/** 从drawables获取图片 */
	private Bitmap thumbBitmap, thumbPressedBitmap;
	private Bitmap trackOnBitmap;
	private Bitmap trackOffBitmap;

	/** 当前绘制的轨道和thumb，以及绘制区域 */
	private Bitmap currentTrack;
	private Bitmap currentThumb;
	private RectF trackRect;
	/**
	 * Layer alpha used by onDraw: 255 when enabled, 255 / 3 = 85 when disabled.
	 */
	private int drawAlpha;
	private final int fullAlpha = 255;
	
	/** 处理onPerformClick回调 */
	private PerformClickRunnable pendingClickTask;

	/** 处理checked changes */
	private OnCheckedChangeListener checkedChangeListener;
	private OnCheckedChangeListener internalCheckedListener;
	/**
	 * Re-entry guard: a setChecked issued from inside a listener updates state but triggers no
	 * second round of notifications.
	 */
	private boolean notifying;

	/** 处理动画循环 */
	private Handler animHandler;


	public CustomSwitchButton(Context context) {
		this(context, null);
	}

	public CustomSwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	public CustomSwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		animHandler = new SwitchAnimationHandler(this);

		// checked is already the layout's android:checked (off when not declared): CompoundButton's
		// constructor passed it to setChecked.
		drawAlpha = fullAlpha;

		paint = new Paint();
		paint.setColor(Color.WHITE);

		// 读自定义属性
		Resources res = context.getResources();
		// Indices 0 and 1 of the SwitchButton styleable are read as minimum width and height in
		// px; a missing attribute gives 0.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
		int switchMinWidth = a.getDimensionPixelSize(0, 0);
		int switchMinHeight = a.getDimensionPixelSize(1, 0);
		a.recycle();

		int trackWidth = switchMinWidth;
		int trackHeight = switchMinHeight;
		// With both sizes given, one is shrunk to keep a 1.64 width:height ratio: 200x100 has
		// ratio 2.0, so width becomes (int)(100*1.64) = 164; 100x100 keeps width and gets height
		// (int)(100/1.64) = 60.
		if (switchMinWidth > 0 && switchMinHeight > 0) {
			final float ratio = 1.64f;
			final float srcRatio = (float) switchMinWidth / switchMinHeight;
			if (srcRatio > ratio) {
				trackWidth = (int) (switchMinHeight * ratio);
			} else if (srcRatio < ratio) {
				trackHeight = (int) (switchMinWidth / ratio);
			}
		} else {
			// Fallback 82x50 already has ratio 1.64; these are raw pixels with no density scaling.
			trackWidth = defaultWidth;
			trackHeight = defaultHeight;
		}

		// 初始化
		pressTimeout = ViewConfiguration.getTapTimeout() + ViewConfiguration.getPressedStateDuration();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// 从drawables加载图片
		trackOnBitmap = BitmapFactory.decodeResource(res, R.drawable.checkbox_bg_on_opt);
		trackOffBitmap = BitmapFactory.decodeResource(res, R.drawable.checkbox_bg_off_opt);
		thumbBitmap = BitmapFactory.decodeResource(res, R.drawable.checkbox_switch_opt);
		thumbPressedBitmap = BitmapFactory.decodeResource(res, R.drawable.checkbox_switch_press_opt);

		// 根据规格修改大小
		trackOnBitmap = Bitmap.createScaledBitmap(trackOnBitmap, trackWidth, trackHeight, true);
		trackOffBitmap = Bitmap.createScaledBitmap(trackOffBitmap, trackWidth, trackHeight, true);
		// The thumb is a trackHeight square, so travel is trackWidth - trackHeight, e.g. 82 - 50 =
		// 32 px by default.
		thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, trackHeight, trackHeight, true);
		thumbPressedBitmap = Bitmap.createScaledBitmap(thumbPressedBitmap, trackHeight, trackHeight, true);

		// 当前的 track 和 thumb
		currentThumb = thumbBitmap;
		currentTrack = checked ? trackOnBitmap : trackOffBitmap;

		// 设置最佳规格
		this.trackWidth = trackOnBitmap.getWidth();
		this.trackHeight = trackOnBitmap.getHeight();

		thumbWidth = thumbBitmap.getWidth();

		minX = 0;
		maxX = this.trackWidth - thumbWidth;
		
		thumbX = checked ? maxX : minX;

		// 350 dp/s converted to px and rounded: at density 2.0, (int)700.5 = 700 px/s.
		swipeDistancePx = (int) (res.getDisplayMetrics().density * swipeDistanceDp + 0.5f);

		// Bounds of the alpha layer in onDraw, at origin 0,0 like both bitmaps.
		trackRect = new RectF(0, 0, this.trackWidth, this.trackHeight);
	}

	private void scheduleAnimation(boolean value) {
		// The state reached is applied through a SwitchStateRunnable posted 10 ms later.
		postDelayed(new SwitchStateRunnable(this, value), 10);
	}

	/**
	 * 推进一帧动画，到达两端时结束动画
	 */
	static void animateStep(CustomSwitchButton button) {
		// Each call assumes 16 ms passed: at 700 px/s the thumb moves 11.2 px, so 32 px of travel
		// ends on the third frame, where the position is clamped and the matching state scheduled.
		button.animStartX += button.animVelocity * 16.0F / 1000.0F;
		if (button.animStartX <= button.minX) {
			button.animating = false;
			button.animStartX = button.minX;
			button.scheduleAnimation(false);
		} else if (button.animStartX >= button.maxX) {
			button.animating = false;
			button.animStartX = button.maxX;
			button.scheduleAnimation(true);
		}
		button.thumbX = button.animStartX;
		button.invalidate();
	}

	private void startAnimation(boolean isChecked) {
		// The animation starts wherever the thumb is, so after a drag it continues from the
		// release point; the first frame runs synchronously instead of 16 ms later.
		animating = true;
		animVelocity = (isChecked ? swipeDistancePx : -swipeDistancePx);
		animStartX = thumbX;
		new SwitchAnimationRunnable(this).run();
	}

	/**
	 * 使用handler保持在16ms一帧
	 * 
	 */
	public final void postFrame(Runnable animation) {
		// Message what 1000 carries the runnable in obj and reaches SwitchAnimationHandler after
		// 16 ms.
		Message message = new Message();
		message.what = 1000;
		message.obj = animation;
		animHandler.sendMessageDelayed(message, 16);
	}
	
	@Override
	public boolean isChecked() {
		// Reports this class's own flag, not CompoundButton's stored state.
		return checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so CheckBox's box and text never appear; track and thumb
		// share one layer so drawAlpha fades them together.
		canvas.saveLayerAlpha(trackRect, drawAlpha, Canvas.ALL_SAVE_FLAG );
		canvas.drawBitmap(currentTrack, 0, 0, paint);
		canvas.drawBitmap(currentThumb, thumbX, 0, paint);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the view always asks for exactly the track size.
		setMeasuredDimension((int) trackWidth, (int) trackHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		// Offsets from the last ACTION_DOWN point; on DOWN itself they hold stale values that
		// nothing reads.
		float dx = Math.abs(x - downX);
		float dy = Math.abs(y - downY);

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				ViewParent parent = getParent();
				// Keeps a parent such as a scroll view from taking the gesture over mid-drag.
				if (parent != null) parent.requestDisallowInterceptTouchEvent(true);

				downX = x;
				downY = y;

				currentThumb = thumbPressedBitmap;
				thumbStartX = checked ? maxX : minX;
				break;

			case MotionEvent.ACTION_UP:
				currentThumb = thumbBitmap;
				long time = event.getEventTime() - event.getDownTime();
				
				// 触摸
				if (dy < touchSlop && dx < touchSlop && time < pressTimeout) {
					if (pendingClickTask == null) {
						// One runnable is created lazily and reused for every tap.
						pendingClickTask = new PerformClickRunnable(this);
					}

					// If post returns false the click runs directly.
					if (!post(pendingClickTask)) performClick();
					
					break;
				}

				// 移动
				startAnimation(checkedOnRelease);
				break;

			case MotionEvent.ACTION_MOVE:
				long MoveTime = event.getEventTime() - event.getDownTime();
				
				// The thumb follows the finger 1:1 horizontally and is clamped to minX..maxX.
				thumbX = thumbStartX + x - downX;

				if (thumbX >= maxX) thumbX = maxX;
				if (thumbX <= minX) thumbX = minX;
				
				// The thumb's centre crossing the track's centre decides the side: with an 82 px
				// track and 50 px thumb the cut-off is 41 - 25 = 16, halfway along 0..32.
				checkedOnRelease = thumbX > trackWidth / 2 - thumbWidth / 2
						? true
						: false;
					
				break;

			default: 
				break;
		}

		invalidate();
		// The event is consumed only when enabled, although the cases above run either way.
		return isEnabled();
	}

	@Override
	public boolean performClick() {
		// The checked flag does not change here, only once an end is reached; super is not called,
		// so click listeners are not invoked.
		startAnimation(!checked);
		return true;
	}

	/**
	 * 设置开关状态
	 */
	@Override
	public void setChecked(boolean isChecked) {
		// Setting the current state returns early, with no redraw and no notification.
		if (checked == isChecked) {
			return;
		}

		checked = isChecked;

		// Jumps straight to the end position, dropping any drag offset.
		thumbX = isChecked ? maxX : minX;
		currentTrack = isChecked ? trackOnBitmap : trackOffBitmap;
		invalidate();

		if (!notifying) {
			notifying = true;

			// checkedChangeListener hears the change before internalCheckedListener.
			if (checkedChangeListener != null) {
				checkedChangeListener.onCheckedChanged(this, checked);
			}

			if (internalCheckedListener != null) {
				internalCheckedListener.onCheckedChanged(this, checked);
			}

			notifying = false;
		}
	}

	/**
	 * 设置开关可用或者不可用，不可用时降低绘制的 alpha
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// drawAlpha is set before super.setEnabled, so the redraw that follows uses the new value.
		drawAlpha = enabled ? fullAlpha : fullAlpha / 3;
		super.setEnabled(enabled);
	}

	/**
	 * 设置侦听器，当开关其状态被触发时将被通知。
	 */
	@Override
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		// Kept here instead of being passed to CompoundButton, so only this class's setChecked
		// calls it.
		this.checkedChangeListener = listener;
	}

	/**
	 * 切换开关状态，侦听器将被通知。
	 */
	@Override
	public void toggle() {
		// Unlike performClick, the state changes at once, without animation.
		setChecked(!checked);
	}
}
