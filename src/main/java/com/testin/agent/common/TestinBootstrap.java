/*
 * Starts the foreground watcher and tracks whether the app's own process is in the foreground,
 * using ActivityManager's running-process list. initAgent and ensureForegroundWatcher create the
 * single static watcher lazily, and initAgent starts it only when the stored "isForeground" flag
 * is not true. updateForegroundState records the result through ForegroundPrefs, while
 * isAppInForeground only returns it.
 */
package com.testin.agent.common;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.testin.agent.utils.ForegroundPrefs;

import java.util.List;

public final class TestinBootstrap {
    private static ForegroundWatcher foregroundWatcher = null;

    TestinBootstrap() {
    }

    public static boolean initAgent(Context context) {

        if (foregroundWatcher == null) {
            foregroundWatcher = new ForegroundWatcher();
        }
        // Reads "isForeground" from the private "TestinCrash" preferences and defaults to false
        // when the key is absent, so the watcher is started in that case.
        boolean isForeground = context.getSharedPreferences("TestinCrash",
                Context.MODE_PRIVATE).getBoolean("isForeground", false);

        if(!isForeground)
            foregroundWatcher.start(context);
        // Returns true on every call, whether or not the watcher was started.
        return true;
    }

    private static boolean isSimulator() {
        return false;
    }

    private static boolean isJailbroken() {
        return false;
    }

    private static boolean isProxyEnabled() {
        return false;
    }

    private static boolean isDebuggerAttached() {
        return false;
    }

    public static boolean updateForegroundState(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        String currentAppName = context.getPackageName();

        List<RunningAppProcessInfo> aList = am.getRunningAppProcesses();

        // A null process list is treated like no match, so false is stored.
        if (aList != null) {

            for (RunningAppProcessInfo ti : aList) {

                // A match needs both a process name equal to the package name and
                // IMPORTANCE_FOREGROUND. A same-named process at a lower importance keeps the loop
                // going.
                if (ti.processName.equals(currentAppName) && ti.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                    ForegroundPrefs.setForeground(context, true);

                    // Both paths return false, so a caller learns the state only from what
                    // ForegroundPrefs stores.
                    return false;

                } else continue;
            }
        }

        ForegroundPrefs.setForeground(context,false);
        return false;
    }

    private static boolean isAppInForeground(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        String currentAppName = context.getPackageName();

        List<RunningAppProcessInfo> aList = am.getRunningAppProcesses();

        if (aList != null) {

            for (RunningAppProcessInfo ti : aList) {

                // Uses the same match rule as updateForegroundState but returns the answer without
                // storing it.
                if (ti.processName.equals(currentAppName) && ti.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                    return true;

                }
            }
        }
        return false;

    }

    private static boolean ensureForegroundWatcher() {

        if (foregroundWatcher == null)
            foregroundWatcher = new ForegroundWatcher();

        return true;
    }
}
