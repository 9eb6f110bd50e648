/*
 * Lets the signed-in user change their password. The three fields are checked locally when each
 * one loses focus, and all three again when the submit button is pressed. If every check passes, a
 * loading dialog is shown and AccountRequests sends the change, with the reply handled by
 * changePasswordListener. onResume reloads the stored password and clears the fields each time the
 * screen returns. The checks share state: checkNewPassword stores newPassword, and
 * checkConfirmPassword compares against it, so their order matters.
 */
package com.taltatia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.taltatia.R;
import com.taltatia.app.ZsglApp;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.listener.AccountRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.ui.widget.ClearTextHelper;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.download.ToastUtils;

public class ChangePasswordActivity extends BaseActivity implements OnClickListener,
                                                          com.taltatia.ui.widget.FocusChangeListener{

	/**
	 * Holds the stored password read in onResume, not what the user typed. The old-password field
	 * must equal it, and it is sent as oldPassword.
	 */
	private String oldPassword;
	String newPassword; 
	private String confirmPassword;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private FrameLayout oldPasswordBackground;
	private FrameLayout newPasswordBackground;
	private FrameLayout confirmPasswordBackground;
	com.taltatia.ui.widget.LoadingDialog loadingDialog;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_button:
			hideKeyboard();
			finish();
			break;
		case R.id.changePassword_btn:
			// && stops at the first failing check, so only one toast is shown. newPassword is
			// refreshed only if the old password passes. Example: an empty old field shows just
			// the empty-input toast.
			boolean canUpdateDate = checkOldPassword() && checkNewPassword()
					&& checkConfirmPassword();
			if (canUpdateDate) {
				progressDialog = new LoadingDialog(this, "正在修改...",
						R.anim.progress_loding_logo);
				progressDialog.show();
				String userId = SettingsPrefs.getString("USER_ID");
				AccountRequests api = new AccountRequests(this);
				// Request code 1 and a fixed sourceId of "2" go with every change request.
				RequestParams changePasswordParams = new RequestParams(1);
				changePasswordParams.put("userId", userId);
				changePasswordParams.put("oldPassword", oldPassword);
				changePasswordParams.put("newPassword", newPassword);
				changePasswordParams.put("sourceId", "2");
				api.changePassword(changePasswordParams, changePasswordListener);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password, canSwipeBack);
		titleBarOnlyBack();
		
		oldPasswordEdit = (EditText) findViewById(R.id.oldPassword_edittxt);
		newPasswordEdit = (EditText) findViewById(R.id.newPassword_edittxt);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirmPassword_edittxt);
		
	    oldPasswordBackground = (FrameLayout) findViewById(R.id.oldPassword_background);
		// Drawable alpha runs from 0 to 255, so 60 is about 24% opacity.
		oldPasswordBackground.getBackground().setAlpha(60);

		newPasswordBackground = (FrameLayout) findViewById(R.id.newPassword_background);
		newPasswordBackground.getBackground().setAlpha(60);

		confirmPasswordBackground = (FrameLayout) findViewById(R.id.confirmPassword_background);
		confirmPasswordBackground.getBackground().setAlpha(60);
		Button continueBtn = (Button) findViewById(R.id.changePassword_btn);
		continueBtn.setOnClickListener(this);
		new ClearTextHelper(oldPasswordEdit, oldPasswordBackground, this);
		new ClearTextHelper(newPasswordEdit, newPasswordBackground, this);
		new ClearTextHelper(confirmPasswordEdit, confirmPasswordBackground, this);
		
		titleBar.setTitle("修改密码");
		titleBar.setRightVisible(false);
		titleBar.updateViews();
	}

	/**
	 * 校验旧密码：非空、与保存的密码一致、格式为7到25位字母或数字
	 */
	private boolean checkOldPassword() {
		// Three checks run in order: empty input, mismatch with the stored password, then format.
		// Example: "abc12" fails the 7-to-25 character rule even when it equals the stored value.
		String password = oldPasswordEdit.getText().toString();
		/*输入为空*/
		if (TextUtils.isEmpty(password))
		{
			ToastUtils.showToast(ChangePasswordActivity.this, getString(R.string.old_password_empty_info));
		}
		else if (!oldPassword.equals(password)) {
			ToastUtils.showToast(ChangePasswordActivity.this, getString(R.string.old_password_wrong_info));
		}
		else if (!password.matches("^[0-9a-zA-Z]{7,25}$")) {
			ToastUtils.showToast(ChangePasswordActivity.this, ZsglApp.getAppContext().getString(R.string.password_warn_info));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 校验新密码：与旧密码不同、非空、格式为7到25位字母或数字
	 */
	private boolean checkNewPassword() {

		// newPassword is stored before any check, so checkConfirmPassword compares against the
		// latest entry even when this check fails. Because the same-as-old test comes first, an
		// empty entry reaches the empty-input toast only while oldPassword is non-empty.
		newPassword = newPasswordEdit.getText().toString();
		if (oldPassword.equals(newPassword)) {
			ToastUtils.showToast(ChangePasswordActivity.this,getString(R.string.old_new_password_same_info));
		} 
		else if (TextUtils.isEmpty(newPassword))
		{
			ToastUtils.showToast(ChangePasswordActivity.this,getString(R.string.new_password_empty_info));
		}
		else if (!newPassword.matches("^[0-9a-zA-Z]{7,25}$")) {
			ToastUtils.showToast(ChangePasswordActivity.this, ZsglApp.getAppContext().getString(R.string.password_warn_info));
		} 
		else {
			return true;
		}
		return false;
	}
	/**
	 * 校验确认密码：非空、与新密码一致、格式为7到25位字母或数字
	 */
	private boolean checkConfirmPassword() {
		// If checkNewPassword has not run yet, newPassword is null, equals returns false, and the
		// mismatch toast is shown.
		confirmPassword = confirmPasswordEdit.getText().toString();
		/*输入为空*/
		if (TextUtils.isEmpty(confirmPassword))
		{
			ToastUtils.showToast(ChangePasswordActivity.this,getString(R.string.confirm_password_empty_info));
		}
		else if (!confirmPassword.equals(newPassword)) {
			ToastUtils.showToast(ChangePasswordActivity.this, getString(R.string.new_confirm_password_not_same));
		}
		else if (!confirmPassword.matches("^[0-9a-zA-Z]{7,25}$")) {
			ToastUtils.showToast(ChangePasswordActivity.this, ZsglApp.getAppContext().getString(R.string.password_warn_info));
		}
		else {
			return true;
		}
		return false;

	}
	/*修改密码*/
	com.taltatia.listener.ResultCallback changePasswordListener = new ChangePasswordResultCallback(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The base handler finishes the screen on back key-down. False is returned for every key.
		super.onKeyDown(keyCode, event);
		return false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		com.b.a.f.b("ChangePasswordActivity");
	}
	
	@Override
	public void onResume() {
		// Runs before super.onResume, so every return to the screen rereads the stored password
		// and starts from empty fields with hidden backgrounds.
		oldPassword = SettingsPrefs.getString("PASS_WORD");
		confirmPasswordEdit.setText("");
		newPasswordEdit.setText("");
		oldPasswordEdit.setText("");		
		confirmPasswordBackground.setVisibility(View.GONE);
		newPasswordBackground.setVisibility(View.GONE);
		oldPasswordBackground.setVisibility(View.GONE);
		super.onResume();
		com.b.a.f.a("ChangePasswordActivity");
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Validation runs only when a field loses focus. Each field triggers just its own check
		// and toast.
		if (!hasFocus) {
			switch (v.getId()) {
			case R.id.oldPassword_edittxt:
				checkOldPassword();
				break;
			case R.id.newPassword_edittxt:
				checkNewPassword();
				break;
			case R.id.confirmPassword_edittxt:
				checkConfirmPassword();
				break;
			default:
				break;
			}
		}
	}
	/**
	 * The handler is built with a reference to this activity.
	 */
	public Handler handler = new ChangePasswordHandler(this);
	LoadingDialog progressDialog;
}
