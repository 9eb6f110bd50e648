/*
 * Final step of password recovery: takes the user name, SMS code and optional tip passed in by the
 * previous screen, validates two password fields and submits a reset request. Each password field
 * is checked when it loses focus and again on submit. checkNewPsd stores the new password that
 * checkReInputPsd compares against, so it must run first. A valid submit shows a loading dialog
 * and passes the request to AccountRequests with requestCallback, a ForgetPasswordCallback. The
 * soft keyboard is hidden whenever the screen pauses.
 */
package com.taltatia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.b.a.f;
import com.taltatia.R;
import com.taltatia.app.ZsglApp;
import com.taltatia.download.AppUtils;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.AccountRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.ui.widget.ClearTextHelper;
import com.taltatia.ui.widget.FocusChangeListener;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.ui.widget.TitleBarView;

import java.util.regex.Pattern;

public class ForgetPassWordActivity extends BaseActivity implements
		View.OnClickListener, FocusChangeListener {
	/**
	 * 重置密码
	 */
	private EditText newPsdEdit;

	/**
	 * 重输密码
	 */
	private EditText reInputEdit;

	/**
	 * 确认按钮
	 */
	private Button determineBtn;

	/**
	 * 重置密码的编辑框
	 */
	private FrameLayout passwordFrame;

	/**
	 * 重输密码的编辑框
	 */
	private FrameLayout input2Frame;
	
	private TextView tipView;
	
	private String username;

	/**
	 * 软键盘管理
	 */
	private InputMethodManager inputMethodManager;
	
	private final int requestType = 0;
	
	ResultCallback requestCallback = new ForgetPasswordCallback(this);
	
	LoadingDialog tipDialog;
	
	LoadingDialog progressDialog;
	
	@SuppressLint("HandlerLeak")
	public Handler messageHandler = new ForgetPasswordHandler(this);
	
	private String usernameTip;

	/**
	 * 校验新密码
	 */
	private boolean checkNewPsd() {

		boolean isCorrect = false;
		String newpsd = newPsdEdit.getText().toString();
		// Stored even when the entry is invalid, because checkReInputPsd and the submit request
		// read this field rather than the edit box.
		newPassword = newpsd;
		// Shows a toast and returns false for an empty entry or one outside 7 to 25 ASCII letters
		// and digits. For example, "abc1234" passes, while "abc123" (six characters) or "abc_1234"
		// (underscore) fail.
		if (TextUtils.isEmpty(newpsd)) {
			ToastUtils.showToast(ForgetPassWordActivity.this,
					getString(R.string.init_psd_empty));
		} else if (!Pattern.matches("^[0-9a-zA-Z]{7,25}$", newpsd)) {
			ToastUtils.showToast(ForgetPassWordActivity.this,
					ZsglApp.getAppContext().getString(R.string.psd_fomat_error));
		} else {
			isCorrect = true;
		}
		return isCorrect;
	}
	
	String newPassword;
	
	private String confirmPassword;

	/**
	 * Uses the same format rule as checkNewPsd, plus an equality test against newPassword. Only
	 * the first failing rule shows a toast, so a short entry that also differs reports the format
	 * error, not the mismatch.
	 */
	private boolean checkReInputPsd() {

		boolean isCorrect = false;
		confirmPassword = reInputEdit.getText().toString();
		if (TextUtils.isEmpty(confirmPassword)) {
			ToastUtils.showToast(ForgetPassWordActivity.this,
					getString(R.string.re_init_psd_empty));
		} else if (!Pattern.matches("^[0-9a-zA-Z]{7,25}$", confirmPassword)) {
			ToastUtils.showToast(ForgetPassWordActivity.this,
					ZsglApp.getAppContext().getString(R.string.psd_fomat_error));
		} else if (!TextUtils.isEmpty(confirmPassword) && !newPassword.equals(confirmPassword)) {
			ToastUtils.showToast(
					ForgetPassWordActivity.this,
					getString(R.string.re_init_psd_notequal));
		} else {
			isCorrect = true;
		}

		return isCorrect;
	}

	@Override
	public final void onFocusChange(View v, boolean isfocus) {

		// 焦点移开输入框时的对输入信息合法性的验证
		if (!isfocus) {
			switch (v.getId()) {
			case R.id.rest_psd:

				checkNewPsd();
				break;
			case R.id.reinput_psd:
				checkReInputPsd();
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View view) {
		boolean isCorrect = false;
		boolean codeFlag = false;
		switch (view.getId()) {
		case R.id.submit:

			// The && short-circuit runs checkReInputPsd only after checkNewPsd has refreshed
			// newPassword, so one tap shows at most one password toast.
			if (checkNewPsd() && checkReInputPsd()) {
				// verifyCode is set only from the launching intent, so an empty value here means
				// the previous screen passed no code; this screen has no field for entering one.
				if (TextUtils.isEmpty(verifyCode)) {
					ToastUtils.showToast(ForgetPassWordActivity.this, getString(R.string.sms_code_empty));
				} else {
					codeFlag = true;
				}
			}
			// isCorrect just mirrors codeFlag, which is true only when both passwords pass and a
			// code is present.
			if (!codeFlag) {
				isCorrect = false;
			} else {
				isCorrect = true;
			}
			if (isCorrect) {
				progressDialog = new LoadingDialog(this, "信息提交中,请稍候...",
						R.anim.loading);
				progressDialog.show();
				new AccountRequests(this);
				RequestParams params = new RequestParams(0);
				params.put("userName", username);
				params.put("code", verifyCode);
				// Only the password goes through AppUtils.encrypt; the user name and code are sent
				// as given, and sourceId is a fixed "2".
				params.put("newPsw", AppUtils.encrypt(newPassword));
				params.put("sourceId", "2");
				AccountRequests.resetPassword(params, requestCallback);
			}
			break;
		case R.id.left_button:
			finish();
			break;
		default:
			break;
		}
	}
	
	private String verifyCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_rest_psd, canSwipeBack);

		titleBarOnlyBack();
		titleBar.setTitle("密码重置");
		titleBar.setLeftText("取消");
		titleBar.setRightVisible(false);
		titleBar.updateViews();

		titleBar = (TitleBarView) findViewById(R.id.top);
		tipView = (TextView) findViewById(R.id.notice);
		newPsdEdit = (EditText) findViewById(R.id.rest_psd);
		reInputEdit = (EditText) findViewById(R.id.reinput_psd);
		determineBtn = (Button) findViewById(R.id.submit);
		determineBtn.setOnClickListener(this);
		passwordFrame = (FrameLayout) findViewById(R.id.password_frame);
		passwordFrame.getBackground().setAlpha(60);
		input2Frame = (FrameLayout) findViewById(R.id.input2_frame);
		input2Frame.getBackground().setAlpha(60);
		
		new ClearTextHelper(newPsdEdit, passwordFrame, this);
		new ClearTextHelper(reInputEdit, input2Frame, this);
		
		// Extras are read only if an intent exists, and the tip replaces the notice text only when
		// non-empty, otherwise the layout's own text stays.
		Intent intent = getIntent();
		if(intent != null){
			verifyCode = intent.getStringExtra("forget_psd_code");
			username = intent.getStringExtra("forget_psd_username");
			usernameTip = intent.getStringExtra("forget_psd_username_tip");
		}
		if (!TextUtils.isEmpty(usernameTip)) {
			tipView.setText(usernameTip);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down closes the screen directly. Any other key returns false without calling
		// super.onKeyDown, so the base class's key handling does not run for it.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}

		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		f.b("ForgetPassWordActivity");

		// The keyboard service is fetched once and kept. Hiding needs the window token of the
		// focused view, so nothing is hidden when no view has focus.
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		f.a("ForgetPassWordActivity");
	}

}
