/*
 * Sets a loaded bitmap on the image view in the video-course adapter's listView whose tag equals
 * the image URL, then empties the tag so that view no longer matches.
 */
package com.taltatia.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taltatia.bitmapcache.BitmapCallback;

final class ImageViewTagCallback implements BitmapCallback {

	ImageViewTagCallback(final VideoCourseAdapter videocourseAdapter) {
		this.adapter = videocourseAdapter;
	}

	private final VideoCourseAdapter adapter;

	@Override
	public final void onImageLoaded(final Bitmap bitmap, final String tag) {
		final ImageView cover = (ImageView) adapter.listView.findViewWithTag(tag);
		if (cover != null && bitmap != null) {
			cover.setImageBitmap(bitmap);
			cover.setTag("");
		}
	}

}
