/*
 * Fixed storage paths, computed once when the class loads. externalDir already ends with a slash.
 */
package com.taltatia.prefs;

import android.os.Environment;

public final class ExternalStoragePaths
{
  public static final String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
  public static final String zsglDir=externalDir+"/ZSGL";
  public static final String favouriteDir=externalDir+"/my_favourite";
}
