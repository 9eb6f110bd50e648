/*
 * Each test builds its own LoginActivity through Steps. The login helper fills in the fields
 * without submitting, so callers choose when to click. The tests cover a successful login that
 * lands on SlidingActivity, stores the user id and prefills the next login screen; the remember
 * row and checkbox writing the same preference; and refusals shown as toasts.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.taltatia.R;
import com.taltatia.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in against the stub server (success, refusal, empty field) and remember the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Opens a fresh login screen with both fields typed but not submitted. The password-reset test
	 * also calls it to log in with the new password.
	 */
	static LoginActivity login(String name, String password) {
		LoginActivity login = Steps.open(LoginActivity.class);
		Steps.type(login, R.id.username_edit, name);
		Steps.type(login, R.id.password_edit, password);
		return login;
	}

	@Test
	public void loginOpensMainScreenAndRemembers() throws Exception {
		Steps.server();
		LoginActivity login = login("lisi", "lisi2014");
		// Ticking remember before submitting is what lets the second login screen come up with
		// both fields prefilled.
		login.findViewById(R.id.login_rememberpwd_checkBox).performClick();
		login.findViewById(R.id.loginclick_Button).performClick();
		assertEquals(SlidingActivity.class.getName(), Steps.started().getComponent().getClassName());
		// The user id stored after a successful login must be the stub account's, u1002.
		assertEquals("u1002", SettingsPrefs.getString("USER_ID"));

		// A new LoginActivity reads the remembered credentials back, so both fields must show
		// exactly what was typed.
		LoginActivity again = Steps.open(LoginActivity.class);
		assertEquals("lisi", Steps.text(again, R.id.username_edit));
		assertEquals("lisi2014", Steps.text(again, R.id.password_edit));
	}

	@Test
	public void rememberRowAndCheckboxStayInStep() {
		LoginActivity login = Steps.open(LoginActivity.class);
		CheckBox remember = (CheckBox) login.findViewById(R.id.login_rememberpwd_checkBox);
		// Tapping the row must tick the box and set the preference together. A later click on the
		// box itself must clear both, so neither path may leave the checkbox and
		// IS_REMEMBER_PASSWORD out of step.
		login.findViewById(R.id.login_rememberpwd_panel).performClick();
		assertTrue(remember.isChecked() && SettingsPrefs.getBoolean("IS_REMEMBER_PASSWORD", false));
		remember.performClick();
		assertFalse(remember.isChecked() || SettingsPrefs.getBoolean("IS_REMEMBER_PASSWORD", false));
	}

	@Test
	public void wrongPasswordAndEmptyNameAreRefused() throws Exception {
		Steps.server();
		login("lisi", "wrong2014").findViewById(R.id.loginclick_Button).performClick();
		// A wrong password is refused by the server, so its toast arrives later and must be waited
		// for. The empty name at the next step is checked at once, because that refusal is
		// expected without a server round trip.
		Steps.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		LoginActivity refused = login("", "lisi2014");
		refused.findViewById(R.id.loginclick_Button).performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		// After a refusal the forgot-password link must still be clickable and must start the
		// by-name screen.
		assertTrue(refused.findViewById(R.id.login_forgetpwd_textview).isClickable());
		refused.findViewById(R.id.login_forgetpwd_textview).performClick();
		assertEquals(ForgetPassWordByUserNameActivity.class.getName(), Steps.started().getComponent().getClassName());
		// Neither refused attempt may leave a user id stored.
		assertTrue(SettingsPrefs.getString("USER_ID") == null);
	}
}
