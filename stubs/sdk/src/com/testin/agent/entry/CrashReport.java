// Stand-in for Testin's com.testin.agent.entry.CrashReport: the fields of one crash, as JSON.
package com.testin.agent.entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReport {

	private JSONObject appInfo;
	private String stackTrace;
	private JSONObject systemInfo;
	private JSONArray extras;
	private String timestamp;

	public void setAppInfo(JSONObject appInfo) {
		this.appInfo = appInfo;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

	public void setSystemInfo(JSONObject systemInfo) {
		this.systemInfo = systemInfo;
	}

	public void setExtras(JSONArray extras) {
		this.extras = extras;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("app", appInfo).put("stack", stackTrace)
				.put("sys", systemInfo).put("ext", extras).put("ts", timestamp);
	}
}
