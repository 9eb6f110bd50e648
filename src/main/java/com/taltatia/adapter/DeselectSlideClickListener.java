/*
 * Starts the deselect slide for one group position: the check view moves left by slideLeft while
 * the row slides in from slideRight to its own place, both over 500 ms.
 */
package com.taltatia.adapter;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class DeselectSlideClickListener implements View.OnClickListener {
  final int position;
  final HistoryExpandableAdapter owner;

  DeselectSlideClickListener(HistoryExpandableAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  public final void onClick(View v) {
    TranslateAnimation animation = new TranslateAnimation(0.0F, -this.owner.slideLeft, 0.0F, 0.0F);
    TranslateAnimation animation2 = new TranslateAnimation(this.owner.slideRight, 0.0F, 0.0F, 0.0F);
    animation.setDuration(500);
    animation2.setDuration(500);
    // Only the check view's animation gets the listener, so the end-of-slide state change runs
    // once per tap.
    animation.setAnimationListener(new DeselectSlideAnimationListener(this));
    this.owner.rowViews.get(this.position).startAnimation(animation2);
    this.owner.checkViews.get(this.position).startAnimation(animation);
  }
}
