/*
 * Keeps a group row's header, text, image and divider views together so a recycled row is rebound
 * without searching its layout again, and remembers the adapter that created it.
 */
package com.taltatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for a group row of HistoryExpandableAdapter.
 */
final class GroupHolder {
  public ImageView arrow;
  public ImageView icon;
  public RelativeLayout header;
  public TextView title;
  public View divider;
  final HistoryExpandableAdapter owner;

  GroupHolder(HistoryExpandableAdapter owner) {
    this.owner = owner;
  }
}
