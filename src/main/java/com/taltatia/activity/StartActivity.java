/*
 * Splash screen that plays a short zoom-out on its background and then routes the user onward. On
 * a first run, when the IS_PASS_FRESHMAN preference is unset, it opens FreshManActivity at once.
 * Otherwise a StartDelayTask is scheduled on a Timer for 2000 ms, and jumpToNextPage chooses
 * between a detail screen, the main screen and login. StartReceiver can fill the static type,
 * relationId and receivedFlag at any time before that jump, and this is how a detail broadcast
 * changes the destination. When a user id is stored, onCreate also submits an upgrade request
 * carrying the push identifiers.
 */
package com.taltatia.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;

import com.taltatia.R;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.UpgradeRequest;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.download.AppUtils;
import com.taltatia.download.CourseDownloadManager;

import java.util.Timer;

@SuppressLint("HandlerLeak")
public class StartActivity extends BaseActivity {
    com.taltatia.listener.ResultCallback callback = new StartEmptyCallback(this);
    public Handler handler = new StartHandler(this);
    
    // 收到详情广播的状态：0未收到，1收到。
    static int receivedFlag = 0;
    // 通知详情
    static String type;
    /**
     * Together with type, this is filled by StartReceiver from the broadcast extras and read by
     * jumpToNextPage. Both stay set after the jump; only receivedFlag is reset there.
     */
    static String relationId;
    private final int modeOne = 1;
    private final int modeTwo = 2;

    /**
     * Sets the shared flag that makes the next jumpToNextPage open a detail screen instead of home
     * or login. It returns the new value, 1.
     */
    static int markDetailReceived() {
        receivedFlag = 1;
        return 1;
    }

    // 延时结束后跳转：收到详情广播则进入对应详情页，否则进入首页或登录页
    static void jumpToNextPage(StartActivity activity) {
        Log.w("StartActivity", "2秒后进行跳转。。。。" + receivedFlag);
        Intent intent;
        // The branch depends only on the static flag, so a broadcast stored any time before this
        // point takes priority. Type "1" opens ZiXunDetailsActivity with where_from 0, and type
        // "2" opens VideoCourseDetailActivity with video_course_details_from 1. Both carry
        // RelationId.
        if (receivedFlag == 1) {
            Log.i("StartActivity", "进入资讯详情。。。。");
            if (type.equals("1")) {
                intent = new Intent();
                intent.setClass(activity, ZiXunDetailsActivity.class);
                intent.putExtra("where_from", 0);
                intent.putExtra("RelationId", relationId);
                intent.putExtra("Type", type);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (type.equals("2")) {
                intent = new Intent();
                intent.setClass(activity, VideoCourseDetailActivity.class);
                intent.putExtra("video_course_details_from", 1);
                intent.putExtra("RelationId", relationId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else {
            Log.w("StartActivity", "进入首页面。。。。");
            intent = new Intent();
            // With no broadcast, the stored login decides between SlidingActivity and
            // LoginActivity.
            if (AppUtils.checkLogin(activity)) {
                intent.setClass(activity, SlidingActivity.class);
            } else {
                intent.setClass(activity, LoginActivity.class);
            }
            activity.startActivity(intent);
        }
        // Clearing the flag makes the next jump use the default route unless a new broadcast
        // arrives. The splash is finished on every path, so Back does not return to it.
        receivedFlag = 0;
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // 动画大小系数 、初始位置，目标位置
        float scale_x = 1.0f;
        float scale_y = 1.0f;
        int initPoint = 1;
        int targetPoint = 1;
        // Pivot pairs (x, y) as fractions of the view size: 0 is the left or top edge and 1 the
        // right or bottom. Because {0, 0} appears twice, the top-left pivot is chosen two times in
        // five.
        int[][] points = new int[][] { { 0, 0 }, { 0, 1 }, { 0, 0 }, { 1, 0 }, { 1, 1 } };
        // Math.random() * 100 lies in [0, 100), and the remainder by 5 lies in [0, 5), which
        // truncates to an index 0–4. For example, 37.4 % 5 = 2.4 gives index 2, which is pivot {0,
        // 0}.
        int randomIndex = (int) (Math.random() * 100 % 5);
        int[] nums = points[randomIndex];
        initPoint = nums[0];
        targetPoint = nums[1];
        ViewGroup layoutGroup = (ViewGroup) findViewById(R.id.start_bg);
        // Scales from 115% down to 100% around the chosen pivot, so the background zooms out
        // toward that corner. For example, {1, 0} gives the top-right corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.15f, scale_x, 1.15f, scale_y, Animation.RELATIVE_TO_SELF, initPoint, Animation.RELATIVE_TO_SELF,
                targetPoint);
        scaleAnimation.setDuration(2000);// 动画时间
        // As a layout animation, it runs on each child of start_bg, with each child starting 0.6 ×
        // 2000 = 1200 ms after the previous one.
        LayoutAnimationController controller = new LayoutAnimationController(scaleAnimation, 0.60f);
        layoutGroup.setLayoutAnimation(controller);
        layoutGroup.startLayoutAnimation();

        CourseDownloadManager.getInstance().loadData();

        Log.i("StartActivity", "oncreate...");

        // 判断是否初次进入
        boolean passedFreshman = SettingsPrefs.getBoolean("IS_PASS_FRESHMAN", false);
        // Returning users stay on the splash for the two-second delay. A first run skips the delay
        // and closes immediately after starting FreshManActivity.
        if (passedFreshman) {
            Timer delayTimer = new Timer();
            delayTimer.schedule(new StartDelayTask(this), 2000); // 延时两秒执行
        } else if (!passedFreshman) {
            Intent main = new Intent();
            main.setClass(this, FreshManActivity.class);
            startActivity(main);
            finish();
        }
        // This still runs on the first-run path after finish(), because finish does not stop
        // onCreate. The request is sent only when a user id is saved.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("USER_ID"))) {
            new UpgradeRequest(this);
            RequestParams requestParams = new RequestParams(2);
            requestParams.put("baiduUserId", SettingsPrefs.getString("BAIDU_USERID"));
            requestParams.put("baiduChannelId", SettingsPrefs.getString("BAIDU_CHANNELID"));
            requestParams.put("userId", SettingsPrefs.getString("USER_ID"));
            requestParams.put("sourceId", "2");
            UpgradeRequest.submit(requestParams, callback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.f.b("StartActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.f.a("StartActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static class StartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // The detail is stored before the flag is raised. A broadcast that arrives after the
            // jump leaves the flag at 1 for the next jumpToNextPage call.
            StartActivity.type = intent.getStringExtra("Type");
            StartActivity.relationId = intent.getStringExtra("RelationId");
            StartActivity.markDetailReceived();
            Log.w("StartActivity", "\u6536\u5230\u8be6\u60c5\u5e7f\u64ad..." + StartActivity.receivedFlag);
        }
    }
}
