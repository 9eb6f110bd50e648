/*
 * Click handler bound to one download row. It forwards the row's courseBoxID_courseID key and its
 * video id to the adapter's action listener, and does nothing when no listener is set. The key is
 * built the same way as the one the adapter uses for that row's views.
 */
package com.taltatia.adapter;

import android.view.View;

final class DownloadItemClickListener implements View.OnClickListener {
	 
	DownloadItemClickListener(final DownloadManagementAdapter downloadAdapter, final int position, final String courseBoxID, final String courseID, final String videoID) {
		this.adapter = downloadAdapter;
		this.position = position;
		this.courseBoxID = courseBoxID;
		this.courseID = courseID;
		this.videoID = videoID;
	}

	private final DownloadManagementAdapter adapter;
	private final int position;
	private final String courseBoxID;
	private final String courseID;
	private final String videoID;
	
	@Override
	public final void onClick(final View view) {
		if (adapter.actionListener != null) {
			adapter.actionListener.onDownloadAction(courseBoxID + "_" + courseID, videoID);
		}
	}
}
