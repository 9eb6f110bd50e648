package com.taltatia.bitmapcache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * ImageLoader's disk cache: each image is a file in the given folder, named by the Base64 of its
 * key (the url).
 */
final class DiskBitmapCache {
	private static DiskBitmapCache instance;

	static synchronized DiskBitmapCache getInstance() {
		if (instance == null) {
			instance = new DiskBitmapCache();
		}
		return instance;
	}

	private static File file(String key, String dir) {
		return new File(dir, Base64.encodeToString(key.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
	}

	Bitmap getBitmap(String key, String dir) {
		if (key == null) {
			return null;
		}
		File file = file(key, dir);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** Keeps the image's bytes; a folder that cannot be written just leaves it uncached. */
	void putBitmap(String key, byte[] data, String dir) {
		File target = file(key, dir);
		try {
			new File(dir).mkdirs();
			FileOutputStream out = new FileOutputStream(target);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			target.delete();
		}
	}
}
