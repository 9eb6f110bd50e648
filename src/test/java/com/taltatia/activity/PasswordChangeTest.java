/*
 * A single Robolectric test changes the password through the change screen against the stub
 * server, then checks the new password in the stored preferences and by logging in with it.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;

import com.taltatia.R;
import com.taltatia.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change password: the password changes on the server; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {

	@Test
	public void newPasswordLogsIn() throws Exception {
		Steps.server();
		Steps.loggedIn();
		ChangePasswordActivity change = Steps.open(ChangePasswordActivity.class);
		Steps.type(change, R.id.oldPassword_edittxt, "lisi2014");
		Steps.type(change, R.id.newPassword_edittxt, "lisi2015");
		Steps.type(change, R.id.confirmPassword_edittxt, "lisi2015");
		change.findViewById(R.id.changePassword_btn).performClick();
		// Waiting until the screen finishes lets the change request's answer be handled before the
		// stored password is read.
		Steps.waitFor(change::isFinishing);
		assertEquals("lisi2015", SettingsPrefs.getString("PASS_WORD"));
		// Logging in with the new password must start SlidingActivity, which shows the server
		// accepted it and not only the local preference.
		LoginTest.login("lisi", "lisi2015").findViewById(R.id.loginclick_Button).performClick();
		assertEquals(SlidingActivity.class.getName(), Steps.started().getComponent().getClassName());
	}
}
