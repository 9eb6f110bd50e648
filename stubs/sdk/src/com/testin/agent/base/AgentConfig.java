// Stand-in for Testin's com.testin.agent.base.AgentConfig (agent settings and device/network facts).
package com.testin.agent.base;

import org.json.JSONObject;

public final class AgentConfig {

	private static AgentConfig instance;
	public String userName;
	private final Info deviceInfo = new Info();
	private final Info networkInfo = new Info();

	public static synchronized AgentConfig getInstance() {
		if (instance == null) {
			instance = new AgentConfig();
		}
		return instance;
	}

	public Info getDeviceInfo() {
		return deviceInfo;
	}

	public Info getNetworkInfo() {
		return networkInfo;
	}

	/** Facts of one kind, as the report's JSON. */
	public static final class Info {
		public JSONObject toJson() {
			return new JSONObject();
		}
	}
}
