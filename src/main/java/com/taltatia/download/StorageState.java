/*
 * True only when external storage is mounted read-write; a read-only mount reports false.
 */
package com.taltatia.download;

import android.os.Environment;

/**
 * 存储状态检查
 */
public final class StorageState {

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
