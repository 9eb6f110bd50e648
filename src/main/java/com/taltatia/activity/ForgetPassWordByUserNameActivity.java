/*
 * First step of password recovery: the user enters a user name, and one button serves two roles
 * chosen by its current text. With the "next" text and a valid name, it requests an SMS code for
 * the encrypted user name. With the "ok" text and a code typed in, it opens ForgetPassWordActivity
 * with the code, accountName and accountTip, then closes. While the screen exists, SmsCodeObserver
 * watches the SMS content provider with codeInput in hand. A countdown thread reports its state to
 * messageHandler through messages 1, 2 and 3.
 */
package com.taltatia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.b.a.f;
import com.taltatia.R;
import com.taltatia.app.ZsglApp;
import com.taltatia.download.AppUtils;
import com.taltatia.download.SmsCodeObserver;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.AccountRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.ui.widget.ClearTextHelper;
import com.taltatia.ui.widget.FocusChangeListener;
import com.taltatia.ui.widget.LoadingDialog;

public class ForgetPassWordByUserNameActivity extends BaseActivity implements
		View.OnClickListener, FocusChangeListener, Runnable {

	/**用户名输入框*/
	EditText usernameInput;
	/**验证码输入框*/
	EditText codeInput;
	/**确认按钮*/
	Button nextButton;
	/**用户名输入框的外框*/
	private FrameLayout usernameFrame;
	private String username;
	
	LoadingDialog waitDialog;

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

		// 焦点移开输入框时的对输入信息合法性的验证
		if (!hasFocus) {
			switch (v.getId()) {
			case R.id.reset_input:
				checkUsername();
				break;
			default:
				break;
			}
		}

	}
	/**
	 * 是否通过验证
	 */
	private boolean checkUsername() {
		boolean isCorrect = false;
		// Trimming comes first, so a name of only spaces counts as empty; anything over 50
		// characters after trimming is rejected. The trimmed value stays in the username field for
		// the SMS request.
		username = usernameInput.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			ToastUtils.showToast(ForgetPassWordByUserNameActivity.this, ZsglApp
					.getAppContext().getString(R.string.username_empty));
		} else if (username.length() > 50) {
			ToastUtils.showToast(ForgetPassWordByUserNameActivity.this, ZsglApp
					.getAppContext().getString(R.string.username_error));
		} else {
			isCorrect = true;
		}
		return isCorrect;
	}

	/** 开始60秒倒计时 */
	static void startCountdown(ForgetPassWordByUserNameActivity activity) {
		activity.countdownSeconds = 60;
		activity.isCounting = true;
		new Thread(activity).start();
	}
	
	int countdownSeconds;
	
	boolean isCounting;
	
	ResultCallback requestCallback = new ForgetUserNameCallback(this);
	
	@SuppressLint("HandlerLeak")
    public Handler messageHandler = new ForgetUserNameHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK closes this screen; other results are ignored.
		if(requestCode == 1 && resultCode == Activity.RESULT_OK){
			finish();
		}
	}
	
	@Override
	public void onClick(View view) {
		// These locals shadow the username field; the SMS request below reads this.username, which
		// checkUsername has just filled.
		String username = null;
		String tip = null;
		switch (view.getId()) {
		
		case R.id.btn_sure:
			// The ok branch is tested first and breaks after finishing, so one tap never also
			// reaches the next branch. It needs a non-empty code but does not check its length or
			// format.
			if(nextButton.getText().equals(ZsglApp.getAppContext().getString(R.string.ok))
					&& !TextUtils.isEmpty(codeInput.getText())){
				username = this.accountName;
				tip = this.accountTip;
				
				Intent intent = new Intent();
				intent.setClass(ForgetPassWordByUserNameActivity.this, ForgetPassWordActivity.class);
				intent.putExtra("forget_psd_code", codeInput.getText().toString().trim());
				intent.putExtra("forget_psd_username", username);
				intent.putExtra("forget_psd_username_tip", tip);
				startActivity(intent);
				finish();
				break;
			}
			
			// checkUsername runs only when the button shows the next text, because &&
			// short-circuits; a failed check shows its toast and sends nothing.
			if(nextButton.getText().equals(ZsglApp.getAppContext().getString(R.string.next))
					&& checkUsername()){
				
				waitDialog = new LoadingDialog(this, "提交信息中，请稍候...", R.anim.loading);
				waitDialog.show();
				new AccountRequests(this);
				RequestParams params = new RequestParams(0);
				params.put("userName", AppUtils.encrypt(this.username));
				AccountRequests.sendSmsByUserName(params, requestCallback);
			}
			break;
			
		case R.id.left_button:
			hideKeyboard();
			finish();
			break;
			
		default:
			break;
	}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_psd, canSwipeBack);

		titleBarNextAndBack();
		titleBar.setTitle("忘记密码");
		titleBar.setRightVisible(false);
		titleBar.updateViews();
		
		usernameInput = (EditText) findViewById(R.id.reset_input);
		codeInput = (EditText) findViewById(R.id.input_code);
		codeInput.addTextChangedListener(new UsernameWatcher(this));
		usernameFrame = (FrameLayout) findViewById(R.id.input_frame);
		usernameFrame.getBackground().setAlpha(60);
		nextButton = (Button) findViewById(R.id.btn_sure);
		nextButton.setOnClickListener(this);
		
		new ClearTextHelper(usernameInput, usernameFrame, this);
		// The Handler is created on the main thread here in onCreate, so anything the observer
		// posts to it runs on that thread.
		smsObserver = new SmsCodeObserver(this, codeInput, new Handler());
		
		// Registered for descendant URIs of the SMS content URI as well; onDestroy unregisters
		// this same instance.
		getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
	}
	
	private SmsCodeObserver smsObserver;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(smsObserver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		f.b("ForgetPassWordByUserNameActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		f.a("ForgetPassWordByUserNameActivity");
	}

	String accountName;
	
	String accountTip;
	
	@Override
	public void run() {
		while(isCounting){  
			// Each pass takes one of three outcomes. Time left and no code yet sends message 1 and
			// decrements. Time left with a code typed stops the loop with message 3. No time left
			// stops it with message 2. Example: a code typed with 42 seconds left ends the loop on
			// the next pass with message 3, and the button becomes tappable again.
			if(countdownSeconds > 0 && (TextUtils.isEmpty(codeInput.getText()))){
				if(nextButton != null){   
					nextButton.setClickable(false);
					messageHandler.sendEmptyMessage(1);
					countdownSeconds--;
				}
				
			} else {
				if(countdownSeconds > 0 && !TextUtils.isEmpty(codeInput.getText())){
					isCounting = false;
					nextButton.setClickable(true);
					messageHandler.sendEmptyMessage(3);
				} else {
					if(nextButton != null){    
						isCounting = false;
						nextButton.setClickable(true);
						messageHandler.sendEmptyMessage(2);
					}	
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
