// Stand-in for the CC video SDK's player com.bokecc.sdk.mobile.play.DWMediaPlayer: a MediaPlayer that
// streams a video by its id from the app's server (<service_url host>/video/<videoId>), or plays a
// local file through the local DRMServer. Play-info failures reach the OnErrorListener as ErrorCode values.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.exception.ErrorCode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DWMediaPlayer extends MediaPlayer {

	private int drmServerPort;
	/** The video URL set by setVideoPlayInfo; its play info is checked on prepareAsync. */
	private String playUrl;
	private OnErrorListener errorListener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
		super.setOnErrorListener(listener);
	}

	public void setDRMServerPort(int port) {
		drmServerPort = port;
	}

	public void setDRMVideoPath(String path, Context context) throws IOException {
		playUrl = null;
		setDataSource("http://127.0.0.1:" + drmServerPort + Uri.encode(path, "/"));
	}

	public void setVideoPlayInfo(String videoId, String userId, String apiKey, Context context) throws IOException {
		Uri service = Uri.parse(context.getString(context.getResources().getIdentifier("service_url", "string",
				context.getPackageName())));
		playUrl = service.getScheme() + "://" + service.getEncodedAuthority() + "/video/" + Uri.encode(videoId);
		setDataSource(playUrl);
	}

	/** For a video set by id, asks the server for it first (off the main thread), then prepares. */
	@Override
	public void prepareAsync() {
		final String url = playUrl;
		if (url == null) {
			super.prepareAsync();
			return;
		}
		new Thread("DWMediaPlayer-playinfo") {
			@Override
			public void run() {
				ErrorCode error = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestProperty("Range", "bytes=0-0");
					if (connection.getResponseCode() / 100 != 2) {
						error = ErrorCode.INVALID_REQUEST;
					}
					connection.disconnect();
				} catch (IOException e) {
					error = ErrorCode.NETWORK_ERROR;
				}
				final ErrorCode result = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							DWMediaPlayer.super.prepareAsync();
						} else if (errorListener != null) {
							errorListener.onError(DWMediaPlayer.this, result.Value(), 0);
						}
					}
				});
			}
		}.start();
	}
}
