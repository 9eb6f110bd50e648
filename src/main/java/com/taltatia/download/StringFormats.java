package com.taltatia.download;

public final class StringFormats
{
  public static String formatDuration(int millis)
  {
    int i = millis / 1000;
    int j = i / 3600;
    int k = (i - j * 3600) / 60;
    int m = i - j * 3600 - k * 60;
    String str1;
    if (j < 10)
      str1 = "0" + j + ":";
    else
      str1 = j + ":";
    String str2;
    if (k < 10)
      str2 = str1 + "0" + k + ":";
    else
      str2 = str1 + k + ":";
    if (m < 10)
      return str2 + "0" + m;
    return str2 + m;
  }

  public static String formatSizeProgress(long downloaded, long total)
  {
    if (total <= 524288L)
      return toKilobytes(downloaded) + "KB/" + toKilobytes(total) + "KB";
    if (downloaded <= 524288L)
      return toKilobytes(downloaded) + "KB/" + toMegabytes(total) + "M";
    return toMegabytes(downloaded) + "M/" + toMegabytes(total) + "M";
  }

  public static String toMegabytes(long bytes)
  {
    return String.format("%.1f", Double.valueOf(1.0D * bytes / 1024.0D / 1024.0D));
  }

  private static String toKilobytes(long bytes)
  {
    return String.valueOf((int)bytes / 1024);
  }
}
