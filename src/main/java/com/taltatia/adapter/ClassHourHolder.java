/*
 * Caches one class-hour row's views; expanded is set once the row's collapse animation ends, and
 * it tells getView to inflate a fresh row instead of reusing this one.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ClassHourHolder {
  public ImageView image;
  public TextView title;
  public TextView subtitle;
  public TextView tagText;
  public RelativeLayout contentLayout;
  public LinearLayout actionLayout;
  public boolean expanded;
  final ClassHourAdapter owner;

  ClassHourHolder(ClassHourAdapter owner) {
    this.owner = owner;
    this.expanded = false;
  }
}
