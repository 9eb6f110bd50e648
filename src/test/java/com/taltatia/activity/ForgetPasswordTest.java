/*
 * Drives the forgotten-password flow from start to finish in Robolectric against the stub server.
 * It goes from the login screen's link to the by-name screen, which asks for an SMS code, then to
 * the new-password screen, and ends with a fresh login using the new password. Each screen is
 * opened from the intent the previous one started, so the test fails if any step starts the wrong
 * screen or drops the user name extra.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.taltatia.R;
import com.taltatia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password: from login, an SMS code by user name, then a new password that logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

	@Test
	public void smsCodeResetsPassword() throws Exception {
		// The server handle is kept so the SMS code it issued can be read back after the first
		// submit.
		StubServer server = Steps.server();
		Steps.open(LoginActivity.class).findViewById(R.id.login_forgetpwd_textview).performClick();
		ForgetPassWordByUserNameActivity byName = Steps.open(ForgetPassWordByUserNameActivity.class, Steps.started());
		Steps.type(byName, R.id.reset_input, "lisi");
		byName.findViewById(R.id.btn_sure).performClick();
		// The first tap on the sure button sends the user name. Waiting for accountName to be
		// filled means the reply has come back before the code is typed into the same screen.
		Steps.waitFor(() -> byName.accountName != null);
		Steps.type(byName, R.id.input_code, server.lastSmsCode("lisi"));
		byName.findViewById(R.id.btn_sure).performClick();
		// The second tap on the same button submits the code and starts the reset screen, which
		// must carry the user name under forget_psd_username.
		Intent reset = Steps.started();
		assertEquals("lisi", reset.getStringExtra("forget_psd_username"));
		ForgetPassWordActivity newPassword = Steps.open(ForgetPassWordActivity.class, reset);
		Steps.type(newPassword, R.id.rest_psd, "reset2014");
		Steps.type(newPassword, R.id.reinput_psd, "reset2014");
		newPassword.findViewById(R.id.submit).performClick();
		// The new-password screen finishing marks the change as submitted. A login with the new
		// password must then reach SlidingActivity, which proves the server took the new password.
		Steps.waitFor(newPassword::isFinishing);
		LoginTest.login("lisi", "reset2014").findViewById(R.id.loginclick_Button).performClick();
		assertEquals(SlidingActivity.class.getName(), Steps.started().getComponent().getClassName());
	}
}
