/*
 * Background thread that goes through each video id held by the detail activity. It cancels the
 * video's registered task when at most one course still uses it. It then empties the activity's id
 * lists and calls flushToStorage(false) on CourseDownloadManager.
 */
package com.taltatia.activity;

import com.taltatia.download.CourseDownloadManager;
import com.taltatia.download.TaskRegistry;
import com.taltatia.listener.VideoDownloadTask;

final class DownloadCleanThread extends Thread {
	final VideoCourseDownloadManagementDetailActivity activity;

	DownloadCleanThread(VideoCourseDownloadManagementDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		for (String videoId : activity.videoIds) {
			if (TaskRegistry.containsTask(videoId)) {
				VideoDownloadTask task = TaskRegistry.getTask(videoId);
				// A task with two or more active courses is left running for the other courses.
				if (task.getActiveCount() <= 1) {
					TaskRegistry.cancelTask(videoId);
				}
			}
		}
		activity.videoIds.clear();
		activity.courseIds.clear();
		CourseDownloadManager.getInstance().flushToStorage(false);
	}
}
