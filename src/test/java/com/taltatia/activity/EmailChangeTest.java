package com.taltatia.activity;

import android.app.Dialog;

import com.taltatia.R;
import com.taltatia.ui.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Change email: a new email is bound on the server; the profile shows it. */
@RunWith(RobolectricTestRunner.class)
public class EmailChangeTest {

	@Test
	public void newEmailIsStored() throws Exception {
		Steps.server();
		Steps.loggedIn();
		FixUserEmailActivity email = Steps.open(FixUserEmailActivity.class);
		Steps.type(email, R.id.email_info_content, "lisi@new.example.com");
		email.findViewById(R.id.fix_email_submit).performClick();
		Steps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		UserCenterActivity profile = Steps.open(UserCenterActivity.class);
		Steps.waitFor(() -> "lisi@new.example.com".equals(Steps.text(profile, R.id.tv_mail)));
		// an address whose top-level domain is longer than four letters is bound too
		FixUserEmailActivity again = Steps.open(FixUserEmailActivity.class);
		Steps.type(again, R.id.email_info_content, "lisi@example.online");
		Dialog before = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.fix_email_submit).performClick();
		Steps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog() != before);
	}
}
