/*
 * Downloads one video for one or more course entries: the key names the video, while activeKeys
 * and pausedKeys hold the groupId_itemId entries sharing it. doInBackground builds a Downloader
 * writing to external storage with credentials from CourseDownloadManager, waits while running is
 * false, then starts it. pause, resume and cancel flip running and drive the Downloader;
 * DownloadHandler updates state and retryCount from listener errors.
 */
package com.taltatia.listener;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.download.CourseDownloadManager;
import com.taltatia.download.ToastUtils;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载任务
 */
public final class VideoDownloadTask extends AsyncTask {

	/**
	 * Message codes that DownloadEventListener sends to DownloadHandler.
	 */
	static final int networkErrorWhat = 10;
	static final int processFailWhat = 20;
	static final int invalidRequestWhat = 30;
	
	private String videoId;
	private Downloader downloader;
	private DownloadListener downloadListener;
	/**
	 * 下载状态
	 */
	DownloadState state = DownloadState.NORMAL;

	/**
	 * 任务暂停或继续标识符
	 */
	volatile boolean running = true;
	/**
	 * 网络错误重试次数
	 */
	int retryCount = 0;

	/**
	 * Created in a field initializer, the Handler binds to the Looper of the thread constructing
	 * the task, which must have one.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new DownloadHandler(this);
	String groupId;
	String itemId;
	/**
	 * Progress and status go only to activeKeys; pausedKeys entries are updated when the download
	 * finishes.
	 */
	List<String> activeKeys;
	List<String> pausedKeys;
	
	/**
	 * 构造器
	 * @param key 下载主键
	 */
	public VideoDownloadTask(String key) {
		activeKeys = new ArrayList<String>();
		pausedKeys = new ArrayList<String>();
		// Example: "12_34_abc" gives groupId 12, itemId 34, videoId abc; the key needs at least
		// three parts or the array index throws.
		String[] keyArr = key.split("_");
		if (keyArr != null && keyArr.length > 0) {
			this.groupId = keyArr[0];
			this.itemId = keyArr[1];
			this.videoId = keyArr[2];
		}
		activeKeys.add(this.groupId + "_" + this.itemId);
	}
	
	/**
	 * 开始下载
	 * @return 下载器对象
	 */
	private Downloader startDownload() {
		String videoId = this.videoId;
		
		File file = null;
		String sdState = android.os.Environment.getExternalStorageState();
		// Needs mounted external storage and a stored USER_ID; otherwise a toast is shown and no
		// download starts.
		if (android.os.Environment.MEDIA_MOUNTED.equals(sdState)&&SettingsPrefs.getString("USER_ID")!=null) {
			File sd = Environment.getExternalStorageDirectory();
			File dir = new File(sd.getPath(), "/"+StoragePaths.getVideoDirName());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			file = new File(dir.getPath(), "/" + videoId + ".pcm");
		} else {
			ToastUtils.showAppToast("没有找到SD卡，无法缓存视频");
			return null;
		}
		
		// The lesson's own video account, stored with its download record.
		CourseDownloadInfo info = CourseDownloadManager.getInstance().findDownloadInfo(this.groupId + "_" + this.itemId);
		// The entry's record must already exist in CourseDownloadManager, since its credentials
		// are read here.
		downloader = new Downloader(file, this.videoId, info.getCCUserId(), info.getCCAPIKey());
		downloadListener = new DownloadEventListener(this);
		downloader.setDownloadListener(downloadListener);
		
		// While paused before the first start, this polls every 500 ms on the worker thread.
		// resume() lets it proceed; cancel() ends it without starting.
		while (!running && !isCancelled()) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (isCancelled()) {
			return null;
		}
		downloader.start();
		
		return downloader;
	}

	/**
	 * 暂停下载
	 */
	public final void pause() {
		// running is cleared before any check so a task still waiting in startDownload keeps
		// waiting; the Downloader is paused only while downloading.
		this.running = false;
		if (activeKeys == null || activeKeys.size() < 1) {
			return;
		}
		if (!this.running) {
			if (this.downloader != null && downloader.getStatus() == Downloader.DOWNLOAD) {
				this.downloader.pause();
				CourseDownloadManager.getInstance().setStatus(activeKeys, Downloader.PAUSE);
			}
		}
	}

	/**
	 * 标记为需要启动下载
	 */
	public final void markActive(String groupId, String itemId) {
		// Moves the entry from paused to active without duplicating it.
		if (!activeKeys.contains(groupId + "_" + itemId)) {
			activeKeys.add(groupId + "_" + itemId);
		}
		if (pausedKeys.contains(groupId + "_" + itemId)) {
			pausedKeys.remove(groupId + "_" + itemId);
		}
	}

	/**
	 * 继续下载
	 */
	public final void resume() {
		// Setting running releases the wait loop in startDownload; DownloadHandler also calls this
		// to retry network errors.
		this.running = true;
		if (activeKeys == null || activeKeys.size() < 1) {
			return;
		}
		if (this.running) {
			if (downloader != null && downloader.getStatus() == Downloader.PAUSE) {
				downloader.resume();
				CourseDownloadManager.getInstance().setStatus(activeKeys, Downloader.DOWNLOAD);
			}
		}
	}

	/**
	 * 标记为需要暂停下载
	 */
	public final void markPaused(String groupId, String itemId) {
		if (activeKeys.contains(groupId+"_"+itemId)) {
			activeKeys.remove(groupId+"_"+itemId);
		}
		if (!pausedKeys.contains(groupId+"_"+itemId)) {
			pausedKeys.add(groupId+"_"+itemId);
		}
	}
	
	/**
	 * 取消下载
	 */
	public final void cancel() {
		this.running = false;
		// cancel(false) does not interrupt the worker, so a waiting startDownload sees isCancelled
		// within 500 ms and returns null.
		cancel(false);
		if (!this.running && this.downloader != null) {
			this.downloader.cancel();
		}
	}

	/**
	 * 移除下载签名，清除活动缓冲标识
	 */
	public final void removeActive(String groupId, String itemId) {
		// Drops the entry from activeKeys only, without adding it to pausedKeys, so both counts
		// shrink by one.
		if (activeKeys.contains(groupId+"_"+itemId)) {
			activeKeys.remove(groupId+"_"+itemId);
		}
	}

	/**
	 * 返回下载状态
	 */
	public final DownloadState getState() {
		return this.state;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return startDownload();
	}

	/**
	 * 获取下载器状态，下载器不存在时返回0
	 */
	public final int getDownloadStatus() {
		// 0 before startDownload builds a Downloader or after it returned at the storage check.
		return downloader == null ? 0 : downloader.getStatus();
	}

	/**
	 * 返回活动任务数量
	 */
	public final int getActiveCount() {
		return activeKeys.size();
	}

	/**
	 * 返回任务总数量
	 */
	public final int getTotalCount() {
		return activeKeys.size() + pausedKeys.size();
	}

	/**
	 * 返回视频Id
	 */
	public final String getVideoId() {
		return this.videoId;
	}

}
