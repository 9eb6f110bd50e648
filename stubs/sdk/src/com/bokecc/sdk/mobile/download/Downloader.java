// Stand-in for the CC video SDK's downloader com.bokecc.sdk.mobile.download.Downloader: downloads
// <service_url host>/video/<videoId> into its file on its own thread; pause/resume continue with an
// HTTP Range from the file's length (or restart when the server sends the whole file).
package com.bokecc.sdk.mobile.download;

import android.content.Context;
import android.net.Uri;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

	public static final int WAIT = 100;
	public static final int DOWNLOAD = 200;
	public static final int PAUSE = 300;
	public static final int FINISH = 400;

	private final File file;
	private final String videoId;
	private DownloadListener listener;
	private volatile int status = WAIT;
	/** Raised by every start, pause and cancel; a worker of an older generation stops. */
	private volatile int generation;
	private Thread worker;

	/**
	 * This stub ignores userId and apiKey, whereas the CC SDK's Downloader uses them to authorise
	 * the download with its own service.
	 */
	public Downloader(File file, String videoId, String userId, String apiKey) {
		this.file = file;
		this.videoId = videoId;
	}

	public void setDownloadListener(DownloadListener listener) {
		this.listener = listener;
	}

	public int getStatus() {
		return status;
	}

	public synchronized void start() {
		final int gen = ++generation;
		final Thread previous = worker;
		setStatus(DOWNLOAD);
		worker = new Thread("Downloader-" + videoId) {
			@Override
			public void run() {
				try {
					if (previous != null) {
						previous.join();
					}
					download(gen);
				} catch (IOException e) {
					fail(gen, ErrorCode.NETWORK_ERROR, e);
				} catch (DreamwinException e) {
					fail(gen, e.getErrorCode(), e);
				} catch (Exception e) {
					fail(gen, ErrorCode.PROCESS_FAIL, e);
				}
			}
		};
		worker.start();
	}

	public synchronized void pause() {
		if (status == DOWNLOAD) {
			generation++;
			setStatus(PAUSE);
		}
	}

	public synchronized void resume() {
		if (status == PAUSE) {
			start();
		}
	}

	public synchronized void cancel() {
		generation++;
		status = PAUSE;
		listener.handleCancel(videoId);
	}

	private void setStatus(int status) {
		this.status = status;
		listener.handleStatus(videoId, status);
	}

	private synchronized void fail(int gen, ErrorCode code, Exception e) {
		if (gen == generation) {
			setStatus(PAUSE);
			listener.handleException(e instanceof DreamwinException ? (DreamwinException) e
					: new DreamwinException(code, String.valueOf(e.getMessage())), PAUSE);
		}
	}

	private void download(int gen) throws Exception {
		long offset = file.length();
		HttpURLConnection connection = open(offset);
		int code = connection.getResponseCode();
		if (code == 416) {
			connection.disconnect();
			offset = 0;
			connection = open(0);
			code = connection.getResponseCode();
		}
		if (code / 100 != 2) {
			connection.disconnect();
			throw new DreamwinException(ErrorCode.INVALID_REQUEST, "HTTP " + code + " for video " + videoId);
		}
		if (code != 206) {
			offset = 0;
		}
		long total = offset + connection.getContentLength();
		long done = offset;
		long reported = -1;
		InputStream in = connection.getInputStream();
		FileOutputStream out = new FileOutputStream(file, offset > 0);
		try {
			byte[] buf = new byte[8192];
			int n;
			while (gen == generation && (n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				if (done * 100 / total != reported) {
					reported = done * 100 / total;
					listener.handleProcess(done, total, videoId);
				}
			}
		} finally {
			out.close();
			in.close();
			connection.disconnect();
		}
		synchronized (this) {
			if (gen == generation) {
				setStatus(FINISH);
			}
		}
	}

	private HttpURLConnection open(long offset) throws Exception {
		Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		Uri service = Uri.parse(app.getString(app.getResources().getIdentifier("service_url", "string",
				app.getPackageName())));
		URL url = new URL(service.getScheme() + "://" + service.getEncodedAuthority() + "/video/" + Uri.encode(videoId));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		if (offset > 0) {
			connection.setRequestProperty("Range", "bytes=" + offset + "-");
		}
		return connection;
	}
}
