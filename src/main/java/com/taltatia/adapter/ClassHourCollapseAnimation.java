/*
 * Animates a row's height from its starting value down to zero as the animation progresses, then
 * hides it.
 */
package com.taltatia.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ClassHourCollapseAnimation extends Animation {
  final ClassHourAdapter owner;
  final int startHeight;
  final View targetView;

  ClassHourCollapseAnimation(ClassHourAdapter owner, View targetView, int startHeight) {
    this.owner = owner;
    this.targetView = targetView;
    this.startHeight = startHeight;
  }

  protected final void applyTransformation(float interpolatedTime, Transformation t) {
    // On the last frame the view is set GONE instead of being given a height of zero.
    if (interpolatedTime == 1.0F)
      this.targetView.setVisibility(View.GONE);
    else {
      // Height shrinks linearly with interpolated time: a 300px row at 0.25 becomes 300 - 75 =
      // 225px.
      this.targetView.getLayoutParams().height = (this.startHeight - (int)(this.startHeight * interpolatedTime));
      this.targetView.requestLayout();
    }
  }

  /**
   * Returning true tells the framework the animation changes layout bounds.
   */
  public final boolean willChangeBounds() {
    return true;
  }
}
