/*
 * Caches a row's text, image and layout views so the adapter can rebind a recycled row without
 * searching the view tree again, together with a boolean state flag and a back-reference to the
 * adapter that built it.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.ui.widget.CustomImageView;

/**
 * View holder for a child row of HistoryExpandableAdapter. The expanded flag starts false.
 */
final class ChildHolder {
  public TextView countText;
  public RelativeLayout header;
  public TextView title;
  public ImageView arrow;
  public LinearLayout childContainer;
  public TextView subtitle;
  public CustomImageView image;
  public boolean expanded;
  final HistoryExpandableAdapter owner;

  ChildHolder(HistoryExpandableAdapter owner) {
    this.owner = owner;
    this.expanded = false;
  }
}
