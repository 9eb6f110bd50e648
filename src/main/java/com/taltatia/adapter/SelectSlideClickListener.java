/*
 * Starts the slide that marks a day group as selected: the clicked group's divider and arrow slide
 * right for 500 ms. The arrow's animation listener applies the selected state when the slide ends.
 * Slide distances are measured on the first click only and stored on the adapter for all groups.
 */
package com.taltatia.adapter;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.taltatia.download.AppUtils;

final class SelectSlideClickListener implements View.OnClickListener {

	final HistoryExpandableAdapter owner;
	final int position;

	SelectSlideClickListener(HistoryExpandableAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(View clicked) {

		if (owner.buttonX == 0) {
			// button在当前屏幕上的x坐标
			int[] bl = new int[2];
			owner.buttonViews.get(position).getLocationOnScreen(bl);
			owner.buttonX = bl[0];

			// row在当前屏幕上的x坐标
			int[] rl = new int[2];
			owner.rowViews.get(position).getLocationOnScreen(rl);
			owner.rowX = rl[0];

			owner.buttonWidth = owner.buttonViews.get(position).getMeasuredWidth();
			owner.margin = AppUtils.dpToPx(owner.context, 10.0F);
			
			// For example, screenWidth 1080, buttonX 980, margin 30 and buttonWidth 40 give
			// slideLeft 30. The arrow then stops with its right edge one margin short of the
			// screen edge.
			owner.slideLeft = owner.screenWidth - owner.buttonX - owner.margin - owner.buttonWidth; // 按钮滑动的距离
			owner.slideRight = owner.screenWidth - owner.rowX; // 分隔线滑动的距离
			
		}

		TranslateAnimation slideAnimation = new TranslateAnimation(0, owner.slideLeft, 0, 0);
		TranslateAnimation slideAnimation2 = new TranslateAnimation(0, owner.slideRight, 0, 0);
		slideAnimation.setDuration(500);
		slideAnimation2.setDuration(500);
		// Only the arrow's animation gets the listener, so the selected state is applied once per
		// click.
		slideAnimation.setAnimationListener(new SelectSlideAnimationListener(this));

		owner.rowViews.get(position).startAnimation(slideAnimation2);
		owner.buttonViews.get(position).startAnimation(slideAnimation);

	}

}
