/*
 * Delivers a loaded cover to the class-hour row whose image view still carries the URL as its tag,
 * then replaces that tag so later lookups for the URL skip the view. A missing view or a null
 * bitmap changes nothing.
 */
package com.taltatia.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taltatia.bitmapcache.BitmapCallback;

final class ClassHourImageCallback implements BitmapCallback {
  final ClassHourAdapter owner;

  ClassHourImageCallback(ClassHourAdapter owner) {
    this.owner = owner;
  }

  public final void onImageLoaded(Bitmap bitmap, String imageUrl) {
    ImageView imageView = (ImageView)this.owner.listView.findViewWithTag(imageUrl);
    if ((imageView != null) && (bitmap != null)) {
      imageView.setImageBitmap(bitmap);
      imageView.setTag("");
    }
  }
}
