/*
 * Access-ordered map that keeps at most two bitmaps strongly; each put that makes it three demotes
 * the least recently used one into the soft cache.
 */
package com.taltatia.bitmapcache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruBitmapMap extends LinkedHashMap<String, Bitmap> {
	private static final long serialVersionUID = 1L;

	LruBitmapMap() {
		super(1, 0.75F, true);
	}

	@Override
	protected final boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
		boolean tagBoolean = false;
		if (size() > 2) {
			ImageLoader.softCache.put(eldest.getKey(),
					new SoftReference<Bitmap>(eldest.getValue()));
			tagBoolean = true;
		}
		return tagBoolean;
	}
}
