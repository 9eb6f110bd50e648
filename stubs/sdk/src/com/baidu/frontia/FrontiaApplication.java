// Stand-in for Baidu Frontia's com.baidu.frontia.FrontiaApplication (SDK set-up); there is nothing to set up.
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {

	public static void initFrontiaApplication(Context context) {
	}
}
