/*
 * A single Robolectric test opens the user centre with a stored login and checks each profile
 * field against the stub server's record for that user.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;

import com.taltatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profile: the profile shows the user the server stores. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Test
	public void profileShowsStoredUser() throws Exception {
		Steps.server();
		Steps.loggedIn();
		UserCenterActivity profile = Steps.open(UserCenterActivity.class);
		// The fields fill in from the server's answer; the test waits on the name and then reads
		// the rest directly, relying on one answer setting them all.
		Steps.waitFor(() -> "李四".equals(Steps.text(profile, R.id.tv_username)));
		assertEquals("班组长", Steps.text(profile, R.id.tv_post));
		assertEquals("生产部", Steps.text(profile, R.id.tv_department));
		assertEquals("lisi@example.com", Steps.text(profile, R.id.tv_mail));
		assertEquals("13800000002", Steps.text(profile, R.id.tv_mobile));
	}
}
