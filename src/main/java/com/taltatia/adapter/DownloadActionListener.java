/*
 * Callback for a tap on a whole download row, given its key and video id.
 */
package com.taltatia.adapter;

/**
 * 下載行为监听
 */
public interface DownloadActionListener {
	void onDownloadAction(String progressKey, String videoID);
}
