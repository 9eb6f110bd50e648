/*
 * Changes the account's phone number in two steps chosen by the text of getCodeButton. When it
 * shows the post_code_pattern string, the phone is validated and an SMS code is requested with
 * sendBindMobileSms. When it shows resend_code and a code has been typed, bindMobile is sent with
 * the saved phone and the code. Both requests report to requestCallback. startCountdown runs this
 * object's run() on a new thread, which sends messages 1, 2 or 3 to PhoneHandler about once a
 * second. An SmsCodeObserver watching the SMS provider is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.taltatia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.taltatia.download.SmsCodeObserver;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.AccountRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.ClearTextHelper;
import com.taltatia.ui.widget.FocusChangeListener;
import com.taltatia.ui.widget.LoadingDialog;

import java.util.regex.Pattern;

public class FixUserPhoneActivity extends BaseActivity implements
		OnClickListener, FocusChangeListener, Runnable {
	/**
	 * Set during the SMS step and reused by the bind step, so binding uses the number the code was
	 * sent to, even if the input was edited since.
	 */
	String phone;

	EditText phoneInput;
	EditText codeInput;
	private InputMethodManager inputMethodManager = null;
	private FrameLayout clearLayout;

	LoadingDialog progressDialog;
	LoadingDialog secondaryDialog;

	Button getCodeButton;

	/**
	 * Built at construction; one callback serves both the SMS request and the bind request.
	 */
	ResultCallback requestCallback = new FixUserPhoneResultListener(this);

	// Starts the 60-second countdown of the code button.
	static void startCountdown(FixUserPhoneActivity activity) {
		// countdown and counting are set before the thread starts, and the thread loops only while
		// counting is true.
		activity.countdown = 60;
		activity.counting = true;
		new Thread(activity).start();
	}

	@Override
	public void onClick(View v) {
		// Any button text other than the two matched below makes this click do nothing.
		boolean ret = false;
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		case R.id.fix_phone_post_code:
			// Binding needs both the resend_code label and a non-empty code field; the code is
			// trimmed before sending.
			if (getCodeButton.getText().equals(
					ZsglApp.getAppContext().getString(R.string.resend_code))
					&& !TextUtils.isEmpty(codeInput.getText())) {
				progressDialog = new LoadingDialog(this, "正在修改中...",
						R.anim.loading);
				progressDialog.show();
				String code = codeInput.getText().toString().trim();
				AccountRequests aRequest = new AccountRequests(this);
				RequestParams params = new RequestParams(2);
				params.put("userId", SettingsPrefs.getString("USER_ID"));
				params.put("mobile", phone);
				params.put("code", code);
				params.put("sourceId", "2");
				aRequest.bindMobile(params, requestCallback);
			} else if (getCodeButton
					.getText()
					.equals(ZsglApp.getAppContext().getString(
							R.string.post_code_pattern))) {
				phone = phoneInput.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.showToast(this, ZsglApp.getAppContext()
							.getString(R.string.phone_require_hint));
					ret = false;
				} else if (!Pattern.matches("^1[3456789][0-9]{9}$", phone)) {
					ToastUtils.showToast(this, ZsglApp.getAppContext()
							.getString(R.string.phone_pattern_hint));
					ret = false;
				} else {
					ret = true;
				}
				if (ret) {
					progressDialog = new LoadingDialog(this, "验证码发送中...",
							R.anim.loading);
					progressDialog.show();
					// The input is re-read here, giving the value that just passed validation.
					phone = phoneInput.getText().toString().trim();
					AccountRequests aRequest = new AccountRequests(this);
					RequestParams params = new RequestParams(0);
					params.put("mobile", phone);
					params.put("userName", SettingsPrefs.getString("USER_NAME"));
					aRequest.sendBindMobileSms(params, requestCallback);
				}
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
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xygl_modify_phone_info, canSwipeBack);
		phoneInput = (EditText) findViewById(R.id.phone_info_content);
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneInput.setSelection(phoneInput.length());
		codeInput = (EditText) findViewById(R.id.phone_code_content);
		codeInput.addTextChangedListener(new FixUserPhoneTextWatcher(this));
		getCodeButton = (Button) findViewById(R.id.fix_phone_post_code);
		getCodeButton.setOnClickListener(this);
		clearLayout = (FrameLayout) findViewById(R.id.phone_edittext_clear_layout);
		clearLayout.getBackground().setAlpha(60);
		new ClearTextHelper(phoneInput, clearLayout, this);
		titleBarNextAndBack();
		titleBar.setTitle("修改手机号码");
		titleBar.setRightVisible(false);
		titleBar.updateViews();
		smsObserver = new SmsCodeObserver(this, codeInput, new Handler());
		getContentResolver().registerContentObserver(Uri.parse("content://sms"),
				true, smsObserver);

	}

	private SmsCodeObserver smsObserver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the observer is not left registered after the
		// activity is gone.
		getContentResolver().unregisterContentObserver(smsObserver);
	}

	@Override
	protected void onPause() {
		super.onPause();

		f.b("FixUserPhoneActivity");
		if (inputMethodManager == null)
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();

		f.a("FixUserPhoneActivity");
	}

	/**
	 * Remaining seconds and the loop flag of run(); startCountdown sets them, and the worker
	 * thread changes them.
	 */
	int countdown;
	boolean counting;

	@Override
	public void run() {
		while (counting) {
			if (countdown > 0 && TextUtils.isEmpty(codeInput.getText())) {
				if (getCodeButton != null) {
					getCodeButton.setClickable(false);
					handler.sendEmptyMessage(1);
					countdown--;
				}
			} else if (countdown > 0 && !TextUtils.isEmpty(codeInput.getText())) {
				counting = false;
				getCodeButton.setClickable(true);
				handler.sendEmptyMessage(3);
			} else if (getCodeButton != null) {
				counting = false;
				getCodeButton.setClickable(true);
				handler.sendEmptyMessage(2);
			}
			try {
				// The one-second sleep also follows the final pass, so the thread ends about a
				// second after counting turns false.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler handler = new PhoneHandler(this);
}
