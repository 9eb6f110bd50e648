/*
 * Middle step of password recovery by SMS: shows the phone number passed in, runs a 60-second
 * countdown on a background thread that posts ticks to messageHandler, lets the user request a new
 * code and forwards the typed code to ForgetPassWordActivity. The countdown starts in onCreate,
 * and countdownView accepts taps again only once it has run out. A successful reset on the next
 * screen comes back as RESULT_OK and is relayed, so this screen and its caller can close together.
 */
package com.taltatia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.b.a.f;
import com.taltatia.R;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.AccountRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.ui.widget.FocusChangeListener;
import com.taltatia.ui.widget.LoadingDialog;

public class ForgetPassWordByCodeActivity extends BaseActivity implements
		View.OnClickListener, FocusChangeListener, Runnable{

	/**手机号*/
	private TextView mobileText;
	/**验证码输入框*/
	private EditText codeInput;
	TextView hintView;
	/**确认按钮*/
	private Button submitButton;
	private TextView countdownView;
	private String mobile;
	
	private String username;
	
	LoadingDialog waitDialog;
	
	private String code;
	
	private String usernameTip;

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

		if (!hasFocus) {
			switch (v.getId()) {
			case R.id.input_code:
				break;
			default:
				break;
			}
		}

	}
	
	/**
	 * Loop flag for run(); the background thread exits at the first loop check after it becomes
	 * false.
	 */
	private boolean isCounting;

	int countdownSeconds;

	/** 开始60秒倒计时 */
	final void startCountdown() {
		// Set before the thread starts, so its first tick sees 60 and its loop runs.
		countdownSeconds = 60;
		// Must be true before the thread starts, otherwise run() leaves its loop at the first
		// check without a single tick.
		isCounting = true;
		new Thread(ForgetPassWordByCodeActivity.this).start();
	}
	
	ResultCallback requestCallback = new ForgetCodeCallback(this);
	
	@SuppressLint("HandlerLeak")
    public Handler messageHandler = new ForgetCodeHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the launch of ForgetPassWordActivity in onClick. Only a RESULT_OK
		// reply is relayed upward; any other result leaves this screen open.
		if(requestCode == 0 && resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
	
	@Override
	public void onClick(View view) {
		boolean isCorrect = true;
		switch (view.getId()) {
		case R.id.get_code:
			waitDialog = new LoadingDialog(this, "验证码发送中...", R.anim.loading);
			waitDialog.show();
			new AccountRequests(this);
			// The user name goes out as given here, while ForgetPassWordByUserNameActivity passes
			// it through AppUtils.encrypt for the same call.
			RequestParams params = new RequestParams(1);
			params.put("userName", username);
			AccountRequests.sendSmsByUserName(params, requestCallback);

			break;
			
		case R.id.left_button:
			hideKeyboard();
			finish();
			break;
		case R.id.code_submit:
			// Only emptiness is checked. The trimmed code is passed on as is and is sent with the
			// reset request on the next screen.
			code = codeInput.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showToast(ForgetPassWordByCodeActivity.this,
						getString(R.string.sms_code_empty));
				isCorrect = false;
			}
			if (isCorrect) {
				Intent intent = new Intent();
				intent.setClass(ForgetPassWordByCodeActivity.this,
						ForgetPassWordActivity.class);
				intent.putExtra("forget_psd_username", username);
				intent.putExtra("forget_psd_username_tip", this.usernameTip);
				intent.putExtra("forget_psd_code", code);
				startActivityForResult(intent, 0);
			}
			break;
			
		default:
			break;
	}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acti_code_layout, canSwipeBack);
		
		Intent intent = getIntent();
		username = intent.getStringExtra("forget_psd_username");
		usernameTip = intent.getStringExtra("forget_psd_username_tip");
		mobile = intent.getStringExtra("forget_psd_mobile");
		
		mobileText = (TextView) findViewById(R.id.mobile_notice);
		mobileText.setText(mobile);
		
		codeInput = (EditText) findViewById(R.id.input_code);
		hintView = (TextView) findViewById(R.id.voice_code);
		submitButton = (Button) findViewById(R.id.code_submit);
		submitButton.setOnClickListener(this);
		
		countdownView = (TextView) findViewById(R.id.get_code);
		countdownView.setOnClickListener(this);

		titleBarOnlyBack();
		titleBar.setTitle("忘记密码");
		titleBar.setRightVisible(false);
		titleBar.updateViews();
		
		startCountdown();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		f.b("ForgetPassWordByCodeActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		f.a("ForgetPassWordByCodeActivity");
	}

	@Override
	public void run() {
		// Trace from 60: each of the first 60 passes sends message 1 and decrements, reaching 0.
		// The 61st pass clears the flag and makes the view tappable again, about 60 seconds after
		// the start.
		while (isCounting) {
			if (countdownSeconds > 0) {
				if (countdownView != null) {
					countdownView.setClickable(false);
					messageHandler.sendEmptyMessage(1);
					countdownSeconds--;
				}

			} else {
				if (countdownView != null) {
					isCounting = false;
					countdownView.setClickable(true);
				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
