// Stand-in for the statistics SDK's com.stats.agent.StatisticsAgent (page and session statistics); sends nothing.
package com.stats.agent;

import android.content.Context;

public final class StatisticsAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
