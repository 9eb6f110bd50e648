/*
 * Runs each request on a shared pool of three threads. load returns the file cached in cacheDir,
 * downloading it first when it is missing, and decodes it. The bitmap, or null on any failure, is
 * handed to callback through activity.runOnUiThread.
 */
package com.taltatia.bitmapcache;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads list images in the background: from the file cached in cacheDir if there is one, else
 * from the url (the file is then kept in cacheDir). The callback gets the bitmap on the UI thread.
 */
public class ImageDownloader {

	/**
	 * Static, so all instances together run at most three loads at once and queue the rest.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	public void display(final String url, ImageView imageView, final String cacheDir,
			final Activity activity, final BitmapCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url, cacheDir);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(bitmap, url);
					}
				});
			}
		});
	}

	static Bitmap load(String url, String cacheDir) {
		// The file name is the hex of the url's hashCode: a hash of 255 gives "ff", and a hash of
		// -1 gives "ffffffff".
		File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				try {
					// Bytes go to a ".part" file that is renamed when complete, so a file appears
					// under the final name only after a full download.
					File part = new File(file.getPath() + ".part");
					InputStream in = conn.getInputStream();
					try {
						OutputStream out = new FileOutputStream(part);
						try {
							byte[] buffer = new byte[8192];
							for (int n; (n = in.read(buffer)) > 0;) {
								out.write(buffer, 0, n);
							}
						} finally {
							out.close();
						}
					} finally {
						in.close();
					}
					part.renameTo(file);
				} finally {
					conn.disconnect();
				}
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			// Any failure gives null; a half-written ".part" file is left behind, and the next try
			// opens it again with FileOutputStream, which truncates it.
			return null;
		}
	}
}
