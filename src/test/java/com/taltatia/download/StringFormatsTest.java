/*
 * Checks the download text helpers: size progress, whose unit changes with size, and padded hours,
 * minutes and seconds.
 */
package com.taltatia.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringFormatsTest {

  @Test
  public void sizeProgressSwitchesFromKilobytesToMegabytesAtHalfAMegabyte() {
    // Each side is formatted on its own: 524288 bytes is exactly half a megabyte and still prints
    // as 512KB, while 2097152 prints as 2.0M.
    assertEquals("100KB/512KB", StringFormats.formatSizeProgress(102400L, 524288L));
    assertEquals("100KB/2.0M", StringFormats.formatSizeProgress(102400L, 2097152L));
    assertEquals("1.0M/2.0M", StringFormats.formatSizeProgress(1048576L, 2097152L));
  }

  @Test
  public void durationIsPaddedHoursMinutesSeconds() {
    // 3665000 ms is 3665 s, that is 1 h, 1 min and 5 s, each padded to two digits.
    assertEquals("01:01:05", StringFormats.formatDuration(3665000));
  }
}
