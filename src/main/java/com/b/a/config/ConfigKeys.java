/*
 * Holds three fixed configuration key strings together with private cache and listener references.
 */
package com.b.a.config;

/**
 * 配置参数键
 */
public final class ConfigKeys {

	private final String lastConfigTimeKey = "last_config_time";
	private final String reportPolicyKey = "report_policy";
	private final String onlineConfigKey = "online_config";
	private ConfigCache cache;
	private ConfigListener listener;
	
}
