// Stand-in for Testin's com.testin.agent.utils.ForegroundPrefs: keeps the flag TestinBootstrap reads.
package com.testin.agent.utils;

import android.content.Context;

public final class ForegroundPrefs {

	public static void setForeground(Context context, boolean foreground) {
		context.getSharedPreferences("TestinCrash", Context.MODE_PRIVATE).edit()
				.putBoolean("isForeground", foreground).commit();
	}
}
