/*
 * Runs at process start to put the application context in a static field, start the analytics,
 * sharing and crash-tracking SDKs, and launch a local DRM server whose port it keeps. Static
 * helpers use that stored context to check whether a given activity, or the app as a whole, is in
 * the foreground. exitApp closes the app: it finishes the listed activities, saves the accumulated
 * study time to a file, stops the DRM server and the sharing SDK, and kills the process. Every
 * static helper reads appContext, so onCreate must run before any of them is called.
 */
package com.taltatia.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.statistics.agent.StatisticsAgent;
import com.baidu.frontia.FrontiaApplication;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.taltatia.R;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PaperAnswerFile;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.prefs.StoragePaths;
import com.testin.agent.TestinAgent;

import java.util.ArrayList;
import java.util.List;

public class ZsglApp extends Application {
	private String tag = "ZsglApp";
	private static DRMServer drmServer;
	/**
	 * exitApp finishes each activity in this list and then clears it.
	 */
	public static ArrayList<Activity> activityStack = new ArrayList<Activity>();
	public static Context appContext;
	private SlidingActivity slidingActivity;
	private int port;

	/**
	 * Compares the activity's class name with the top activity of the most recent running task. It
	 * returns false when no task is reported.
	 */
	public static boolean isActivityOnTop(Activity act) {
		String className = act.getClass().getName();
		boolean isOnTop = false;
		ActivityManager am = (ActivityManager) appContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = am
				.getRunningTasks(1);
		if (runningTasks.size() > 0) {
			isOnTop = className
					.equals(runningTasks.get(0).topActivity.getClassName());
		}
		return isOnTop;
	}

	/**
	 * Same check as isActivityOnTop, but it compares package names, so any activity of this app at
	 * the top counts.
	 */
	public static boolean isAppOnTop() {
		String pkgName = AppUtils.getPackageName();
		boolean isAppOnTop = false;
		ActivityManager am = (ActivityManager) appContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = am
				.getRunningTasks(1);

		if (runningTasks.size() > 0) {
			ComponentName componentName = runningTasks.get(0).topActivity;
			isAppOnTop = (pkgName.equals(componentName.getPackageName()));
		}
		return isAppOnTop;
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Casts the stored context, so it relies on appContext being this ZsglApp instance.
	 */
	public static ZsglApp getInstance() {
		return (ZsglApp) appContext;
	}

	public static void exitApp() {
		for (Activity ac : activityStack) {
			ac.finish();
		}
		
		// Adds the time elapsed since studyStartTime to the running total. For example, a start of
		// 1,000 ms and a current time of 61,000 ms add 60,000 ms. The total is then written as a
		// decimal string.
		long currentTime =System.currentTimeMillis();
		long endtime=DataQueryHolder.studyStartTime;
		DataQueryHolder.studyTotalTime=DataQueryHolder.studyTotalTime+(currentTime-endtime);
		String d = DataQueryHolder.studyTotalTime+ "";
		String fileName=StoragePaths.studyTimeFileName;
		String dir=StoragePaths.getDataDir();
		PaperAnswerFile.writeTextFile(d, dir, fileName );
		
		// drmServer stays null until onCreate has started it.
		if (drmServer != null) {
			drmServer.stop();
		}
		ShareSDK.stopSDK();
		activityStack.clear();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	public static String getAppName() {
		return appContext.getResources().getString(R.string.app_name);
	}

	public final SlidingActivity getSlidingActivity() {
		return this.slidingActivity;
	}

	public final void setSlidingActivity(SlidingActivity slidingActivity) {
		this.slidingActivity = slidingActivity;
	}

	public final int getPort() {
		return this.port;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else, because the static helpers and the prefs classes read
		// appContext.
		ZsglApp.appContext = getApplicationContext();
		// 初始化百度Frontia
		FrontiaApplication.initFrontiaApplication(appContext);
		// 添加统计注册
		StatisticsAgent.init();
		// 初始化分享SDK
		ShareSDK.initSDK(this);
		// 缺陷追踪统计
		TestinAgent.init(this, "YOUR_TESTIN_APP_KEY");
		// 启动本地DRM服务并记录其端口
		drmServer = new DRMServer();
		drmServer.start();
		// Read only after start(), which runs the server.
		this.port = drmServer.getPort();
	}

}
