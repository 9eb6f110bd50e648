/*
 * Handles a tap on a class-hour row by reporting the position to the adapter's listener. It then
 * shrinks the row from its measured height to nothing over 220 ms, and when the animation ends the
 * item is removed. Without a listener the tap is ignored.
 */
package com.taltatia.adapter;

import android.view.View;
import android.view.animation.Animation;

final class ClassHourClickListener implements View.OnClickListener {
  final int position;
  final View view;
  final ClassHourAdapter owner;

  ClassHourClickListener(ClassHourAdapter owner, int position, View view) {
    this.owner = owner;
    this.position = position;
    this.view = view;
  }

  public final void onClick(View clickedView) {
    if (this.owner.listener != null) {
      this.owner.listener.onItemSelected(this.position);
      int initialHeight = this.view.getMeasuredHeight();
      Animation anim = new ClassHourCollapseAnimation(this.owner, this.view, initialHeight);
      anim.setAnimationListener(new CollapseAnimationListener(this.owner, this.position, this.view));
      anim.setDuration(220L);
      this.view.startAnimation(anim);
    }
  }
}
