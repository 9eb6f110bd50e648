/*
 * Insertion-ordered map holding bitmaps demoted from the LRU cache through soft references. When a
 * put raises its size above four, it drops the eldest entry and requests garbage collection.
 */
package com.taltatia.bitmapcache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * 软引用map
 * 
 * 当LinkedHashMap的size大于2时，会对引用对象加入SoftReferenceMap
 * 
 */

final class SoftReferenceMap extends
		LinkedHashMap<String, SoftReference<Bitmap>> {
	private static final long serialVersionUID = 1L;

	SoftReferenceMap() {
		super(2);
	}

	@Override
	protected final boolean removeEldestEntry(
			Map.Entry<String, SoftReference<Bitmap>> eldest) {
		boolean tagBoolean = false;
		// The size already counts the new entry, so the fifth put removes the first one.
		if (size() > 4) {
			System.gc();
			tagBoolean = true;
		}
		return tagBoolean;
	}

}
