/*
 * Removes one course download when a row position is chosen in the download detail list. It looks
 * up the item, resets the row's scroll state and drops the course from its box in
 * CourseDownloadManager. It then settles the video's download task and audio file. Finally it
 * removes the item from the activity's lists and refreshes the adapter.
 */
package com.taltatia.activity;

import com.taltatia.adapter.DownloadManagementAdapter;
import com.taltatia.adapter.PositionCallback;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.download.CourseDownloadManager;
import com.taltatia.download.PcmFileUtil;
import com.taltatia.download.TaskRegistry;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.VideoDownloadTask;

final class CourseDownloadDeleteListener implements PositionCallback {
	final VideoCourseDownloadManagementDetailActivity activity;

	CourseDownloadDeleteListener(VideoCourseDownloadManagementDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPositionSelected(int position) {
		CourseDownloadInfo downloadInfo = (CourseDownloadInfo) activity.adapter.getItem(position);
		if (downloadInfo != null) {
			String videoId = downloadInfo.getVideoId();
			String courseId = downloadInfo.getCourseId();
			String courseBoxId = downloadInfo.getCourseBoxId();

			// Row views are keyed courseBoxId + "_" + courseId; for example, box 7 and course 12
			// give "7_12".
			DownloadManagementAdapter.resetScroll(DataQueryHolder.lessonDownloadRowViews.get(courseBoxId + "_" + courseId));
			CourseDownloadManager.getInstance().removeCourseFromBox(courseBoxId, courseId);
			if (TaskRegistry.containsTask(videoId)) {
				VideoDownloadTask task = TaskRegistry.getTask(videoId);
				// A task shared by more than one course only loses this course. Otherwise it is
				// paused, cancelled and unregistered, and the audio file for videoId is deleted.
				if (task.getTotalCount() > 1) {
					task.removeActive(courseBoxId, courseId);
				} else {
					task.pause();
					task.cancel();
					task.cancel(true);
					TaskRegistry.removeTask(videoId);
					PcmFileUtil.deleteAudioFile(videoId);
				}
			} else if (CourseDownloadManager.queryDownloadInfo(videoId) == null) {
				// A finished download has no task left: its file goes unless another box keeps it.
				PcmFileUtil.deleteAudioFile(videoId);
			}
			// The id lists and item list are trimmed after the manager update, so the next refresh
			// no longer asks for this course.
			activity.videoIds.remove(videoId);
			activity.courseIds.remove(courseId);
			activity.downloadItems.remove(downloadInfo);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
