// Stand-in for the Testin SDK's foreground watcher (com.testin.agent.common.ForegroundWatcher): watches nothing.
package com.testin.agent.common;

import android.content.Context;

final class ForegroundWatcher {

	void start(Context context) {
	}
}
