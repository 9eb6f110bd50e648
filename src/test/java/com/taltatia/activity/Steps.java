package com.taltatia.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.taltatia.bean.UserInfo;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.stubserver.StubServer;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the shell tests share: the stub server, a stored login, the app in front, waiting. */
public final class Steps {

	static StubServer server() {
		return StubServer.startForApp(RuntimeEnvironment.getApplication());
	}

	/** What LoginResultCallback stores for lisi (u1002, password lisi2014). */
	static void loggedIn() {
		SettingsPrefs.putString("USER_ID", "u1002");
		SettingsPrefs.putBoolean("IS_LOGIN", true);
		SettingsPrefs.putString("USER_NAME", "lisi");
		SettingsPrefs.putString("LOGIN_USER_NAME", "lisi");
		SettingsPrefs.putString("PASS_WORD", "lisi2014");
		UserInfo info = new UserInfo();
		info.UserId = "u1002";
		info.UserName = "lisi";
		UserInfo.saveUserInfo(info);
	}

	/** Launches the activity with the app's task showing it on top (ZsglApp.isActivityOnTop). */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, type);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> type) {
		return open(type, null);
	}

	/**
	 * Runs the main looper, its clock keeping pace with real time (AsyncTask results, messages from
	 * timers, delayed messages, animations), until the condition holds.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		boolean met = condition.getAsBoolean();
		for (int i = 0; i < 200 && !met; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			met = condition.getAsBoolean();
		}
		assertTrue("timed out", met);
	}

	/**
	 * Lets the app's requests still running finish and their answers arrive, so that none answers
	 * into the next test. The pool must stay idle for four steps: a request just sent may not be
	 * running yet.
	 */
	public static void settle() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int[] idleChecks = {0};
		waitFor(() -> {
			idleChecks[0] = pool.getActiveCount() == 0 ? idleChecks[0] + 1 : 0;
			return idleChecks[0] > 4; // the first check, then four steps
		});
	}

	/** Waits for the next activity the app starts. */
	static Intent started() throws InterruptedException {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}
}
