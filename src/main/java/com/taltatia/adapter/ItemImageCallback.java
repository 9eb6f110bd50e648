/*
 * Logs each delivery, then sets the loaded cover on the news-list view still tagged with its URL.
 * Views rebound to another URL are left alone. The tag is cleared so the same view is not matched
 * again.
 */
package com.taltatia.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.taltatia.bitmapcache.BitmapCallback;

final class ItemImageCallback implements BitmapCallback {
	final ZiXunItemAdapter adapter;

	ItemImageCallback(ZiXunItemAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {

		Log.v("mListView", "mListView=======" + adapter.listView + url);
		ImageView iv = (ImageView) adapter.listView.findViewWithTag(url);
		if (iv != null && bitmap != null) {
			iv.setImageBitmap(bitmap);
			iv.setTag("");
		}
	}
}
