/*
 * Sets a downloaded cover on the related-course row whose image view still carries the URL as its
 * tag, then replaces that tag. A missing view or a null bitmap leaves the list untouched.
 */
package com.taltatia.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taltatia.bitmapcache.BitmapCallback;

final class RelatedImageCallback implements BitmapCallback {
  final RelatedCourseAdapter owner;

  RelatedImageCallback(RelatedCourseAdapter owner) {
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
