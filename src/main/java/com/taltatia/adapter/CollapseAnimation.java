/*
 * Shrinks a view's layout height linearly from startHeight toward zero as the animation runs, then
 * sets it GONE on the last frame. willChangeBounds returns true because the bounds change every
 * frame.
 */
package com.taltatia.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {

	final View target;
	final int startHeight;
	final HistoryBoxAdapter owner;

	CollapseAnimation(HistoryBoxAdapter owner, View target, int startHeight) {
		this.owner = owner;
		this.target = target;
		this.startHeight = startHeight;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime == 1) {
			target.setVisibility(View.GONE);
		} else {
			// For example, startHeight 100 at interpolatedTime 0.25 gives 100 - 25 = 75.
			target.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
			target.requestLayout();
		}
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}

}
