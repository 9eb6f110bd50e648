/*
 * Turns playback error codes, posted as message what values, into a blocking alert. Three SDK
 * error codes (invalid request, network error and process failure) each get their own message, and
 * any other value shows no dialog. The dialog cannot be cancelled, and its OK button finishes the
 * activity through PlayErrorClickListener.
 */
package com.taltatia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.bokecc.sdk.mobile.exception.ErrorCode;

final class PlayErrorHandler extends Handler
{
  final LocalMediaPlayActivity activity;
  AlertDialog.Builder dialogBuilder;
  DialogInterface.OnClickListener okListener = new PlayErrorClickListener(this);

  PlayErrorHandler(LocalMediaPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    String errorMessage = null;
    boolean showDialog = true;

    if (ErrorCode.INVALID_REQUEST.Value() == msg.what)
    {
      errorMessage = "无法播放此视频，请检查视频状态";
    }
    else if (ErrorCode.NETWORK_ERROR.Value() == msg.what)
    {
      errorMessage = "无法播放此视频，请检查网络状态";
    }
    else if (ErrorCode.PROCESS_FAIL.Value() == msg.what)
    {
      errorMessage = "无法播放此视频，请检查帐户信息";
    }
    else
    {
      showDialog = false;
    }
    if (showDialog)
    {
        dialogBuilder = new AlertDialog.Builder(this.activity);
        // With setCancelable(false), the back key cannot dismiss the alert, so OK is the only way
        // out.
        dialogBuilder.setTitle("提示").setMessage(errorMessage).setPositiveButton("OK", this.okListener).setCancelable(false).show();
    }

    super.handleMessage(msg);
  }
}
