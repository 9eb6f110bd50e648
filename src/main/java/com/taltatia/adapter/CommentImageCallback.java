/*
 * Delivers a downloaded avatar to whichever view in the comment list still carries the image URL
 * as its tag, then empties that tag so later lookups skip it.
 */
package com.taltatia.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taltatia.bitmapcache.BitmapCallback;

final class CommentImageCallback implements BitmapCallback {

	CommentImageCallback(final CommentAdapter commentAdapter) {
		this.adapter = commentAdapter;
	}

	private final CommentAdapter adapter;

	@Override
	public final void onImageLoaded(final Bitmap bitmap, final String tag) {
		final ImageView avatar = (ImageView) adapter.listView.findViewWithTag(tag);
		if (avatar != null && bitmap != null) {
			avatar.setImageBitmap(bitmap);
			avatar.setTag("");
		}
	}

}
