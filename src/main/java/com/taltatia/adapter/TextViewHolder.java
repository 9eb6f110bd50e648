/*
 * Caches a single title view for a row; it holds no adapter reference.
 */
package com.taltatia.adapter;

import android.widget.TextView;

final class TextViewHolder {
  public TextView title;
}
