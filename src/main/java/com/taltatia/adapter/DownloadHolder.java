/*
 * Caches a download row's icon and title views, with a reference to the adapter that created them.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DownloadHolder {
  public ImageView icon;
  public TextView title;
  final DownloadAdapter owner;

  DownloadHolder(DownloadAdapter owner) {
    this.owner = owner;
  }
}
