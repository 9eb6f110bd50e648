/*
 * Caches a notice row's image, title and content views for reuse.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsHolder {
  ImageView image;
  TextView title;
  TextView content;
  final NewsAdapter owner;

  NewsHolder(NewsAdapter owner) {
    this.owner = owner;
  }
}
