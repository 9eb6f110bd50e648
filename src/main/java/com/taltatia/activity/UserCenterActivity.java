/*
 * Profile screen that shows the user's name, position, department, email, mobile number and
 * avatar, and lets the user change the avatar, open the email, phone and password editors, or log
 * out. onCreate shows a loading dialog and requests the user info through callback, and onResume
 * refills the views from the UserInfo singleton whenever it exists. To change the avatar, the user
 * confirms in a dialog; the image from requestCode 2 or 3 is then cropped under requestCode 4,
 * shown immediately and uploaded as Base64 with the same callback. The callback and handler
 * objects are both constructed with this activity.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.UserInfo;
import com.taltatia.bitmapcache.ImageLoader;
import com.taltatia.listener.AccountRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.CircularImage;
import com.taltatia.ui.widget.ConfirmDialog;
import com.taltatia.ui.widget.DampView;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.ui.widget.RoundProgressBar;
import com.taltatia.download.AppUtils;
import com.taltatia.download.StorageState;
import com.taltatia.download.ToastUtils;

import java.io.File;

public class UserCenterActivity extends BaseActivity
    implements View.OnClickListener
{
  /**
   * Set from the crop result; it is used both for the immediate preview and for the Base64 upload
   * payload.
   */
  Bitmap headBitmap;
  LoadingDialog loadingDialog;
  /**
   * Created on the first avatar upload and reused for later ones, while loadingDialog serves the
   * initial info request.
   */
  LoadingDialog uploadDialog;
  LoadingDialog pendingDialog;
  private CircularImage avatarImage;
  private RelativeLayout avatarLayout;
  private RelativeLayout emailLayout;
  private RelativeLayout phoneLayout;
  private RelativeLayout passwordLayout;
  private TextView nameText;
  private TextView positionText;
  private TextView deptText;
  private TextView emailText;
  private TextView mobileText;
  private RoundProgressBar progressBar;
  private ImageLoader imageLoader;
  private String userName;
  private String userPosition;
  private String userDept;
  private String userEmail;
  private String userMobile;
  private final int modeZero = 0;
  private final int modeOne = 1;
  private int stepIndex = 0;
  ImageView bgImage;
  /**
   * Passed to both getUserInfo and uploadHeadImage, so this one object receives both kinds of
   * reply.
   */
  com.taltatia.listener.ResultCallback callback = new UserCenterResultCallback(this);
  public Handler handler = new UserCenterHandler(this);

  /**
   * A null bitmap falls back to the default avatar drawable instead of leaving the previous image
   * in place.
   */
  private void setAvatar(Bitmap bitmap)
  {
    if (bitmap != null)
      this.avatarImage.setImageBitmap(bitmap);
    else
      this.avatarImage.setImageResource(R.drawable.ic_avatar_default);
  }

  /**
   * Asks the system crop activity for a square 1:1 result of 300×300 returned inline via
   * return-data. The result comes back under requestCode 4, where the bitmap is read from the
   * "data" extra.
   */
  private void startCrop(Uri imageUri)
  {
    Intent cropIntent = new Intent("com.android.camera.action.CROP");
    cropIntent.setDataAndType(imageUri, "image/*");
    cropIntent.putExtra("crop", "true");
    cropIntent.putExtra("aspectX", 1);
    cropIntent.putExtra("aspectY", 1);
    cropIntent.putExtra("outputX", 300);
    cropIntent.putExtra("outputY", 300);
    cropIntent.putExtra("return-data", true);
    startActivityForResult(cropIntent, 4);
  }

  /**
   * Static package-level wrapper that lets other classes in the package reach the private
   * setAvatar.
   */
  static void showAvatar(UserCenterActivity activity, Bitmap bitmap)
  {
    activity.setAvatar(bitmap);
  }

  /**
   * Requires UserInfo.getUserInfo() to be non-null, which onResume checks before calling. Every
   * text view is set explicitly, with "" for null or empty values, so no stale text survives a
   * refill. The avatar goes through a lazily created ImageLoader only when USER_AVATAR holds a
   * path, and that path is set as the view's tag first.
   */
  public final void loadUserInfo()
  {
    String avatarPath = SettingsPrefs.getString("USER_AVATAR");
    if (!TextUtils.isEmpty(avatarPath))
    {
      this.avatarImage.setTag(avatarPath);
      if (this.imageLoader == null) {
        this.imageLoader = new ImageLoader(this);
      }
      this.imageLoader.display(avatarPath, this.avatarImage, ImageView.ScaleType.FIT_XY);
    } else {
      this.avatarImage.setImageResource(R.drawable.ic_avatar_default);
    }
    this.userName = UserInfo.getUserInfo().Name;
    if (!TextUtils.isEmpty(this.userName)) {
      this.nameText.setText(this.userName);
    } else {
      this.nameText.setText("");
    }
    this.userPosition = UserInfo.getUserInfo().Position;
    if (!TextUtils.isEmpty(this.userPosition))
      this.positionText.setText(this.userPosition);
    else {
      this.positionText.setText("");
    }
    this.userDept = UserInfo.getUserInfo().Dept;
    if (!TextUtils.isEmpty(this.userDept))
      this.deptText.setText(this.userDept);
    else {
      this.deptText.setText("");
    }
    this.userEmail = UserInfo.getUserInfo().Email;
    if (!TextUtils.isEmpty(this.userEmail))
      this.emailText.setText(this.userEmail);
    else {
      this.emailText.setText("");
    }
    this.userMobile = UserInfo.getUserInfo().Mobile;
    if (!TextUtils.isEmpty(this.userMobile))
      this.mobileText.setText(this.userMobile);
    else {
      this.mobileText.setText("");
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Cancelled results are ignored for every request. requestCode 1, used for the phone editor,
    // has no case here.
    if (resultCode != RESULT_CANCELED)
      switch (requestCode)
      {
      case 2:
        // Picked image: its content URI goes straight to cropping.
        startCrop(data.getData());
        break;
      case 3:
        // Camera path: the crop reads faceImage.jpg from the root of external storage. Without a
        // mounted card, the change is abandoned and a toast is shown.
        if (StorageState.isSdCardAvailable())
          startCrop(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/faceImage.jpg")));
        else {
          ToastUtils.showToast(this, "未找到存储卡，上传头像失败");
        }
        break;
      case 4:
        // Crop result: with return-data set, the bitmap arrives in the extras. The preview is
        // updated before the upload, so the new avatar shows while the request is pending.
        if (data != null) {
          Bundle extras = data.getExtras();
          if (extras != null) {
            this.headBitmap = ((Bitmap)extras.getParcelable("data"));
            setAvatar(this.headBitmap);
            if (this.uploadDialog == null)
              this.uploadDialog = new LoadingDialog(this, "头像上传中,请稍候...", R.anim.loading);
            this.uploadDialog.show();
            new AccountRequests(this);
            RequestParams uploadPars = new RequestParams(5);
            uploadPars.put("userId", SettingsPrefs.getString("USER_ID"));
            // The image travels inside the request parameters as a Base64 string, not as a
            // separate file.
            uploadPars.put("headImg", AppUtils.bitmapToBase64(this.headBitmap));
            AccountRequests.uploadHeadImage(uploadPars, this.callback);
          }
        }
        break;
      }
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = null;

    switch (v.getId()) {
    // The back area and the title-bar left button both just close the screen.
    case R.id.RelativeLayoutBack:
    case R.id.left_button:
      finish();
      break;
    case R.id.rel_user_avatar:
      final ConfirmDialog dialog = new ConfirmDialog(this);
      dialog.setTitle(getString(R.string.user_photo));
      dialog.setMessage(getString(R.string.user_change_photo));
      dialog.setPositiveText(getString(R.string.user_photo1));
      dialog.setNegativeText(getString(R.string.user_photo2));
      // The positive button is the gallery choice and the negative button the camera choice; each
      // listener receives the dialog instance.
      dialog.setPositiveListener(new UserCenterGalleryClickListener(this, dialog));
      dialog.setNegativeListener(new AvatarCameraClickListener(this, dialog));
      dialog.show();
      break;
    case R.id.rel_mail:
      intent = new Intent();
      intent.setClass(this, FixUserEmailActivity.class);
      startActivity(intent);
      overridePendingTransition(R.anim.right_in, R.anim.keep_out);
      break;
    case R.id.rel_mobile:
      intent = new Intent();
      intent.setClass(this, FixUserPhoneActivity.class);
      // Only the phone editor is started for a result, with requestCode 1. The email and password
      // editors are started without one.
      startActivityForResult(intent, 1);
      overridePendingTransition(R.anim.right_in, R.anim.keep_out);
      break;
    case R.id.rel_changepsd:
      intent = new Intent();
      intent.setClass(this, ChangePasswordActivity.class);
      startActivity(intent);
      overridePendingTransition(R.anim.right_in, R.anim.keep_out);
      break;
    case R.id.btn_logout:
      final ConfirmDialog dialog2 = new ConfirmDialog(this);
      dialog2.setTitle(getString(R.string.str_tip_exit_login));
      dialog2.setMessage(getString(R.string.str_confirm_exit_login));
      dialog2.setPositiveText(getString(R.string.str_ok_exit_login));
      dialog2.setNegativeText(getString(R.string.str_cancle_exit_login));
      dialog2.setPositiveListener(new LogoutClickListener(this, dialog2));
      dialog2.setNegativeListener(new UserCenterCancelClickListener(this, dialog2));
      dialog2.show();
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_center, canSwipeBack);

    titleBarOnlyBack();
    this.titleBar.setTitle("用户中心");
    this.titleBar.setRightVisible(false);
    this.titleBar.updateViews();

    this.avatarLayout = ((RelativeLayout)findViewById(R.id.rel_user_avatar));
    this.avatarLayout.setOnClickListener(this);
    this.progressBar = ((RoundProgressBar)findViewById(R.id.roundProgressBar));
    this.avatarImage = ((CircularImage)findViewById(R.id.iv_avatar));

    this.emailLayout = ((RelativeLayout)findViewById(R.id.rel_mail));
    this.phoneLayout = ((RelativeLayout)findViewById(R.id.rel_mobile));
    this.passwordLayout = ((RelativeLayout)findViewById(R.id.rel_changepsd));
    this.emailLayout.setOnClickListener(this);
    this.phoneLayout.setOnClickListener(this);
    this.passwordLayout.setOnClickListener(this);
    this.nameText = ((TextView)findViewById(R.id.tv_username));
    this.positionText = ((TextView)findViewById(R.id.tv_post));
    this.deptText = ((TextView)findViewById(R.id.tv_department));
    this.emailText = ((TextView)findViewById(R.id.tv_mail));
    this.mobileText = ((TextView)findViewById(R.id.tv_mobile));
    this.nameText = ((TextView)findViewById(R.id.tv_username));
    Button logoutBtn = (Button)findViewById(R.id.btn_logout);
    logoutBtn.setOnClickListener(this);
    this.bgImage = ((ImageView)findViewById(R.id.iv_bg));
    DampView dampView = (DampView)findViewById(R.id.dampview);
    dampView.setContentView(this.bgImage);

    // Created at most once per activity instance and shown before the request is sent, so it
    // covers the wait for the reply.
    if (this.loadingDialog == null) {
      this.loadingDialog = new LoadingDialog(this, "信息获取中,请稍候...", R.anim.loading);
    }
    this.loadingDialog.show();

    new AccountRequests(this);
    RequestParams loadPars = new RequestParams(0);
    loadPars.put("userId", SettingsPrefs.getString("USER_ID"));

    AccountRequests.getUserInfo(loadPars, this.callback);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // A Back press closes the screen directly. Every other key returns false without calling the
    // superclass handler.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      finish();
      return true;
    }
    return false;
  }

  @Override
  protected void onPause()
  {
    // The Handler is created on the main thread, so AvatarClearTask runs there 300 ms after this
    // pause.
    new Handler().postDelayed(new AvatarClearTask(this), 300L);
    super.onPause();
    com.b.a.f.b("UserCenterActivity");
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    com.b.a.f.a("UserCenterActivity");
    // The background animation replays on every resume, including returns from the editor screens.
    // The profile is refilled only when UserInfo is non-null, because loadUserInfo dereferences
    // it.
    Animation animated = AnimationUtils.loadAnimation(this, R.anim.fade_in_scale);
    this.bgImage.startAnimation(animated);
    if (UserInfo.getUserInfo() != null)
      loadUserInfo();
  }
}
