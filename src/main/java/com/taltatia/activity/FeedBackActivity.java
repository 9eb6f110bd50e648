/*
 * Collects a feedback text and an email address and submits them to the server through
 * AccountRequests.insertSuggest. Text watchers are attached to both inputs, and the clear buttons
 * empty them. The submit button checks the content, then the email's presence, then its pattern.
 * Only a value that passes all three checks shows submitDialog and sends the request, whose result
 * goes to requestCallback (a FeedBackResultListener). FeedBackHandler is kept as the public
 * handler, and onPause hides the soft keyboard.
 */
package com.taltatia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.b.a.f;
import com.taltatia.R;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.AccountRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.ui.widget.TitleBarView;

import java.util.regex.Pattern;

@SuppressLint("HandlerLeak")
public class FeedBackActivity extends BaseActivity implements OnClickListener {
	private String suggestContent;
	private String email;
	private EditText contentInput;
	private EditText emailInput;
	private InputMethodManager inputMethodManager;
	FrameLayout clearContentLayout;
	FrameLayout clearEmailLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** left back **/
		case R.id.left_button:
			finish();
			break;
		case R.id.feedback_content_clear_layout:
			contentInput.setText("");
			break;
		case R.id.feedback_email_clear_layout:
			emailInput.setText("");
			break;
		case R.id.right_button:
			suggestContent = contentInput.getText().toString()
					.replaceAll(" ", "").trim();
			email = emailInput.getText().toString().replaceAll(" ", "").trim();
			if (TextUtils.isEmpty(suggestContent)) {
				ToastUtils.showToast(this, "请输入内容~");

			} else if (TextUtils.isEmpty(email)) {
				ToastUtils.showToast(this, "请输入邮箱地址~");

			} else if ((!TextUtils.isEmpty(email))
					&& (!Pattern.matches(
							"[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}",
							email))) {
				ToastUtils.showToast(this, "请输入正确的邮箱地址~");

			} else {
				// The loading dialog is kept in a field and shown before the request is sent.
				submitDialog = new LoadingDialog(this, "反馈提交中，请稍候...",
						R.anim.loading);
				submitDialog.show();
				// Carriage returns and line feeds are also removed, so "hi\nthere" is sent as
				// "hithere". The user ID comes from SettingsPrefs, and sourceId is always "2".
				String suggestCtnt = suggestContent.trim()
						.replaceAll(" ", "").replaceAll("\r", "")
						.replaceAll("\n", "");
				AccountRequests aRequest = new AccountRequests(this);
				RequestParams params = new RequestParams(1);
				params.put("suggestContent", suggestCtnt);
				params.put("email", email);
				params.put("userId", SettingsPrefs.getString("USER_ID"));
				params.put("sourceId", "2");
				aRequest.insertSuggest(params, requestCallback);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The swipe-back flag from BaseActivity is passed along with the layout.
		setContentView(R.layout.zsgl_feed_back, canSwipeBack);
		this.titleBarNextAndBack();
		titleBar.setTitle("意见反馈");
		titleBar.setRightText("提交");
		titleBar.updateViews();
		// The title bar is configured first and only then re-bound to the layout's
		// feedback_titlebar view.
		titleBar = (TitleBarView) findViewById(R.id.feedback_titlebar);
		clearContentLayout = (FrameLayout) findViewById(R.id.feedback_content_clear_layout);
		// Drawable alpha runs from 0 to 255, so 60 leaves the clear buttons' backgrounds about a
		// quarter opaque.
		clearContentLayout.getBackground().setAlpha(60);
		clearContentLayout.setOnClickListener(this);
		clearEmailLayout = (FrameLayout) findViewById(R.id.feedback_email_clear_layout);
		clearEmailLayout.getBackground().setAlpha(60);
		clearEmailLayout.setOnClickListener(this);
		contentInput = (EditText) findViewById(R.id.feedback_edittext);
		emailInput = (EditText) findViewById(R.id.feedback_email_edittext);
		contentInput.addTextChangedListener(new FeedBackContentWatcher(this));
		emailInput.addTextChangedListener(new FeedBackEmailWatcher(this));

	}

	@Override
	protected void onPause() {
		super.onPause();

		f.b("FeedBackActivity");
		// The input manager is fetched lazily here. The keyboard is hidden only when some view has
		// focus, since a window token is needed.
		if (inputMethodManager == null)
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();

		f.a("FeedBackActivity");
	}

	LoadingDialog progressDialog;
	LoadingDialog submitDialog;

	/**
	 * Built when the activity is constructed, so it holds this activity before onCreate runs.
	 */
	ResultCallback requestCallback = new FeedBackResultListener(this);

	public Handler handler = new FeedBackHandler(this);
}
