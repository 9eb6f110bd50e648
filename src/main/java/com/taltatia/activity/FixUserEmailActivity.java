/*
 * Lets the user enter a new email address and sends it with the stored user ID and user name
 * through AccountRequests.bindEmail. The answer arrives at requestCallback (a
 * FixUserEmailResultListener). On submit, the trimmed input must be non-empty and match the email
 * pattern. Only then is the loading dialog shown and the request made. showResultDialog builds a
 * ConfirmDialog whose two buttons get listeners holding both this activity and the dialog.
 */
package com.taltatia.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.b.a.f;
import com.taltatia.R;
import com.taltatia.app.ZsglApp;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.AccountRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.ClearTextHelper;
import com.taltatia.ui.widget.FocusChangeListener;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.ui.widget.ConfirmDialog;

import java.util.regex.Pattern;

public class FixUserEmailActivity extends BaseActivity implements
		OnClickListener, FocusChangeListener {
	private EditText emailInput;
	private String email = null;
	private InputMethodManager inputMethodManager = null;
	private Button submitButton;
	private FrameLayout clearLayout;

	LoadingDialog progressDialog;

	ResultCallback requestCallback = new FixUserEmailResultListener(this);

	// Builds and shows the two-button dialog with the activity's texts.
	static void showResultDialog(FixUserEmailActivity activity) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setTitle(activity.getString(R.string.str_bind_mial_tip));
		dialog.setNegativeText(activity.getString(R.string.str_bind_mial_confirm_exit));
		dialog.setPositiveText(activity.getString(R.string.str_bind_mial_ok));
		dialog.build();
		dialog.setNegativeListener(new FixUserEmailCancelClickListener(activity, dialog));
		dialog.setPositiveListener(new FixUserEmailConfirmClickListener(activity, dialog));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// ret starts true and is cleared by either failed check; the request below is sent only
		// while it is still true.
		boolean ret = true;
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		case R.id.fix_email_submit:
			email = emailInput.getText().toString().trim();
			if (TextUtils.isEmpty(email)) {
				ToastUtils.showToast(this, ZsglApp.getAppContext()
						.getString(R.string.email_require_hint));
				ret = false;
			} else if ((!TextUtils.isEmpty(email))
					&& (!Pattern.matches(
							"[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}",
							email))) {
				ToastUtils.showToast(this, ZsglApp.getAppContext().getString(
						R.string.email_pattern_hint));
				ret = false;
			}
			// 执行修改用户邮箱网络通信
			if (ret) {
				progressDialog = new LoadingDialog(this, "邮件发送中...",
						R.anim.loading);
				progressDialog.show();
				// The input is read again here, giving the same trimmed value that was validated.
				email = emailInput.getText().toString().trim();
				AccountRequests aRequest = new AccountRequests(this);
				RequestParams params = new RequestParams(0);
				params.put("userId", SettingsPrefs.getString("USER_ID"));
				params.put("userName", SettingsPrefs.getString("USER_NAME"));
				params.put("newEmail", email);
				aRequest.bindEmail(params, requestCallback);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The input manager is fetched before super.onCreate; onPause still checks for null before
		// using it.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xygl_modify_email_info, canSwipeBack);
		titleBarOnlyBack();
		titleBar.setTitle("修改邮箱");
		titleBar.setRightVisible(false);
		titleBar.updateViews();
		emailInput = (EditText) findViewById(R.id.email_info_content);
		// Email input type with the cursor at the end of any existing text.
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		emailInput.setHint("输入新邮箱地址");
		emailInput.setSelection(emailInput.length());
		submitButton = (Button) findViewById(R.id.fix_email_submit);
		submitButton.setOnClickListener(this);
		clearLayout = (FrameLayout) findViewById(R.id.email_edittext_clear_layout);
		clearLayout.getBackground().setAlpha(60);
		// ClearTextHelper ties the input to the half-transparent clear button, with this activity
		// as its focus listener.
		new ClearTextHelper(emailInput, clearLayout, this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		f.b("FixUserEmailActivity");
		if (inputMethodManager == null)
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();

		f.a("FixUserEmailActivity");
	}
}
