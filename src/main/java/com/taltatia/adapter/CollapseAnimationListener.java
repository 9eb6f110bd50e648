package com.taltatia.adapter;

import android.view.View;
import android.view.animation.Animation;

/**
 * Finishes the collapse started by ClassHourClickListener.
 */
final class CollapseAnimationListener implements Animation.AnimationListener {
  final View view;
  final int position;
  final ClassHourAdapter owner;
  private final Object item;

  CollapseAnimationListener(ClassHourAdapter owner, int position, View view) {
    this.owner = owner;
    this.position = position;
    this.view = view;
    this.item = owner.items.get(position);
  }

  /**
   * Removes the item that was at its bind-time position, then marks the holder expanded so getView
   * discards this collapsed view instead of reusing it.
   */
  public final void onAnimationEnd(Animation animation) {
    owner.items.remove(item);
    ClassHourHolder holder = (ClassHourHolder)this.view.getTag();
    holder.expanded = true;
    this.owner.notifyDataSetChanged();
  }

  public final void onAnimationRepeat(Animation animation) {
  }

  public final void onAnimationStart(Animation animation) {
  }
}
