/*
 * Orders files by last-modified time, oldest first.
 */
package com.taltatia.bitmapcache;

import java.io.File;
import java.util.Comparator;

final class FileAgeComparator implements Comparator {
	final DiskBitmapCache cache;

	FileAgeComparator(DiskBitmapCache cache) {
		this.cache = cache;
	}

	public final int compare(Object file1, Object file2) {
		File img1 = (File) file1;
		File img2 = (File) file2;
		// A newer first file sorts after, e.g. 2000 vs 1000 returns 1, and equal times return 0.
		if (img1.lastModified() > img2.lastModified()) {
			return 1;
		}
		return img1.lastModified() == img2.lastModified() ? 0 : -1;
	}
}
