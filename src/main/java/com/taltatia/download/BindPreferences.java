package com.taltatia.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class BindPreferences
{
  public static String bindFlagValue = "";

  public static void saveBindFlag(Context paramContext, boolean paramBoolean)
  {
    String str1 = paramBoolean ? "ok" : "not";
    SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(paramContext).edit();
    localEditor.putString("bind_flag", str1);
    localEditor.commit();
  }
}
