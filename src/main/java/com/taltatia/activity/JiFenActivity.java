/*
 * Points screen: onCreate binds a total and six animated score views, shows a waiting dialog and
 * requests the user's point counts from UserRegionApi with the stored user id, handing the reply
 * to PointsCallback. showScores copies the score strings into the views, registers each with the
 * MagicScrollView and then sends message 0 to PointsHandler. locateScoreView gives a view its
 * vertical window position as its threshold. The visible window height is measured once in
 * onCreate and kept in a public static field.
 */
package com.taltatia.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.f;
import com.taltatia.R;
import com.taltatia.download.PageUtil;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.listener.UserRegionApi;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.MagicScrollView;
import com.taltatia.ui.widget.MagicTextView;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;

public class JiFenActivity extends BaseActivity implements View.OnClickListener {
	/** 标题栏 */
	private TextView titleView;
	/** 顶部返回键布局 */
	private FrameLayout backLayout;
	private RelativeLayout rootLayout;
	TextView totalPointsView;
	MagicTextView todayScoreView;
	MagicTextView cumulativeScoreView;
	MagicTextView loginScoreView;
	MagicTextView activenessScoreView;
	MagicTextView courseScoreView;
	MagicTextView examScoreView;
	String totalPoints;
	String cumulativeScore;
	String todayScore;
	String loginScore;
	String activenessScore;
	String courseScore;
	String examScore;

	MagicScrollView scrollView;
	private final int pageType = 1;
	/**
	 * Shared by every locateScoreView call: index 1 holds the most recent view's y position and is
	 * overwritten by the next call.
	 */
	int[] windowLocation = new int[2];
	public static int windowHeight;

	WaitingDialog waitingDialog;

	/** 记录控件在窗口中的纵坐标 */
	static void locateScoreView(JiFenActivity activity, MagicTextView view) {
		// The y value is read straight after getLocationInWindow fills the shared array, before
		// another call can overwrite it.
		view.getLocationInWindow(activity.windowLocation);
		view.setThreshold(activity.windowLocation[1]);
		Log.d("window y is ====>", "" + activity.windowLocation[1]);
	}

	/** 显示积分数据 */
	static void showScores(JiFenActivity activity) {
		// PageUtil.toInt converts each reply string before it reaches a MagicTextView; the total
		// is set as text without conversion.
		activity.totalPointsView.setText(activity.totalPoints);
		activity.todayScoreView.setValue(PageUtil.toInt(activity.todayScore));
		activity.cumulativeScoreView.setValue(PageUtil.toInt(activity.cumulativeScore));
		activity.loginScoreView.setValue(PageUtil.toInt(activity.loginScore));
		activity.activenessScoreView.setValue(PageUtil.toInt(activity.activenessScore));
		activity.courseScoreView.setValue(PageUtil.toInt(activity.courseScore));
		activity.examScoreView.setValue(PageUtil.toInt(activity.examScore));
		// Views are handed to the scroll view only after their values are set, and message 0 goes
		// out last, after all six are registered.
		activity.scrollView.addMagicTextView(activity.todayScoreView);
		activity.scrollView.addMagicTextView(activity.cumulativeScoreView);
		activity.scrollView.addMagicTextView(activity.loginScoreView);
		activity.scrollView.addMagicTextView(activity.activenessScoreView);
		activity.scrollView.addMagicTextView(activity.courseScoreView);
		activity.scrollView.addMagicTextView(activity.examScoreView);
		activity.messageHandler.sendEmptyMessage(0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_txt:
			finish();
			break;
		default:
			break;
		}
	}

	Handler messageHandler = new PointsHandler(this);

	ResultCallback requestCallback = new PointsCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifen, canSwipeBack);
		// 标题栏
		rootLayout = (RelativeLayout) findViewById(R.id.jifen_root_layout);
		RelativeLayout front = (RelativeLayout) findViewById(R.id.jifen_layout);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_anim);
		front.startAnimation(animation);
		titleView = (TextView) rootLayout.findViewById(R.id.title_txt);
		backLayout = (FrameLayout) rootLayout.findViewById(R.id.title_back_txt);
		backLayout.setOnClickListener(this);
		
		Rect rect = new Rect();
		// The window's visible display frame is measured once here; its height becomes
		// windowHeight.
		super.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		windowHeight = rect.height();
		Log.d("winHeight is ====>", "" + windowHeight);

		totalPointsView = (TextView) findViewById(R.id.total_points_view);
		todayScoreView = (MagicTextView) findViewById(R.id.first_score_view);
		cumulativeScoreView = (MagicTextView) findViewById(R.id.second_score_view);
		loginScoreView = (MagicTextView) findViewById(R.id.third_score_view);
		activenessScoreView = (MagicTextView) findViewById(R.id.fourth_score_view);
		courseScoreView = (MagicTextView) findViewById(R.id.fifth_score_view);
		examScoreView = (MagicTextView) findViewById(R.id.sixth_score_view);
		scrollView = (MagicScrollView) findViewById(R.id.scrollView1);

		// The dialog is created only if absent and is shown before the request, so it is on screen
		// while the reply is pending.
		if (waitingDialog == null) {
			waitingDialog = new WaitingDialog(this);
		}
		waitingDialog.show();
		new UserRegionApi(this);
		// pageType is fixed at 1 and passed to RequestParams; the user id comes from the USER_ID
		// preference.
		RequestParams params = new RequestParams(pageType);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		UserRegionApi.fetchUserRegionCount(params, requestCallback);

		titleView.setText("积分");
	}

	@Override
	protected void onPause() {
		super.onPause();
		f.b("JiFenActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		f.a("JiFenActivity");
	}

}
