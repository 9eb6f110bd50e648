/*
 * Both methods read the active network from ConnectivityManager on each call. No active network
 * counts as unavailable and as type 0.
 */
package com.taltatia.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public final class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A network that exists but is not yet connected is reported as unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * @return 1 为 Wi-Fi，0 为其他（移动网络或无网络）
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Only the type is checked here, so a Wi-Fi network that is still connecting already
		// returns 1.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
	}
}
