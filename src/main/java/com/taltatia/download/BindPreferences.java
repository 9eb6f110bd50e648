/*
 * Saves whether binding succeeded as the string "ok" or "not" under the key "bind_flag" in the
 * default shared preferences.
 */
package com.taltatia.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class BindPreferences
{
  public static String bindFlagValue = "";

  public static void saveBindFlag(Context context, boolean bound)
  {
    String flag = bound ? "ok" : "not";
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putString("bind_flag", flag);
    // commit() writes synchronously on the calling thread.
    editor.commit();
  }
}
