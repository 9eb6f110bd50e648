// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: sharing goes through Android's chooser, nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK() {
	}
}
