/*
 * Delivers a downloaded cover to whichever view in the course-box list still carries the image URL
 * as its tag, then empties that tag so later lookups skip it.
 */
package com.taltatia.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taltatia.bitmapcache.BitmapCallback;

final class CourseBoxImageCallback implements BitmapCallback {

	CourseBoxImageCallback(final CourseBoxAdapter courseboxAdapter) {
		this.adapter = courseboxAdapter;
	}

	private final CourseBoxAdapter adapter;

	@Override
	public final void onImageLoaded(final Bitmap bitmap, final String tag) {
		final ImageView cover = (ImageView) adapter.listView.findViewWithTag(tag);
		if (cover != null && bitmap != null) {
			cover.setImageBitmap(bitmap);
			cover.setTag("");
		}
	}

}
