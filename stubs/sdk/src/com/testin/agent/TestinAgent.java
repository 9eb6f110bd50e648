// Stand-in for the Testin crash-reporting SDK entry com.testin.agent.TestinAgent; reports nothing.
package com.testin.agent;

import android.content.Context;

public final class TestinAgent {

	public static void init(Context context, String appKey) {
	}

	public static void onResume(Context context) {
	}

	public static void onStop(Context context) {
	}
}
