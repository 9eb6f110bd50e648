package com.taltatia.download;

public final class StringFormats
{
  public static String formatDuration(int paramInt)
  {
    int i = paramInt / 1000;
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

  public static String formatSizeProgress(long paramLong1, long paramLong2)
  {
    if (paramLong2 <= 524288L)
      return toKilobytes(paramLong1) + "KB/" + toKilobytes(paramLong2) + "KB";
    if (paramLong1 <= 524288L)
      return toKilobytes(paramLong1) + "KB/" + toMegabytes(paramLong2) + "M";
    return toMegabytes(paramLong1) + "M/" + toMegabytes(paramLong2) + "M";
  }

  public static String toMegabytes(long paramLong)
  {
    return String.format("%.1f", Double.valueOf(1.0D * paramLong / 1024.0D / 1024.0D));
  }

  private static String toKilobytes(long paramLong)
  {
    return String.valueOf((int)paramLong / 1024);
  }
}
