// Stand-in for the statistics SDK entry com.statistics.agent.StatisticsAgent; sends nothing.
package com.statistics.agent;

public final class StatisticsAgent {

	public static void init() {
	}
}
