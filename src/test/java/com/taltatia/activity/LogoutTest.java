/*
 * Logs in through Steps and opens the profile screen, then waits for the display name from the
 * stub server. It then taps logout and confirms in the dialog. Logout must land on the login
 * screen with USER_ID removed and IS_LOGIN false.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.taltatia.R;
import com.taltatia.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log out: from the profile returns to login and forgets the user. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	@Test
	public void logoutReturnsToLogin() throws Exception {
		Steps.server();
		Steps.loggedIn();
		UserCenterActivity profile = Steps.open(UserCenterActivity.class);
		// Waiting for the server-supplied name makes sure the profile has finished loading before
		// logout is tapped.
		Steps.waitFor(() -> "李四".equals(Steps.text(profile, R.id.tv_username)));
		profile.findViewById(R.id.btn_logout).performClick();
		// Logout goes through a confirmation dialog; the positive button of the latest dialog is
		// what carries it out.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick();
		assertEquals(LoginActivity.class.getName(), Steps.started().getComponent().getClassName());
		assertNull(SettingsPrefs.getString("USER_ID"));
		// The default passed is true, so a missing key would fail this check too; only an
		// explicitly stored false passes.
		assertFalse(SettingsPrefs.getBoolean("IS_LOGIN", true));
	}
}
