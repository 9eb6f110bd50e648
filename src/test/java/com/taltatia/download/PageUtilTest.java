package com.taltatia.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageUtilTest {

  @Test
  public void serverNumbersParseUnderEveryNameAndBadTextIsZero() {
    assertEquals(3, PageUtil.getPageCount("3"));
    assertEquals(12, PageUtil.toInt(" 12 "));
    assertEquals(0, PageUtil.toPage(null));
    assertEquals(0, PageUtil.parseInt("abc"));
    assertEquals(1401580800L, PageUtil.toSeconds("1401580800"));
    assertEquals(1700000000000L, PageUtil.parseLong("1700000000000"));
  }
}
