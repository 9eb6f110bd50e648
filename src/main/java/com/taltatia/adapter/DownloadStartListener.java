/*
 * Notified with a row's courseBoxID_courseID key after a new download task starts.
 */
package com.taltatia.adapter;

/**
 * 下載开始
 */
public interface DownloadStartListener {
	void onDownloadStarted(String progressKey);
}
