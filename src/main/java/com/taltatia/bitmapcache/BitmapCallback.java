package com.taltatia.bitmapcache;

import android.graphics.Bitmap;

/** Gets the image that ImageDownloader loaded for url (on the UI thread; bitmap null on failure). */
public interface BitmapCallback {
	void onImageLoaded(Bitmap bitmap, String url);
}
