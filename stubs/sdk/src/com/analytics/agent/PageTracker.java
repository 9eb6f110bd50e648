// Stand-in for the analytics SDK's page tracker com.analytics.agent.PageTracker; sends nothing.
package com.analytics.agent;

public final class PageTracker {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
