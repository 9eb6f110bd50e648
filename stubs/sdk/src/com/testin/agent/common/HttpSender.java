// Stand-in for the Testin SDK's report sender (com.testin.agent.common.HttpSender): sends nothing.
package com.testin.agent.common;

final class HttpSender {

	/** Nothing goes to the collector host; null means "not sent". */
	String send(String url, String body, String tag) {
		return null;
	}
}
