/*
 * A single Robolectric test binds a new phone number in two rounds on one button: first ask for a
 * code, then submit it, reading the code back from the stub server and checking the profile shows
 * the number.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.taltatia.R;
import com.taltatia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change phone: the new number gets an SMS code from the server; with the code it is bound. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {

	@Test
	public void numberIsBoundWithSmsCode() throws Exception {
		StubServer server = Steps.server();
		Steps.loggedIn();
		FixUserPhoneActivity phone = Steps.open(FixUserPhoneActivity.class);
		Steps.type(phone, R.id.phone_info_content, "13900000009");
		// With only a number typed, this click asks the server for a code.
		phone.findViewById(R.id.fix_phone_post_code).performClick();
		Steps.waitFor(() -> phone.codeInput.getVisibility() == View.VISIBLE);
		// The stub server keeps the code it sent to each number, so the test reads it back instead
		// of receiving a message.
		Steps.type(phone, R.id.phone_code_content, server.lastSmsCode("13900000009"));
		// The same button, now with a code typed, submits the binding.
		phone.findViewById(R.id.fix_phone_post_code).performClick();
		Steps.waitFor(phone::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
		UserCenterActivity profile = Steps.open(UserCenterActivity.class);
		// A fresh profile screen shows the bound number only if the server stored it.
		Steps.waitFor(() -> "13900000009".equals(Steps.text(profile, R.id.tv_mobile)));
	}
}
