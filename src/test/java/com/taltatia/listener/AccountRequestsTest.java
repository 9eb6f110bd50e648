package com.taltatia.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.taltatia.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {

  private final List<String> results = new ArrayList<String>();

  private final ResultCallback callback = new ResultCallback() {
    public void onSucceedResult(int code, String result) {
      results.add(code + " ok " + result);
    }

    public void onFailedResult(int code, String msg) {
      results.add(code + " failed " + msg);
    }
  };

  private static RequestParams login(String password) {
    RequestParams params = new RequestParams(1);
    params.put("baiduUserId", "");
    params.put("baiduChannelId", "");
    params.put("userName", "zhangsan");
    params.put("passWord", password);
    return params;
  }

  @Test
  public void loginSucceedsAndWrongPasswordIsRefused() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    StubServer.startForApp(app);
    new AccountRequests(app);
    AccountRequests.login(login("zhangsan2014"), callback);
    AccountRequests.login(login("654321"), callback);
    for (int i = 0; i < 200 && results.size() < 2; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(2, results.size());
    assertTrue(results.get(0), results.get(0).startsWith("1 ok {") && results.get(0).contains("\"UserName\":\"zhangsan\""));
    assertEquals("1 failed 用户名或密码错误", results.get(1));
  }
}
