/*
 * Result callback for VideoCollectActivity whose success and failure methods are both empty, so
 * every result is ignored.
 */
package com.taltatia.activity;

import com.taltatia.listener.ResultCallback;

final class EmptyVideoCollectResultListener implements ResultCallback {
	final VideoCollectActivity activity;

	EmptyVideoCollectResultListener(VideoCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String result) {
	}

	@Override
	public final void onSucceedResult(int code, String result) {
	}
}
