// Stand-in for the analytics agent's online-config listener (com.b.a.config.ConfigListener).
package com.b.a.config;

public interface ConfigListener {
}
