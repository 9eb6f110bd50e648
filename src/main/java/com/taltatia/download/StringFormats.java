/*
 * Formats durations as HH:MM:SS and byte counts as KB or megabyte text for showing download
 * progress.
 */
package com.taltatia.download;

public final class StringFormats
{
  /**
   * Integer division drops the leftover milliseconds; for example, 3725000 ms becomes 3725 s,
   * which gives 01:02:05. Hours are not capped at 24.
   */
  public static String formatDuration(int millis)
  {
    int totalSeconds = millis / 1000;
    int hours = totalSeconds / 3600;
    int minutes = (totalSeconds - hours * 3600) / 60;
    int seconds = totalSeconds - hours * 3600 - minutes * 60;
    String hoursPart;
    if (hours < 10)
      hoursPart = "0" + hours + ":";
    else
      hoursPart = hours + ":";
    String minutesPart;
    if (minutes < 10)
      minutesPart = hoursPart + "0" + minutes + ":";
    else
      minutesPart = hoursPart + minutes + ":";
    if (seconds < 10)
      return minutesPart + "0" + seconds;
    return minutesPart + seconds;
  }

  /**
   * Switches units at 512 KB. A total of 400000 bytes gives KB/KB, while 300000 downloaded of
   * 2000000 gives "292KB/1.9M".
   */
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
