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

  public static void showToast(Activity paramActivity, String paramString)
  {
    if (((paramActivity != null) && (ZsglApp.isActivityOnTop(paramActivity))) || ((paramActivity == null) && (ZsglApp.isAppOnTop())))
    {
      if (toastCache.containsKey(paramString))
      {
        toastCache.get(paramString).show();
        return;
      }
      Context localContext = paramActivity != null ? paramActivity.getApplicationContext() : ZsglApp.appContext;
      Toast localToast = MessageToast.makeText(localContext, paramString);
      toastCache.put(paramString, localToast);
      localToast.show();
    }
  }

  public static void showAppToast(String paramString)
  {
    try
    {
      if (toastCache.containsKey(paramString))
      {
        toastCache.get(paramString).show();
        return;
      }
      Toast localToast = Toast.makeText(ZsglApp.appContext, paramString, Toast.LENGTH_SHORT);
      localToast.setGravity(Gravity.CENTER, 0, 0);
      toastCache.put(paramString, localToast);
      localToast.show();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
