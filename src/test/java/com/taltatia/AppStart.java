package com.taltatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README "Start"): starts the stub server on the port of the app's service_url,
 * then the app under Robolectric from its launcher as the manifest declares it, follows the
 * screens it opens at once, and prints the screen that shows. Not a test (not in the suite).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String url = app.getString(R.string.service_url);
		StubServer.main(new String[] { String.valueOf(java.net.URI.create(url).getPort()) });
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity shown = launch(intent);
		for (Intent next; shown.isFinishing() && (next = shadowOf(shown).getNextStartedActivity()) != null;) {
			shown = launch(next);
		}
		System.out.println("Screen: " + shown.getClass().getName());
		print(shown.getWindow().getDecorView());
	}

	@SuppressWarnings("unchecked")
	private static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
