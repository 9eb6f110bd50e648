/*
 * Runs one document download on AsyncTask's thread pool, so several downloads can proceed at once.
 * Network and file work stays in doInBackground. List moves, item updates, the database write and
 * the row refresh happen in onProgressUpdate and onPostExecute on the main thread. The background
 * result is a small code: 3 means the file is complete, 2 cancelled, -1 failed. start() must be
 * called from the main thread, as AsyncTask requires.
 */
package com.taltatia.listener;

import android.app.Activity;
import android.os.AsyncTask;

import com.taltatia.bean.DataQueryBoxDao;
import com.taltatia.bean.DataQueryItemInfo;
import com.taltatia.download.FileOpenUtils;
import com.taltatia.download.ToastUtils;
import com.taltatia.prefs.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 资料下载任务（资料查询页面使用）
 * Downloads a document from its FilePath URL into getDownloadDir() + FileName + AttachId + ext,
 * continuing a partial file with a byte range. The item, its row (through
 * DataQueryHolder.dataQueryFragment.refreshItem) and the downloadfile table follow it: state 1
 * while loading, 3 when done, 2 after a failure. cancel() stops it; whoever cancels sets the state.
 * A task waits in pendingTasks until its first bytes, runs in runningTasks and ends in
 * completedTasks when the file is whole.
 */
public class DownloadTask extends AsyncTask<Void, Long, Integer> {

	public static List<DownloadTask> runningTasks = new ArrayList<DownloadTask>();
	public static List<DownloadTask> pendingTasks = new ArrayList<DownloadTask>();
	public static List<DownloadTask> completedTasks = new ArrayList<DownloadTask>();

	/**
	 * Volatile because cancel() writes it on the caller's thread while the read loop checks it on
	 * a pool thread.
	 */
	private volatile boolean cancelled;
	private final Activity activity;
	private final DataQueryItemInfo item;
	private final String attachId;
	private final String url;
	private final String filePath;

	public DownloadTask(Activity activity, DataQueryItemInfo item) {
		this.activity = activity;
		this.item = item;
		this.attachId = item.getAttachid();
		this.url = item.getFilepath();
		// Appending attachId keeps two documents with the same FileName from sharing one local
		// file.
		this.filePath = StoragePaths.getDownloadDir() + item.getFileName() + attachId + FileOpenUtils.getExtension(url);
	}

	public void start() {
		pendingTasks.add(this);
		// The item is marked loading and saved before any background work begins.
		item.setDownloadState(Integer.valueOf(1));
		new DataQueryBoxDao(activity).update(item);
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void cancel() {
		cancelled = true;
	}

	/** The list's item for this id (a refresh may have replaced the object), else our own. */
	private DataQueryItemInfo currentItem() {
		DataQueryItemInfo current = DataQueryHolder.dataQueryItems.get(attachId);
		return current != null ? current : item;
	}

	private void refreshRow() {
		if (DataQueryHolder.dataQueryFragment != null) {
			DataQueryHolder.dataQueryFragment.refreshItem(attachId);
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			File file = new File(filePath);
			file.getParentFile().mkdirs();
			// The resume point is the length of any existing file. For example, 4096 bytes on disk
			// sends "Range: bytes=4096-".
			long from = file.exists() ? file.length() : 0;
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (from > 0) {
				conn.setRequestProperty("Range", "bytes=" + from + "-");
			}
			int code = conn.getResponseCode();
			if (code == 416) {
				// The partial file is already whole.
				publishProgress(from, from);
				return 3;
			}
			if (code != 200 && code != 206) {
				return -1;
			}
			// A 200 means the server ignored the range and sent the whole file. Counting restarts
			// at 0, and the stream below opens without append, so the old file is overwritten.
			if (code == 200) {
				from = 0;
			}
			// With 4096 bytes already on disk and a Content-Length of 10000, total is 14096.
			long total = from + conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(file, from > 0);
			byte[] buffer = new byte[8192];
			long done = from;
			int lastPercent = -1;
			int n;
			while ((n = in.read(buffer)) != -1) {
				// Cancellation is checked after each read and before writing. Bytes already
				// written stay on disk, where a later task resumes from them.
				if (cancelled) {
					return 2;
				}
				out.write(buffer, 0, n);
				done += n;
				// Progress is published only when the whole percentage changes. For example, 7048
				// of 14096 is 50, so further chunks stay silent until 51 is reached.
				int percent = total > 0 ? (int) (100 * done / total) : 0;
				if (percent != lastPercent) {
					lastPercent = percent;
					publishProgress(done, total);
				}
			}
			// A cancel that lands after the last read still reports 2.
			return cancelled ? 2 : 3;
		} catch (IOException e) {
			return -1;
		} finally {
			// Close errors are swallowed, so the result already chosen is returned.
			try {
				if (out != null) out.close();
				if (in != null) in.close();
			} catch (IOException e) {
			}
			if (conn != null) conn.disconnect();
		}
	}

	@Override
	protected void onProgressUpdate(Long... values) {
		// After cancel, progress is ignored, so the state set by whoever cancelled is not
		// overwritten.
		if (cancelled) {
			return;
		}
		// The first progress moves the task from pending to running. Later calls find it gone from
		// pendingTasks, so the move happens once.
		if (pendingTasks.remove(this)) {
			runningTasks.add(this);
		}
		DataQueryItemInfo current = currentItem();
		current.setDownloadedSize(values[0].longValue());
		current.setDownloadAllSize(values[1].longValue());
		current.setDownloadState(Integer.valueOf(1));
		refreshRow();
	}

	@Override
	protected void onPostExecute(Integer result) {
		// The task leaves both lists whatever the outcome, including a cancel.
		pendingTasks.remove(this);
		runningTasks.remove(this);
		if (cancelled) {
			return;
		}
		// The map entry is removed only if it still points to this task, so a newer task for the
		// same attachId stays registered.
		if (DataQueryHolder.downloadTasks.get(attachId) == this) {
			DataQueryHolder.downloadTasks.remove(attachId);
		}
		DataQueryItemInfo current = currentItem();
		if (result.intValue() == 3) {
			current.setDownloadState(Integer.valueOf(3));
			completedTasks.add(this);
			// On success the item moves from the not-downloaded list to the downloaded list. The
			// contains check keeps it from being added twice.
			DataQueryHolder.notDownloadedItems.remove(current);
			if (!DataQueryHolder.downloadedItems.contains(current)) {
				DataQueryHolder.downloadedItems.add(current);
			}
		} else {
			current.setDownloadState(Integer.valueOf(2));
			ToastUtils.showToast(activity, "下载失败");
		}
		// The database row is written for both success and failure.
		new DataQueryBoxDao(activity).update(current);
		refreshRow();
	}
}
