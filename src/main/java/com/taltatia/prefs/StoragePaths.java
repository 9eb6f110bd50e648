/*
 * Gathers the service URL and file locations. Every getter recomputes its value on each call, from
 * ZsglApp's application context or from Environment's external storage root.
 */
package com.taltatia.prefs;

import android.os.Environment;

import com.taltatia.R;
import com.taltatia.app.ZsglApp;

/**
 * 服务地址与本地存储路径
 */
public final class StoragePaths {

	/**
	 * 学习时长文件名，位于 getDataDir() 下
	 */
	public static final String studyTimeFileName = "study_time.txt";

	/**
	 * 下载的课程视频所在目录，相对于外部存储根目录
	 */
	private static final String VIDEO_DIR_NAME = "ZSGL/video";

	/**
	 * 服务地址，取自字符串资源 service_url
	 */
	public static String getServiceUrl() {
		return ZsglApp.getAppContext().getString(R.string.service_url);
	}

	/**
	 * 试卷答题文件与学习时长文件的目录（应用私有文件目录），以 "/" 结尾
	 */
	public static String getBasePath() {
		return ZsglApp.getAppContext().getFilesDir().getPath() + "/";
	}

	public static String getDataDir() {
		// Returns the same private files path as getBasePath.
		return getBasePath();
	}

	/**
	 * 下载的资料文件所在目录，以 "/" 结尾
	 */
	public static String getDownloadDir() {
		// Built on the shared external storage root, not the app's private files directory used by
		// getBasePath.
		return Environment.getExternalStorageDirectory().getPath() + "/ZSGL/download/";
	}

	/**
	 * Relative to the external storage root, so callers must prepend that root themselves.
	 */
	public static String getVideoDirName() {
		return VIDEO_DIR_NAME;
	}
}
