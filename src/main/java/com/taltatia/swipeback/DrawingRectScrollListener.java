/*
 * Invalidates the SwipeBack view on a view-tree scroll when the tracked view's drawing rectangle,
 * mapped into SwipeBack coordinates, differs from lastDrawingRect.
 */
package com.taltatia.swipeback;

import android.view.ViewTreeObserver;

/**
 * 滚动时，被跟踪视图的绘制区域发生变化则重绘
 * 
 */
final class DrawingRectScrollListener implements ViewTreeObserver.OnScrollChangedListener {

	final SwipeBack swipeBack;

	
	DrawingRectScrollListener(SwipeBack swipeBack) {

		this.swipeBack = swipeBack;
	}

	@Override
	public final void onScrollChanged() {
		if(this.swipeBack.observedView != null && this.swipeBack.shouldTrackView(this.swipeBack.observedView)) {
			// tempRect is shared scratch space, filled in the observed view's own coordinates and
			// then offset into SwipeBack's so it can be compared with lastDrawingRect.
			this.swipeBack.observedView.getDrawingRect(this.swipeBack.tempRect);
			this.swipeBack.offsetDescendantRectToMyCoords(this.swipeBack.observedView, this.swipeBack.tempRect);
			// This listener only reads lastDrawingRect and never writes it.
			if(this.swipeBack.tempRect.left != this.swipeBack.lastDrawingRect.left
					|| this.swipeBack.tempRect.top != this.swipeBack.lastDrawingRect.top
					|| this.swipeBack.tempRect.right != this.swipeBack.lastDrawingRect.right
					|| this.swipeBack.tempRect.bottom != this.swipeBack.lastDrawingRect.bottom) {
				this.swipeBack.invalidate();
			}
		}

	}
}
