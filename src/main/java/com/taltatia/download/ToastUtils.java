/*
 * Shows short messages as toasts, caching one Toast per message text and reusing it when the same
 * text is shown again.
 */
package com.taltatia.download;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.taltatia.app.ZsglApp;
import com.taltatia.ui.widget.MessageToast;

import java.util.HashMap;

public final class ToastUtils
{
  private static HashMap<String, Toast> toastCache = new HashMap();

  /**
   * Shows the toast only when the given activity is on top, or, if the activity is null, when the
   * app is on top. Otherwise the message is dropped.
   */
  public static void showToast(Activity activity, String message)
  {
    if (((activity != null) && (ZsglApp.isActivityOnTop(activity))) || ((activity == null) && (ZsglApp.isAppOnTop())))
    {
      if (toastCache.containsKey(message))
      {
        toastCache.get(message).show();
        return;
      }
      // Using the application context means the cached toast does not hold a reference to the
      // activity.
      Context context = activity != null ? activity.getApplicationContext() : ZsglApp.appContext;
      Toast toast = MessageToast.makeText(context, message);
      toastCache.put(message, toast);
      toast.show();
    }
  }

  /**
   * Skips the foreground check and shows a centered system toast. Exceptions are printed and
   * swallowed. The cache is shared with showToast, so whichever method first shows a given text
   * decides that toast's style.
   */
  public static void showAppToast(String message)
  {
    try
    {
      if (toastCache.containsKey(message))
      {
        toastCache.get(message).show();
        return;
      }
      Toast toast = Toast.makeText(ZsglApp.appContext, message, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toastCache.put(message, toast);
      toast.show();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
