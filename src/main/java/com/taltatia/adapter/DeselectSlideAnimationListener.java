/*
 * Finishes a deselect slide for one group. At the start it expands the group and shows its row. At
 * the end it hides the check view, shows the button and row again, and drops the group from the
 * shared selection set.
 */
package com.taltatia.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.taltatia.listener.DataQueryHolder;

/**
 * Completes the slide that DeselectSlideClickListener starts for the same group position.
 */
final class DeselectSlideAnimationListener implements Animation.AnimationListener {
  final DeselectSlideClickListener item;

  DeselectSlideAnimationListener(DeselectSlideClickListener item) {
    this.item = item;
  }

  public final void onAnimationEnd(Animation animation) {
    this.item.owner.checkViews.get(this.item.position).setVisibility(View.GONE);
    this.item.owner.buttonViews.get(this.item.position).setVisibility(View.VISIBLE);
    this.item.owner.rowViews.get(this.item.position).setVisibility(View.VISIBLE);
    // Selection keys are group positions written as decimal strings, so position 4 is stored and
    // removed as "4".
    if (DataQueryHolder.selectedKeys.contains("" + this.item.position))
      DataQueryHolder.selectedKeys.remove(""+this.item.position);
  }

  public final void onAnimationRepeat(Animation animation) {
  }

  public final void onAnimationStart(Animation animation) {
    this.item.owner.listView.expandGroup(this.item.position);
    this.item.owner.rowViews.get(this.item.position).setVisibility(View.VISIBLE);
  }
}
