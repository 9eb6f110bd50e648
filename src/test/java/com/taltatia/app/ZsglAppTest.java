package com.taltatia.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZsglAppTest {

  @Test
  public void manifestApplicationStartsItsDrmServer() {
    assertSame(RuntimeEnvironment.getApplication(), ZsglApp.getInstance());
    assertTrue(ZsglApp.getInstance().getPort() > 0);
  }
}
