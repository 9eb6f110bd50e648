/*
 * Caches a related-course row's cover, title and date views, plus the adapter that created them.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RelatedCourseHolder {
  public ImageView image;
  public TextView title;
  public TextView date;
  final RelatedCourseAdapter owner;

  RelatedCourseHolder(RelatedCourseAdapter owner) {
    this.owner = owner;
  }
}
