// Stand-in for the analytics agent's online-config cache (com.b.a.config.ConfigCache); holds nothing.
package com.b.a.config;

public class ConfigCache {
}
