package com.taltatia.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Intents that open a downloaded document in a reader app, one per file type.
 */
public final class FileOpenUtils {

	/**
	 * The extension with its dot ("x/y.pdf" gives ".pdf"), or "" for a path without a dot.
	 */
	public static String getExtension(String path) {
		int dot = path.lastIndexOf(".");
		return dot < 0 ? "" : path.substring(dot);
	}

	private static Intent getIntent(String path, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), type);
		return intent;
	}

	public static Intent getPdfIntent(String path, Context context) {
		return getIntent(path, "application/pdf");
	}

	public static Intent getWordIntent(String path) {
		return getIntent(path, "application/msword");
	}

	public static Intent getTextIntent(String path) {
		return getIntent(path, "text/plain");
	}

	public static Intent getExcelIntent(String path) {
		return getIntent(path, "application/vnd.ms-excel");
	}

	public static Intent getPptIntent(String path) {
		return getIntent(path, "application/vnd.ms-powerpoint");
	}

	public static Intent getGenericIntent(String path) {
		return getIntent(path, "*/*");
	}
}
