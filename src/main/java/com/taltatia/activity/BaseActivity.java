/*
 * Gives the app's screens shared lifecycle behaviour. Each instance stays in ZsglApp.activityStack
 * from onCreate to onDestroy. onResume and onStop measure foreground study time in the static
 * fields of DataQueryHolder, keep the running total in a text file, and send an integral update
 * through UserRegionApi. A subclass must call setContentView(layout, canSwipe) before the
 * title-bar or load-fail helpers, since those use findViewById. Those helpers cast this to
 * View.OnClickListener, so a subclass that uses them must implement that interface.
 */
package com.taltatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.taltatia.R;
import com.taltatia.app.ZsglApp;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.UserRegionApi;
import com.taltatia.swipeback.Position;
import com.taltatia.swipeback.SwipeBack;
import com.taltatia.ui.widget.TitleBarView;
import com.taltatia.download.PageUtil;
import com.taltatia.download.PaperAnswerFile;
import com.testin.agent.TestinAgent;

/**
 * Base for the app's activities: registers each one in ZsglApp.activityStack, tracks study time
 * across activities, and sets up the title bar and load-failure views.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set in onResume to the number of whole 10-minute units in the saved total, just before it is
     * uploaded.
     */
    protected int mulCostTime;
    /**
     * Request code given to RequestParams for the integral upload in uploadUserHYD.
     */
    protected final int SET_USER_HYD_INTEGRAL = 100;

    /**
     * Written only in onStop, when an open study session is closed.
     */
    protected long endTime;
    protected boolean canSwipeBack = true;
    protected SwipeBack swipeBack;
    protected TitleBarView titleBar;
    protected Button btnLoad;
    protected View loadFailRelativeLayout;

    /*更新用户积分的结果回调*/
    com.taltatia.listener.ResultCallback SetUserHYDResultListener =
            new SetUserHydResultCallback(this);

    public void hideKeyboard() {

        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void hideLoadFail() {

        loadFailRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void finish() {

        super.finish();
        hideKeyboard();
        System.gc();
        System.gc();
    }

    protected void hideSoftInput(Context context, EditText editText) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void initLoadFail() {

        loadFailRelativeLayout = findViewById(R.id.ly_load_fail);
        btnLoad = (Button) findViewById(R.id.btn_load);
        // Clicks on the reload button go to the subclass's onClick, so the subclass must implement
        // View.OnClickListener or this cast fails.
        btnLoad.setOnClickListener((View.OnClickListener) this);
        loadFailRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ZsglApp.activityStack.add(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        ZsglApp.activityStack.remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key's key-down finishes the screen. super.onKeyDown is never called, and
        // false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            finish();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.f.a(ZsglApp.getAppContext());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A session starts only if none is open and the app is in the foreground, so moving
        // between the app's own screens does not restart the clock.
        boolean isTop = ZsglApp.isAppOnTop();
        /*进入程序 刷新时间值*/
        if (!DataQueryHolder.isStudying && isTop) {
             /*记录起始时间*/
            DataQueryHolder.isStudying = true;
            DataQueryHolder.studyStartTime = System.currentTimeMillis();
            // If the file read returns null, the total already in memory is kept.
            String savedTotalText = PaperAnswerFile.readTextFile(
                    StoragePaths.getDataDir() + StoragePaths.studyTimeFileName);
            if (null != savedTotalText) {
                DataQueryHolder.studyTotalTime = PageUtil.parseLong(savedTotalText);
            }
            /*累计时长每满10分钟计一个积分*/
            final int studyMinute = (int) (DataQueryHolder.studyTotalTime / 1000 / 60);
            // Example: a saved total of 1,500,000 ms gives 25 minutes, so mulCostTime is 25 / 10 =
            // 2 and uploadUserHYD(2) is sent. Under 10 minutes, nothing is uploaded.
            if (studyMinute >= 10) {
                mulCostTime = studyMinute / 10;
                uploadUserHYD(mulCostTime);
            }
        }

        com.b.a.f.b(ZsglApp.getAppContext());
        TestinAgent.onResume(ZsglApp.getAppContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {


    }

    private void saveInstanceState(Bundle outState) {


    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
        /*是否在运行*/
        boolean isTop = ZsglApp.isAppOnTop();
        // A session closes only if one is open and the app has left the foreground. The elapsed
        // milliseconds are added to the total, which is written to the file as a decimal string
        // for the next onResume to read back.
        if (DataQueryHolder.isStudying && !isTop) {
            /*退出应用程序 记录时间*/
            DataQueryHolder.isStudying = false;
            endTime = System.currentTimeMillis();
            /*程序运行的时间*/
            DataQueryHolder.studyTotalTime += (endTime - DataQueryHolder.studyStartTime);
            /*程序运行的时间 写到本地文件*/
            PaperAnswerFile.writeTextFile(
                    DataQueryHolder.studyTotalTime + "",
                    StoragePaths.getDataDir(),
                    StoragePaths.studyTimeFileName
            );
        }

        TestinAgent.onStop(ZsglApp.getAppContext());
    }

    protected void sendToVideoCourse() {

        Intent intent = new Intent();
        // tabId selects the tab that SlidingActivity opens on. The current screen is finished
        // after the launch, and sendToZiXun does the same with tabId 1.
        intent.putExtra("tabId", 0);
        intent.setClass(this, SlidingActivity.class);
        startActivity(intent);
        finish();
    }

    protected void sendToZiXun() {

        Intent intent = new Intent();
        intent.putExtra("tabId", 1);
        intent.setClass(this, SlidingActivity.class);
        startActivity(intent);
        finish();
    }

    public void setContentView(int layoutResID, boolean canSwipe) {

        if (canSwipe) {
            // With canSwipe, the layout goes into a SwipeBack container attached at the left edge,
            // held in swipeBack. Otherwise swipeBack stays null.
            swipeBack = SwipeBack.attach(this, Position.LEFT).setContentView(layoutResID).setTouchMode(2);
        } else {
            setContentView(layoutResID);
        }
    }

    protected void showLoadFail() {

        loadFailRelativeLayout.setVisibility(View.VISIBLE);
    }

    protected void showSoftInput(Context context, EditText edit) {

        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit, 0);
    }

    @Override
    public void startActivity(Intent intent) {

        super.startActivity(intent);
        // Every startActivity call from these screens uses the push-left enter and exit
        // animations.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    protected void titleBarNextAndBack() {

        titleBar = (TitleBarView) findViewById(R.id.top);
        // Both title-bar buttons send clicks to the subclass, which must implement
        // View.OnClickListener.
        titleBar.getLeftButton().setOnClickListener((View.OnClickListener) this);
        titleBar.getRightButton().setOnClickListener((View.OnClickListener) this);
    }

    protected void titleBarNoButton() {

        titleBar = (TitleBarView) findViewById(R.id.top);
    }

    protected void titleBarOnlyBack() {

        titleBar = (TitleBarView) findViewById(R.id.top);
        titleBar.getLeftButton().setOnClickListener((View.OnClickListener) this);
    }

    protected void titleBarOnlyNext() {

        titleBar = (TitleBarView) findViewById(R.id.top);
        titleBar.getRightButton().setOnClickListener((View.OnClickListener) this);
    }

    protected void uploadUserHYD(int mulCostTime) {

        UserRegionApi api = new UserRegionApi(this);
        RequestParams integralParams = new RequestParams(SET_USER_HYD_INTEGRAL);
        integralParams.put("userId", SettingsPrefs.getString("USER_ID"));
        integralParams.put("IntegralNum", mulCostTime);
        // The request carries the stored USER_ID and the unit count as IntegralNum. The reply goes
        // to SetUserHYDResultListener.
        api.updateUserIntegral(integralParams, SetUserHYDResultListener);
    }
}
