/*
 * Checks the avatar flow against the stub server. A logged-in user whose name is emptied opens the
 * profile, confirms the avatar dialog, and answers the gallery pick with a content URI and the
 * crop with a 300x300 bitmap. The test then waits until the stored avatar URL points into the
 * server's files and answers 200. Finally it resumes the main screen to see the loaded name and
 * the new avatar in the left menu.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.taltatia.R;
import com.taltatia.bean.UserInfo;
import com.taltatia.prefs.SettingsPrefs;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Avatar: pick an avatar from the gallery, crop it, upload it; the server stores and serves it. */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

	@Test
	public void galleryPickIsCroppedAndUploaded() throws Exception {
		Steps.server();
		Steps.loggedIn();
		UserInfo noName = UserInfo.getUserInfo();
		// An empty name makes the left menu hide its name view, which the first check expects.
		noName.UserName = "";
		UserInfo.saveUserInfo(noName);
		// the main screen behind, its left menu showing no name, pauses while the profile is open
		ActivityController<SlidingActivity> main = Robolectric.buildActivity(SlidingActivity.class).setup();
		assertEquals(View.GONE, main.get().findViewById(R.id.leftmenu_header_name).getVisibility());
		// The main screen is paused here so that the later resume acts as the return from the
		// profile.
		main.pause();
		UserCenterActivity profile = Steps.open(UserCenterActivity.class);
		profile.findViewById(R.id.rel_user_avatar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick();
		ShadowActivity shadow = shadowOf(profile);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick has to be answered before the crop request shows up as the next started
		// activity.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		// These waits poll because the upload completes asynchronously; the file name is expected
		// to carry the user id u1002.
		Steps.waitFor(() -> String.valueOf(SettingsPrefs.getString("USER_AVATAR")).contains("/files/avatar_u1002_"));
		Steps.waitFor(() -> !profile.pendingDialog.isShowing());
		URL stored = new URL(SettingsPrefs.getString("USER_AVATAR"));
		// An actual connection to the stored URL shows that the server serves the uploaded file.
		assertEquals(200, ((HttpURLConnection) stored.openConnection()).getResponseCode());
		// back on the main screen, the left menu shows the name the profile loaded and the new avatar
		Steps.settle();
		main.resume();
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.leftmenu_header_name).getVisibility());
		assertEquals("lisi", Steps.text(main.get(), R.id.leftmenu_header_name));
		ImageView avatar = (ImageView) main.get().findViewById(R.id.leftmenu_header_avatar);
		// The avatar drawable loads asynchronously; the wait ends once it is no longer the default
		// resource.
		Steps.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.avatar_default_1);
	}
}
