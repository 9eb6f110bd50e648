/*
 * Runs the login screen. onCreate binds the views, restores a remembered user name and password
 * from SettingsPrefs when the remember flag allows it, and shows the saved avatar through
 * loadAvatar. A login click checks the input, disables the secondary controls, starts the spinner
 * and passes a RequestParams map with loginCallback to AccountRequests.login. The remember flag is
 * written both by the row click and by the checkbox listener, so the two stay in step. A back
 * press must be repeated while exitPressed is still set to exit the app, and avatarReceiver
 * listens for avatar-change broadcasts only between onResume and onPause.
 */
package com.taltatia.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.taltatia.R;
import com.taltatia.app.ZsglApp;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.bitmapcache.ImageLoader;
import com.taltatia.listener.AccountRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.ui.widget.CircularImage;
import com.taltatia.ui.widget.FocusChangeListener;
import com.taltatia.ui.widget.ClearTextHelper;
import com.taltatia.download.ToastUtils;

import java.util.Timer;
import java.util.regex.Pattern;

/**
 * Login screen. It validates credentials, sends the login request and optionally restores a
 * remembered user name and password from settings.
 */
public class LoginActivity extends BaseActivity implements OnClickListener,
        OnCheckedChangeListener, FocusChangeListener {

    private EditText userNameInput, passwordInput;

    private Button loginButton;

    private FrameLayout userNameFrame, passwordFrame;

    TextView forgetPasswordText;

    /**
     * Filled from the inputs on each login click just before validation, so they hold the values
     * last sent or rejected.
     */
    String userName, password;

    RelativeLayout rememberRow;

    CheckBox rememberCheckBox;

    private CircularImage avatarImage;

    ImageView loginSpinner;

    Animation spinnerAnimation;

    private final int enabledValue = 1;

    private final int disabledValue = 0;

    private ImageLoader avatarLoader;

    /**
     * Set to true by the first back press. onKeyDown exits the app only when this is already true.
     */
    Boolean exitPressed = false;

    /**
     * Handed to AccountRequests.login as the receiver of the login result.
     */
    ResultCallback loginCallback = new LoginResultCallback(this);

    public Handler loginHandler = new LoginHandler(this);

    /**
     * Registered with the "broadcast.change.useravatar" filter in onResume and unregistered in
     * onPause.
     */
    private BroadcastReceiver avatarReceiver = new AvatarChangeReceiver(this);

    // 加载已保存的用户头像，没有则显示默认头像
    final void loadAvatar() {
        String avatarUrl = SettingsPrefs.getString("USER_AVATAR");
        // An empty or unset USER_AVATAR shows the default image. Otherwise the URL is also stored
        // as the view's tag before the image is displayed.
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarImage.setTag(avatarUrl);
            // Created on first use and reused on later calls, such as each focus loss of the user
            // name field.
            if (avatarLoader == null)
                avatarLoader = new ImageLoader(this);
            avatarLoader.display(avatarUrl, avatarImage,
                    ImageView.ScaleType.FIT_XY);
        } else
            avatarImage.setImageResource(R.drawable.ic_default_avatar);
    }

    @Override
    public void onClick(View view) {
        // The user name and password frames also use this listener, but their ids match no case,
        // so their clicks fall through to default and do nothing.
        switch (view.getId()) {
        case R.id.login_forgetpwd_textview:
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this,
                    ForgetPassWordByUserNameActivity.class);
            startActivity(intent);
            break;
        case R.id.login_rememberpwd_panel:
            // Flips the stored remember flag and the checkbox's checked state. setChecked also
            // runs onCheckedChanged, which writes the same value.
            if (SettingsPrefs.getBoolean("IS_REMEMBER_PASSWORD", false)) {
                rememberCheckBox.setChecked(false);
                SettingsPrefs.putBoolean("IS_REMEMBER_PASSWORD", false);
            } else {
                rememberCheckBox.setChecked(true);
                SettingsPrefs.putBoolean("IS_REMEMBER_PASSWORD", true);
            }
            break;
        case R.id.loginclick_Button:
            userName = userNameInput.getText().toString().trim();
            // The user name is trimmed, the password is not. Surrounding spaces therefore fail the
            // password pattern.
            password = passwordInput.getText().toString();
            boolean inputValid = false;
            // Checks run in order, and only the first failing one shows a toast. inputValid stays
            // false unless all of them pass.
            if (TextUtils.isEmpty(userName.trim())) {
                ToastUtils.showToast(this, "用户名不能为空");
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast(this, "密码不能为空");
            } else if (!Pattern.matches("^[0-9a-zA-Z]{7,25}$", password)) {
                ToastUtils.showToast(this, ZsglApp.getInstance().getString(
                        R.string.password_format_error));
            } else {
                inputValid = true;
            }
            if (inputValid) {
                // Secondary controls are disabled once the input has passed the checks.
                rememberRow.setClickable(false);
                // These stay unclickable for the rest of this screen's life, as nothing here turns
                // them back on.
                rememberCheckBox.setClickable(false);
                forgetPasswordText.setClickable(false);
                if (spinnerAnimation != null)
                    loginSpinner.startAnimation(spinnerAnimation);
                new AccountRequests(this);
                RequestParams loginParams = new RequestParams(1);
                // Both Baidu IDs are always sent. An empty string is used when the setting is
                // unset.
                if (TextUtils.isEmpty(SettingsPrefs
                        .getString("BAIDU_USERID")))
                    loginParams.put("baiduUserId", "");
                else
                    loginParams.put("baiduUserId",
                            SettingsPrefs.getString("BAIDU_USERID"));
                if (TextUtils.isEmpty(SettingsPrefs
                        .getString("BAIDU_CHANNELID")))
                    loginParams.put("baiduChannelId", "");
                else
                    loginParams.put("baiduChannelId",
                            SettingsPrefs.getString("BAIDU_CHANNELID"));
                // The trimmed user name and the untrimmed password are sent exactly as validated.
                loginParams.put("userName", userName);
                loginParams.put("passWord", password);
                loginParams.put("sourceId", "2");
                // The result arrives in loginCallback.
                AccountRequests.login(loginParams, loginCallback);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        case R.id.login_rememberpwd_checkBox:
            // Mirrors the checked state into the stored flag. It runs for user taps and also for
            // setChecked calls from onClick and onCreate.
            if (isChecked)
                SettingsPrefs.putBoolean("IS_REMEMBER_PASSWORD", true);
            else
                SettingsPrefs.putBoolean("IS_REMEMBER_PASSWORD", false);
            break;
        default:
            break;
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Runs only when the user name field loses focus.
        if (!hasFocus) {
            switch (view.getId()) {
            case R.id.username_edit:// 获取输入后的用户名
                // Trimmed before the compare, so "alice " and "alice" count as the same name.
                String newUserName = userNameInput.getText().toString().trim();
                String oldUserName = SettingsPrefs
                        .getString("LOGIN_USER_NAME");
                // An empty name, no stored name, or the same name keeps the saved avatar. A
                // different name shows the default avatar.
                if (TextUtils.isEmpty(newUserName)
                        || TextUtils.isEmpty(oldUserName)
                        || oldUserName.equals(newUserName)) {
                    loadAvatar();
                } else
                    avatarImage.setImageResource(R.drawable.ic_default_avatar);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 界面初始化
        setContentView(R.layout.activity_login);
        // The linear interpolator keeps the spinner turning at a constant speed instead of easing
        // in and out.
        spinnerAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_cw);
        spinnerAnimation.setInterpolator(new LinearInterpolator());
        loginSpinner = (ImageView) findViewById(R.id.loginbutton_animateImageView);
        avatarImage = (CircularImage) findViewById(R.id.avatar_mainImage);

        userNameInput = (EditText) findViewById(R.id.username_edit);

        passwordInput = (EditText) findViewById(R.id.password_edit);

        loginButton = (Button) findViewById(R.id.loginclick_Button);

        loginButton.setOnClickListener(this);
        forgetPasswordText = (TextView) findViewById(R.id.login_forgetpwd_textview);

        forgetPasswordText.setOnClickListener(this);

        userNameFrame = (FrameLayout) findViewById(R.id.login_user_frame);
        // Drawable alpha runs from 0 to 255, so 60 leaves the field backgrounds at about a quarter
        // opacity. The password frame gets the same value.
        userNameFrame.getBackground().setAlpha(60);
        userNameFrame.setOnClickListener(this);

        passwordFrame = (FrameLayout) findViewById(R.id.login_password_frame);
        passwordFrame.getBackground().setAlpha(60);
        passwordFrame.setOnClickListener(this);

        rememberRow = (RelativeLayout) findViewById(R.id.login_rememberpwd_panel);
        rememberRow.setOnClickListener(this);
        rememberCheckBox = (CheckBox) findViewById(R.id.login_rememberpwd_checkBox);
        // Attached before the prefill below, so the later setChecked(true) already reaches
        // onCheckedChanged.
        rememberCheckBox.setOnCheckedChangeListener(this);

        new ClearTextHelper(userNameInput, userNameFrame, this);
        new ClearTextHelper(passwordInput, passwordFrame, this);

        // Fields are prefilled only when a name and a password are stored and the remember flag is
        // on.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("LOGIN_USER_NAME"))
                && !TextUtils.isEmpty(SettingsPrefs.getString("PASS_WORD"))
                && SettingsPrefs.getBoolean("IS_REMEMBER_PASSWORD", false)) {
            // The stored name and password are written into the inputs unchanged, and the password
            // is not checked against the login pattern here.
            userNameInput.setText(SettingsPrefs
                    .getString("LOGIN_USER_NAME"));
            passwordInput.setText(SettingsPrefs.getString("PASS_WORD"));
        }
        // Checking the box triggers onCheckedChanged, which rewrites the same true value.
        if (SettingsPrefs.getBoolean("IS_REMEMBER_PASSWORD", false))
            rememberCheckBox.setChecked(true);
        // Runs last, so the avatar reflects the stored USER_AVATAR when the screen opens, whatever
        // name was prefilled.
        loadAvatar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press arms exitPressed and schedules LoginCooldownTask after 2000 ms.
            // A press while still armed exits the app.
            if (!exitPressed) {
                // The toast prompts for a second press, and the one-shot Timer runs
                // LoginCooldownTask once, 2000 ms later.
                exitPressed = true;
                ToastUtils.showToast(this, "亲~再按一次退出");
                new Timer().schedule(new LoginCooldownTask(this), 2000);
            } else {
                // Reached only when exitPressed is still true from an earlier press.
                ZsglApp.exitApp();
            }
        }
        // Back is consumed here; other keys get the default key-down handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The unregister must follow the registration made in onResume, because Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        unregisterReceiver(avatarReceiver);
        PageTracker.onPageEnd("LoginActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart("LoginActivity");
        // The action string must match the one used by whoever sends the avatar-change broadcast,
        // or avatarReceiver never fires.
        IntentFilter filter = new IntentFilter(
                "broadcast.change.useravatar");
        // Priority 1000 places this receiver early for ordered broadcasts of this action.
        filter.setPriority(1000);
        // Registered on every onResume and unregistered in onPause.
        registerReceiver(avatarReceiver, filter);
    }
}
