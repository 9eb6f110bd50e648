/*
 * On an AsyncTask worker thread, it reads the url's whole response into memory and decodes it.
 * Only a successful decode stores the raw bytes on disk and the bitmap in ImageLoader's shared
 * lruCache. Back on the UI thread, it sets the bitmap on the view only while ImageLoader.getTask
 * still maps that view to this task.
 */
package com.taltatia.bitmapcache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.taltatia.prefs.ExternalStoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Downloads one image for ImageLoader, keeps it in the disk and memory caches and shows it on the
 * view, unless the view has been given another task meanwhile.
 */
final class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
	final ImageLoader loader;
	/**
	 * Weak, so a pending download does not keep the view of a closed screen in memory.
	 */
	private final WeakReference<ImageView> viewRef;
	/**
	 * Set at the start of doInBackground; it is null before the task runs.
	 */
	String url;

	BitmapWorkerTask(ImageLoader loader, ImageView imageView) {
		this.loader = loader;
		this.viewRef = new WeakReference<ImageView>(imageView);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		url = params[0];
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			byte[] data = bytes.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) {
				DiskBitmapCache.getInstance().putBitmap(url, data, ExternalStoragePaths.zsglDir);
				// lruCache is static and shared by every task, so each write locks it.
				synchronized (ImageLoader.lruCache) {
					ImageLoader.lruCache.put(url, bitmap);
				}
			}
			return bitmap;
		} catch (Exception e) {
			// Any network or decode error gives null, which onPostExecute skips, leaving the view
			// as it was.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		ImageView imageView = viewRef.get();
		// The view may have been given a newer task since this one started; the check stops the
		// older download from overwriting the newer image.
		if (bitmap == null || imageView == null || ImageLoader.getTask(imageView) != this) {
			return;
		}
		if (loader.scaleType != null) {
			imageView.setScaleType(loader.scaleType);
		}
		imageView.setImageBitmap(bitmap);
	}
}
