package com.taltatia.download;

import com.bokecc.sdk.mobile.download.Downloader;
import com.taltatia.listener.VideoDownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The lesson download tasks of the process, by video id. Callers start a new task only while
 * countSucceeded() is under 5.
 */
public final class TaskRegistry {

	private static final Map<String, VideoDownloadTask> tasks = new HashMap<String, VideoDownloadTask>();

	public static synchronized boolean containsTask(String videoId) {
		return tasks.containsKey(videoId);
	}

	public static synchronized VideoDownloadTask getTask(String videoId) {
		return tasks.get(videoId);
	}

	public static synchronized void addTask(String videoId, VideoDownloadTask task) {
		tasks.put(videoId, task);
	}

	public static synchronized void removeTask(String videoId) {
		tasks.remove(videoId);
	}

	/** Stops the download and forgets the task. */
	public static synchronized void cancelTask(String videoId) {
		VideoDownloadTask task = tasks.remove(videoId);
		if (task != null) {
			task.cancel();
		}
	}

	/** Pauses the download; the task stays registered so it can resume. */
	public static synchronized void finishTask(String videoId) {
		tasks.get(videoId).pause();
	}

	/** Tasks still waiting or downloading (not paused, not finished). */
	public static synchronized int countSucceeded() {
		int count = 0;
		for (VideoDownloadTask task : tasks.values()) {
			if (isRunning(task)) {
				count++;
			}
		}
		return count;
	}

	/** Stops and forgets the tasks still waiting or downloading. */
	public static synchronized void cancelSucceeded() {
		for (String videoId : new ArrayList<String>(tasks.keySet())) {
			if (isRunning(tasks.get(videoId))) {
				cancelTask(videoId);
			}
		}
	}

	public static synchronized void cancelAll() {
		for (VideoDownloadTask task : tasks.values()) {
			task.cancel();
		}
	}

	public static synchronized void clearAll() {
		tasks.clear();
	}

	private static boolean isRunning(VideoDownloadTask task) {
		int status = task.getDownloadStatus();
		return status != Downloader.PAUSE && status != Downloader.FINISH;
	}
}
