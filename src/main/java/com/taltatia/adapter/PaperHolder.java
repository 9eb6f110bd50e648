/*
 * Caches a paper row's name, count and status icon views for reuse.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PaperHolder {
  public TextView name;
  public TextView count;
  public ImageView statusIcon;
  final PaperAdapter owner;

  PaperHolder(PaperAdapter owner) {
    this.owner = owner;
  }
}
