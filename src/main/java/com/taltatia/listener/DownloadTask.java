package com.taltatia.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料下载任务（资料查询页面使用）
 */
public class DownloadTask {

	public static List<DownloadTask> runningTasks = new ArrayList<DownloadTask>();
	public static List<DownloadTask> pendingTasks = new ArrayList<DownloadTask>();
	public static List<DownloadTask> completedTasks = new ArrayList<DownloadTask>();

	private volatile boolean cancelled;

	public void cancel() {
		cancelled = true;
	}
}
