/*
 * Static helpers that read and write the private preferences file "dfhe_settings" through the
 * application context. ZsglApp.onCreate must have run before any call. Each write commits
 * synchronously, so it blocks until the value is on disk.
 */
package com.taltatia.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltatia.app.ZsglApp;

public final class SettingsPrefs
{
  /**
   * If the read throws, for example because the key holds a different type, defValue is returned
   * unchanged.
   */
  public static boolean getBoolean(String key, boolean defValue)
  {
    SharedPreferences prefs = ZsglApp.getAppContext().getSharedPreferences("dfhe_settings", Context.MODE_PRIVATE);
    try
    {
      defValue = prefs.getBoolean(key, defValue);
    }
    catch (Exception e)
    {
    }
    return defValue;
  }
  /**
   * Returns 0 when the key is missing. If the stored value is not an int, it falls back to parsing
   * a stored string: "42" gives 42, while an unparsable or absent string gives 0.
   */
  public static int getInt(String key)
  {
    int value = 0;
    SharedPreferences prefs = ZsglApp.getAppContext().getSharedPreferences("dfhe_settings", Context.MODE_PRIVATE);
    try
    {
      value = prefs.getInt(key, 0);
    }
    catch (Exception e)
    {
      // 旧版本可能以字符串形式保存
      try
      {
        String str = prefs.getString(key, null);
        if (str != null)
        {
          value = Integer.parseInt(str);
        }
      }
      catch (Exception e1)
      {
      }
    }
    return value;
  }

  public static void putInt(String key, int value)
  {
    SharedPreferences.Editor editor = ZsglApp.getAppContext().getSharedPreferences("dfhe_settings", Context.MODE_PRIVATE).edit();
    editor.putInt(key, value);
    // commit() writes synchronously before returning, so the new value is visible to the very next
    // read.
    editor.commit();
  }

  public static void putString(String key, String value)
  {
    SharedPreferences.Editor editor = ZsglApp.getAppContext().getSharedPreferences("dfhe_settings", Context.MODE_PRIVATE).edit();
    editor.putString(key, value);
    editor.commit();
  }

  public static void putBoolean(String key, boolean value)
  {
    SharedPreferences.Editor editor = ZsglApp.getAppContext().getSharedPreferences("dfhe_settings", Context.MODE_PRIVATE).edit();
    editor.putBoolean(key, value);
    editor.commit();
  }
  
  /**
   * Returns null when the key is absent. Unlike getBoolean and getInt, a value of another type
   * here is not caught.
   */
  public static String getString(String key)
  {
	  SharedPreferences prefs = ZsglApp.getAppContext().getSharedPreferences("dfhe_settings", Context.MODE_PRIVATE);
	  return prefs.getString(key, null);
  }
}
