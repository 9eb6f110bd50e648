/*
 * Shows a loaded avatar in whichever comment-list image view is still tagged with its URL. A row
 * recycled to another URL carries a different tag and is skipped. The tag is cleared after use.
 */
package com.taltatia.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taltatia.bitmapcache.BitmapCallback;

final class CommentAvatarCallback implements BitmapCallback {

	final ZiXunCommentAdapter adapter;

	CommentAvatarCallback(ZiXunCommentAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {

		ImageView iv = (ImageView) adapter.listView.findViewWithTag(url);
		if (iv != null && bitmap != null) {
			iv.setImageBitmap(bitmap);
			iv.setTag("");
		}
	}

}
