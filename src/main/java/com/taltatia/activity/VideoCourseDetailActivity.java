/*
 * Shows one course box: a lesson area on top that is either a video player or a web page, four
 * swipeable pages below (summary, lesson list, comments, related courses), a download picker and a
 * comment bar. selecPosition copies one lesson's fields into the str* fields and calls
 * initPlayInfo. initPlayInfo either loads the lesson page into the WebView or prepares
 * DWMediaPlayer from a finished local download or a stream, and onPrepared then starts playback
 * and the updateRunnable ticker on playerHandler. Every start first removes any pending ticker, so
 * only one runs. Touch and key dispatch drive gesture seeking and volume, the landscape lock
 * overlay and orientation changes, while the lifecycle methods hold a screen wake lock and pause
 * or release the player.
 */
package com.taltatia.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.taltatia.R;
import com.taltatia.adapter.ClassHourStatusAdapter;
import com.taltatia.adapter.ClassHourListAdapter;
import com.taltatia.adapter.CommentAdapter;
import com.taltatia.adapter.DownloadAdapter;
import com.taltatia.adapter.RelatedCourseAdapter;
import com.taltatia.app.ZsglApp;
import com.taltatia.bean.ClassHourItemInfo;
import com.taltatia.bean.CourseBoxAndDownloadInfo;
import com.taltatia.bean.CourseBoxInfo;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.bean.OnlineLearnDownloadProduct;
import com.taltatia.bean.RelatedCourseInfo;
import com.taltatia.bean.VideoCourseCommentInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.download.CourseDownloadManager;
import com.taltatia.download.Logger;
import com.taltatia.download.PageUtil;
import com.taltatia.download.StringFormats;
import com.taltatia.download.TaskRegistry;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.CourseRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.listener.VideoDownloadTask;
import com.taltatia.network.NetworkUtil;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.ui.widget.ConfirmDialog;
import com.taltatia.ui.widget.KeyboardListenerLinearLayout;
import com.taltatia.ui.widget.PullListScrollListener;
import com.taltatia.ui.widget.RefreshLoadMoreListener;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.ui.widget.PullRefreshListView;
import com.taltatia.ui.widget.TabController;
import com.taltatia.viewpagerindicator.UnderlinePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity implements the player, gesture, surface, pager and list listener interfaces itself
 * and passes itself to the views and the player, so onClick and onItemClick branch on the view id
 * or the current pager page.
 */
@SuppressLint({"HandlerLeak", "Wakelock"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class VideoCourseDetailActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, ViewPager.OnPageChangeListener,
		GestureDetector.OnGestureListener, SurfaceHolder.Callback, View.OnClickListener,
		AdapterView.OnItemClickListener, PullListScrollListener, RefreshLoadMoreListener {
	// Starts true. initPlayInfo sets it true only inside a branch that already requires it to be
	// true, so once a stream is chosen or an IO error clears it, every later prepare in this
	// activity streams.
	private boolean isLocalPlay = true;
	// Request codes given to RequestParams so requestCallback can tell the answers apart;
	// GET_COURSE_LIST and RELATEDCOURSE_CLICK_GET_COURSE_LIST send the same request for different
	// boxes.
	private static final int COURSE_PLAY = 10;
	public static final int CANCEL_COLLECT_COURSE = 12;
	static final int COLLECT_COURSE = 11;
	static final int GET_COURSE_LIST = 4;
	static final int GET_COURSE_COMMENTLIST = 6;
	static final int GET_RELATED_COURSE = 7;
	static final int PUBLISH_COMMENT = 8;
	static final int PUBLISH_COMMENT_SUCCESS = 9;
	static final int RELATEDCOURSE_CLICK_GET_COURSE_LIST = 13;
	protected static final int UPDATE_SUCCESS = 3;
	protected static final int UPDATE_PROCESS = 5;
	static final int NOCOURSEDATA = 1000;
	// LOAD_ERROR is posted to handler by onError after the second error -12.
	static final int LOAD_ERROR = 404;
	static final int PLAY_ERROR = 500;
	private GestureDetector gestureDetector;
	private LinearLayout llError;
	private TextView tvError;
	// Offset in ms to resume from; onPrepared seeks to it and surfaceCreated uses it to decide
	// between a paused frame and a full restart, and selecPosition resets it to 0 for each lesson.
	long startWhenPrepare = 0;
	private ImageView ivLoading;
	private FrameLayout flLoading;
	private AnimationDrawable animation;
	private RelativeLayout relTab;
	private RelativeLayout relCourse;
	RelativeLayout relPublicClassPlay;
	RelativeLayout relCommentPublish;

	private RelativeLayout relPlayer;
	private SurfaceView surPublicPlayer;
	private SurfaceHolder surfaceHolder;
	private LinearLayout linPublicClassDetailPlayTop;
	private RelativeLayout relPublicClassPlayTopBack;
	private RelativeLayout relPUblicClassPlayMid;
	private RelativeLayout relPublicClassDetailPlayBottom;
	ImageView ivPublicPlay;
	private ImageView ivPublicFullScreen;
	SeekBar seekPublicDetailBar;
	TextView tvPublicNowTime;
	private TextView tvPublicTitleTime;
	private TextView tvPublicCourseList;
	private TextView tvPublicClassPlayTopTitle;

	private WebView wbvCourse;
	private ScrollView svCourse;
	LinearLayout linBottomTab;
	private ListView lvDownloadList;
	private AudioManager audioManager;
	boolean courseListDisplay = false;
	// courseVolume is a percent from 0 to 100 of maxVolume, kept so unmuting can restore the last
	// level.
	private int maxVolume, courseVolume;
	private String strCourseBoxId = null;
	String strCourseId = null;
	String strCCVideoId = null;
	int totalTime; // 总时长
	int currentPosition, currentCount;// 更新计时器相关
	// Index into listClssHour of the current lesson; download, collect and play reporting call
	// listClssHour.get with it, so the list must be loaded first.
	int coursePosition = 0;
	ConfirmDialog netDialog;
	DWMediaPlayer player;
	Handler playerHandler;// 播放器Handler
	boolean isPlaying;// 正在播放
	boolean isPrepared;// 视频是否已经准备好
	boolean isLandScreen;// 是不是横屏状态
	private boolean isClickLandScreenOrPortraitScreen;
	private PowerManager.WakeLock mWakeLock;// 屏幕控制
	private String strCourseName;
	private String strClassName = "";
	private String strLecturer;
	private String StrCourseSummary = null;
	private String strCourseUrl = "";
	private String isCollect = null;
	String strCCUserId;
	String strCCKeyId;
	private TextView tvCourseName;
	private TextView tvLecturer;
	private TextView tvSummary;
	private ListView mClassHourListView;
	ClassHourStatusAdapter classHourAdapter;
	ClassHourListAdapter courseHourAdapter;
	ListView courseList;// 课程列表
	LinearLayout llEmptyClass;
	LinearLayout llEmptyComment;
	LinearLayout llEmptyRelated;// 相关课程视图
	PullRefreshListView mCommentListView;// 评论
	CommentAdapter mCommentAdapter;
	EditText etPublishContent;// 发表评论
	private String strCommentContent;
	private String strQuestionCount = null;
	// Every lesson of the box, backing the lesson page and the download picker rows.
	ArrayList<ClassHourItemInfo> listClssHour = new ArrayList<ClassHourItemInfo>();// 课时列表
	// selecPosition looks up the chosen lesson here with indexOf, so it needs items equal to those
	// in listClssHour for the landscape list highlight to move.
	ArrayList<ClassHourItemInfo> listCourse = new ArrayList<ClassHourItemInfo>();// 课时列表
	ArrayList<VideoCourseCommentInfo.VideoCourseCommentItem> listCommentInfo = new ArrayList<VideoCourseCommentInfo.VideoCourseCommentItem>();// 评论列表
	List<RelatedCourseInfo> listRelatedCourse = new ArrayList<RelatedCourseInfo>();// 更多相关课程
	PullRefreshListView mRelatedCourseListView;// 更多相关课程
	RelatedCourseAdapter mRelatedCourseAdapter;
	// Comment paging: starts at page 1, onRefresh resets it with an empty time value and
	// onLoadMore increments it.
	int pageIndex = 1;
	String time = "";
	String PageCount;
	// Related-course paging, handled the same way as the comment paging above it.
	int relatedCoursePageIndex = 1;
	String relatedCourseTime = "";
	String relatedCoursePageCount;
	// Shared loading dialog; the first method to need it creates it, and onDestroy cancels and
	// drops it.
	LoadingDialog dialog, dialogSuccess;

	// Step sizes in dp, converted per scroll event; a move shorter than the step changes nothing.
	private static final float STEP_VOLUME = 1f;// 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快
	private static final float STEP_PROGRESS = 1.5f;
	private static final int GESTURE_MODIFY_PROGRESS = 1; // 进度
	private static final int GESTURE_MODIFY_VOLUME = 2; // 声音
	static final int MSG_RESTORE_SENSOR_ORIENTATION = 2;
	// -1 when the extra is missing; 0 to 3 choose which intent extras are read, 1 also changes the
	// back action, and 4 opens on the lesson page.
	private int whereFrom;// 标识从哪里进入的课程
	private String publishDate;// 课程发布日期
	List<OnlineLearnDownloadProduct> downloadProductList = new ArrayList<OnlineLearnDownloadProduct>();
	// Whether every downloadable row in the picker is checked; showDownload recomputes it and
	// checkAllCousers sets it.
	boolean isAllChecked = true;
	DownloadAdapter downloadListAdapter;
	private int downloadCount = 0;
	LinearLayout llPlayMidUnlock;
	private ImageView ivPlayMidUnlock;
	private TextView tvPlayMidUnlock;
	private LinearLayout linPlayMidLock;
	private ImageView iVPlayMidLock;
	private TextView tvPlayMidLock;
	private LinearLayout linPlayMidVolume;
	private ImageView iVPlaymidVolume;
	private TextView tvPlayMidVolume;
	private LinearLayout linPlayMidDownLoad;
	private ImageView iVPlaymidDownLoad;
	private TextView tvPlayMidDownLoad;
	private LinearLayout linPlayMidCollect;
	private ImageView iVPlaymidCollect;
	private TextView tvPlayMidCollect;
	// True while the landscape lock overlay is active; portrait rotation and the unlock control
	// clear it.
	boolean isLock = false;
	private ImageButton ibPlayMidPlay;
	private Button btnCollect;
	private Button btnDownload;
	private TextView geture_tv_progress_total_time;
	private ZsglApp zsglApp;
	RelativeLayout flLock;
	// Written to 0 on user actions, 1 when locking and -20 when a paused frame is shown; this
	// class only writes it.
	int timeCount = 0;
	// Set by onDown and cleared at the end of each onScroll, so only the first scroll after a
	// touch chooses the gesture mode.
	private boolean firstScroll = false;// 每次触摸屏幕后，第一次scroll的标志
	// 0 for no gesture, GESTURE_MODIFY_PROGRESS or GESTURE_MODIFY_VOLUME; reset to 0 on ACTION_UP.
	private int GESTURE_FLAG = 0;// 1,调节进度，2，调节音量
	private RelativeLayout gesture_volume_layout;
	private TextView geture_tv_volume_percentage;
	RelativeLayout gesture_progress_layout;
	TextView geture_tv_progress_time;
	private TextView tabTextOne;
	private TextView tabTextTwo;
	private TextView tabTextThree;
	private TextView tabTextFour;
	ImageView gesture_iv_progress;
	private ImageView gesture_iv_player_volume;
	private RelativeLayout rlOnlineCourseDownload;

	private TextView tvDownloadListClassName;
	ViewPager mViewPager;
	private Handler mHandler;
	private KeyboardListenerLinearLayout keyboardListenerLinearLayout;
	TextView tvCheckAll;
	private TextView tvDownloadOk;
	private TextView tvDownloadTitleText;
	private ImageView ivDownloadCancle;
	int count = 0;
	long firstClick = 0;
	long lastClick = 0;
	// relHeight toggles between relDefHeight and -1 in changeWebView; relDefHeight is captured
	// once in showDownload while isFirst is true.
	private int relHeight;

	int relDefHeight;
	boolean isFirst = true;
	boolean isShowHelp = true;
	private boolean isShowDown = true;
	// Number of picker rows that can still be downloaded, rebuilt by updateDownloadDialogData; 0
	// turns the select button into a close button.
	int CanDownloadCount = 0;
	// isErr is set after the first error -12 so the retry streams without setting the DRM port;
	// ErrCount counts those errors until the second one or a lesson change.
	boolean isErr = false;
	private int ErrCount = 0;
	// Whether the control bars are meant to be visible; the video tap toggles on it.
	boolean isDisplay = true;
	/**
	 * 记录播放器播放状态的Runnable
	 */
	Runnable updateRunnable = new PlaybackProgressTicker(this);

	// Reverses showPublish by bringing back the bottom tab bar, hiding the comment bar and closing
	// the keyboard; hiddenDownloadListDialog and onRefresh also call it.
	private void hidePublish() {
		if (linBottomTab.getVisibility() == View.GONE) {
			linBottomTab.setVisibility(View.VISIBLE);
		}
		if (relCommentPublish.getVisibility() == View.VISIBLE) {
			relCommentPublish.setVisibility(View.GONE);
		}
		hideSoftInput(this, etPublishContent);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
			// Converts the stream level to a percent, e.g. level 7 of 15 gives 7*100/15 = 46; both
			// the down and up events of a volume key refresh the two labels.
			courseVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
					/ maxVolume;
			if (courseVolume <= 0) {// 静音
				courseVolume = 0;
				gesture_iv_player_volume.setImageResource(R.drawable.mute);
				iVPlaymidVolume.setImageResource(R.drawable.mute);
			} else {// 非静音
				gesture_iv_player_volume
						.setImageResource(R.drawable.volume_icon);
				iVPlaymidVolume.setImageResource(R.drawable.volume_icon);
			}
			// 显示
			geture_tv_volume_percentage.setText(courseVolume + "%");
			tvPlayMidVolume.setText(courseVolume + "%");
		}
		// In landscape the default dispatch is never called, so every key returns false here; back
		// rotates to portrait instead of leaving, and while locked, back, menu and search only
		// re-show the lock overlay.
		if (isLandScreen) {// 横屏
			if (isLock
					&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK
							|| event.getKeyCode() == KeyEvent.KEYCODE_MENU || event
							.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
				timeCount = 1;
				flLock.setVisibility(View.VISIBLE);
			} else if (!isLock && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (rlOnlineCourseDownload.getVisibility() == View.VISIBLE) {
					hiddenDownloadListDialog();
				}
				// The flag tells onConfigurationChanged that this rotation was requested, so it
				// delays the return to sensor orientation.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				isClickLandScreenOrPortraitScreen = true;
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& rlOnlineCourseDownload.getVisibility() == View.VISIBLE) {
			hiddenDownloadListDialog();
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	// 手势左右滑
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A touch above the top edge of the comment bar closes the keyboard, and the event still
		// goes on to normal dispatch.
		if (relCommentPublish.getVisibility() == View.VISIBLE
				&& event.getY() <= relCommentPublish.getTop())
			hideKeyboard();
		if (!isLock) {
			// ACTION_UP never reaches the gesture detector; the gesture ends here by clearing the
			// mode and both overlays, so the next touch chooses a fresh mode.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				GESTURE_FLAG = 0;// 手指离开屏幕后，重置调节音量或进度的标志
				gesture_volume_layout.setVisibility(View.GONE);
				gesture_progress_layout.setVisibility(View.GONE);
			} else if (event.getY() < this.relPublicClassDetailPlayBottom.getTop()
					&& isPrepared && !courseListDisplay) {
				gestureDetector.onTouchEvent(event);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void finish() {
		// Pairs the finish with the exit animation, so every path that leaves the activity slides
		// out the same way.
		super.finish();
		overridePendingTransition(0, R.anim.activity_exit);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Runs on rotation because this activity handles orientation changes itself; it resizes
		// the player area and resets landscape-only state.
		super.onConfigurationChanged(newConfig);
		timeCount = 0;

		// Landscape makes the window fullscreen, stretches the surface and its container to
		// MATCH_PARENT and refreshes the download and collect indicators of the middle bar.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT; // 宽度填充屏幕
			params.height = RelativeLayout.LayoutParams.MATCH_PARENT;// 高度填充屏幕
			surPublicPlayer.setLayoutParams(params);
			relPublicClassPlay.setLayoutParams(params);
			isLandScreen = true;
			ivPublicFullScreen.setImageResource(R.drawable.fullscreen_stop);
			changeDownLoadIcon();
			showCollectState(isCollect);
			Log.w("onConfigurationChanged", "====横屏");
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait restores a 203 dp player height and clears the lock, the landscape course
			// list and the download panel.
			RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			videoViewParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			videoViewParams.height = AppUtils.dpToPx(this, 203f);
			surPublicPlayer.setLayoutParams(videoViewParams);
			relPublicClassPlay.setLayoutParams(videoViewParams);
			// Because the mask is FLAG_FULLSCREEN alone, only that bit changes, and the
			// complemented value has it clear, so the window leaves fullscreen.
			getWindow().setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			isLandScreen = false;
			isLock = false;
			courseList.setVisibility(View.GONE);
			courseListDisplay = false;
			flLock.setVisibility(View.GONE);
			llPlayMidUnlock.setVisibility(View.VISIBLE);
			ivPublicFullScreen.setImageResource(R.drawable.fullscreen_start);
			courseList.setVisibility(View.GONE);
			hiddenDownloadListDialog();
		}
		// The control bars are hidden after every rotation, whatever its cause.
		setLayoutTopAndBottomVisibility(View.GONE);
		// A rotation asked for by a button or back key keeps the forced orientation for 2000 ms
		// before the SensorOrientationRestoreTask runs, while a sensor rotation returns to sensor
		// mode at once. Any pending task is cancelled first, so only one is queued on the shared
		// Timer.
		if (!isClickLandScreenOrPortraitScreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			if (timerTask != null) {
				timerTask.cancel();
			}
			if (timer == null) {
				timer = new Timer();
			}
			timerTask = new SensorOrientationRestoreTask(this);
			timer.schedule(timerTask, 2000);
		}
		// The flag is consumed by a single configuration change.
		isClickLandScreenOrPortraitScreen = false;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the entry extras, builds the views, requests the lesson list and fills the summary
		// page, in that order.
		super.onCreate(savedInstanceState);
		zsglApp = (ZsglApp) getApplication();
		// The screen-bright wake lock keeps the display on; onPause releases and nulls it and
		// onResume takes a new one.
		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
		mWakeLock.acquire();
		// Entry 1 passes only RelationId as the box id, 0 adds the box name and publish date, 3
		// and 2 also pass the lesson id and collect state, and only 2 passes the video id. Any
		// other value, 4 included, leaves strCourseBoxId null.
		whereFrom = getIntent().getIntExtra("video_course_details_from", -1);
		if (1 == whereFrom) {
			strCourseBoxId = getIntent().getStringExtra("RelationId");
		} else if (3 == whereFrom) {
			strCourseBoxId = getIntent().getStringExtra("CourseBoxId");
			strCourseName = getIntent().getStringExtra("CourseBoxName");
			strCourseId = getIntent().getStringExtra("CourseId");
			isCollect = getIntent().getStringExtra("isCollect");
			publishDate = getIntent().getStringExtra("PublishDate");
		} else if (2 == whereFrom) {
			strCourseBoxId = getIntent().getStringExtra("CourseBoxId");
			strCourseName = getIntent().getStringExtra("CourseBoxName");
			strCourseId = getIntent().getStringExtra("CourseId");
			strCCVideoId = getIntent().getStringExtra("CCVideoId");
			isCollect = getIntent().getStringExtra("isCollect");
			publishDate = getIntent().getStringExtra("PublishDate");
		} else if (whereFrom == 0) {
			strCourseBoxId = getIntent().getStringExtra("CourseBoxId");
			strCourseName = getIntent().getStringExtra("CourseBoxName");
			publishDate = getIntent().getStringExtra("PublishDate");
		}
		// initLayout has to run before sendServer and showLayout, which use the dialog, views and
		// adapters it sets up.
		setContentView(R.layout.activity_video_course_detail, false);
		initLayout();
		sendServer();
		showLayout();
		playerHandler = new Handler();
		// isShowDown is cleared permanently the first time showDownload opens for a web lesson.
		isShowDown = SettingsPrefs.getBoolean("isShowDown", true);
		isShowHelp = SettingsPrefs.getBoolean("isShowHelp", true);
		com.b.a.f.a(this, "VideoCourse");
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initLayout() {
		initLoadFail();
		gestureDetector = new GestureDetector(this, this);
		gesture_volume_layout = (RelativeLayout) findViewById(R.id.gesture_volume_layout);
		gesture_progress_layout = (RelativeLayout) findViewById(R.id.gesture_progress_layout);
		geture_tv_progress_time = (TextView) findViewById(R.id.gesture_tv_progress_time);
		geture_tv_progress_total_time = (TextView) findViewById(R.id.geture_tv_progress_total_time);
		geture_tv_volume_percentage = (TextView) findViewById(R.id.geture_tv_volume_percentage);
		gesture_iv_progress = (ImageView) findViewById(R.id.gesture_iv_progress);
		gesture_iv_player_volume = (ImageView) findViewById(R.id.gesture_iv_player_volume);
		// 获取系统最大音量
		audioManager = (AudioManager) VideoCourseDetailActivity.this.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		courseVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
				/ maxVolume;
		geture_tv_volume_percentage.setText(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
				/ maxVolume + "%");
		svCourse = (ScrollView) findViewById(R.id.sv_course);
		wbvCourse = (WebView) findViewById(R.id.wbv_course);
		// Returning true for moves keeps them from reaching the WebView's own handling; taps and
		// other actions still pass through.
		wbvCourse.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		});
		wbvCourse.getSettings().setJavaScriptEnabled(true);
		wbvCourse.getSettings().setDefaultTextEncodingName("utf-8");
		wbvCourse.setFocusable(true);
		WebSettings settings = wbvCourse.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		wbvCourse.setInitialScale(100);
		// Clears the loading overlay that initPlayInfo raised for a web lesson once the page has
		// finished loading.
		wbvCourse.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				cancelLoading();
			}
		});
		flLock = (RelativeLayout) findViewById(R.id.fl_lock);
		llPlayMidUnlock = (LinearLayout) flLock.findViewById(R.id.ll_playmid_unlock);
		ivPlayMidUnlock = (ImageView) flLock.findViewById(R.id.iv_playmid_unlock);
		tvPlayMidUnlock = (TextView) flLock.findViewById(R.id.tv_playmid_unlock);
		ibPlayMidPlay = (ImageButton) flLock.findViewById(R.id.ib_playmid_play);
		// The middle play button toggles through play() and stays visible while landscape is
		// unlocked.
		ibPlayMidPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeCount = 0;
				play();
				if (isLandScreen && !isLock) {// 播放按钮可见
					ibPlayMidPlay.setVisibility(View.VISIBLE);
				}
			}
		});
		flLock.setVisibility(View.GONE);
		// The unlock control clears the lock and hides the overlay; the overlay's other touches go
		// to LockOverlayTouchListener.
		llPlayMidUnlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isLock = false;
				flLock.setVisibility(View.GONE);
			}
		});
		flLock.setOnTouchListener(new LockOverlayTouchListener(this));
		ivLoading = (ImageView) findViewById(R.id.ivLoading);
		// The spinner is the ImageView's background AnimationDrawable; showLoading starts it and
		// cancelLoading stops it.
		animation = (AnimationDrawable) ivLoading.getBackground();
		flLoading = (FrameLayout)findViewById(R.id.flLoading);
		llError = (LinearLayout) findViewById(R.id.llError);
		tvError = (TextView) llError.findViewById(R.id.tv_error);
		relPublicClassPlay = (RelativeLayout) findViewById(R.id.rel_public_class_detail_play);
		relPlayer = (RelativeLayout) findViewById(R.id.rel_public_class_detail_play_player);
		surPublicPlayer = (SurfaceView) findViewById(R.id.sur_public_class_detail_player);
		surPublicPlayer.setZOrderMediaOverlay(false);
		surfaceHolder = surPublicPlayer.getHolder();
		// 设置Surface不维护自己的缓冲区，而是等待屏幕渲染引擎将内容推送到用户面前
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// With this activity as the surface callback, the player is created or rebound in
		// surfaceCreated, not in onCreate.
		surfaceHolder.addCallback(this);
		// A tap on the video toggles the bars when prepared and a video id is set; before
		// preparation it retries initPlayInfo instead.
		surPublicPlayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeCount = 0;// 计时器被触发
				if (isPrepared) {
					if (TextUtils.isEmpty(strCCVideoId)) {
						return;
					}
					setLayoutTopAndBottomVisibility(isDisplay ? View.GONE : View.VISIBLE);
				} else {
					initPlayInfo();
				}
			}
		});
		linPublicClassDetailPlayTop = (LinearLayout) findViewById(R.id.ll_public_class_detail_play_top);
		relPublicClassPlayTopBack = (RelativeLayout) findViewById(R.id.rel_public_class_detail_play_top_back);
		relPublicClassPlayTopBack.setOnClickListener(this);
		tvPublicClassPlayTopTitle = (TextView) findViewById(R.id.tv_public_class_detail_play_top_title);

		relPUblicClassPlayMid = (RelativeLayout) findViewById(R.id.rel_playmid);
		// The middle control bar starts hidden; setLayoutTopAndBottomVisibility shows it only in
		// landscape.
		relPUblicClassPlayMid.setVisibility(View.GONE);

		linPlayMidLock = (LinearLayout) findViewById(R.id.ll_playmid_lock);
		linPlayMidLock.setOnClickListener(this);
		iVPlayMidLock = (ImageView) findViewById(R.id.iv_playmid_lock);
		tvPlayMidLock = (TextView) findViewById(R.id.tv_playmid_lock);

		linPlayMidVolume = (LinearLayout) findViewById(R.id.ll_playmid_volume);
		linPlayMidVolume.setOnClickListener(this);
		iVPlaymidVolume = (ImageView) findViewById(R.id.iv_playmid_volume);
		tvPlayMidVolume = (TextView) findViewById(R.id.tv_playmid_volume);
		tvPlayMidVolume.setText(courseVolume + "%");

		linPlayMidDownLoad = (LinearLayout) findViewById(R.id.ll_playmid_download);
		linPlayMidDownLoad.setOnClickListener(this);
		iVPlaymidDownLoad = (ImageView) findViewById(R.id.iv_playmid_download);
		tvPlayMidDownLoad = (TextView) findViewById(R.id.tv_playmid_download);

		linPlayMidCollect = (LinearLayout) findViewById(R.id.ll_playmid_collect);
		linPlayMidCollect.setOnClickListener(this);
		iVPlaymidCollect = (ImageView) findViewById(R.id.iv_playmid_collect);
		tvPlayMidCollect = (TextView) findViewById(R.id.tv_playmid_collect);

		relPublicClassDetailPlayBottom = (RelativeLayout) findViewById(R.id.rl_public_class_detail_play_bottom);
		ivPublicPlay = (ImageView) findViewById(R.id.iv_public_class_detail_play);
		ivPublicPlay.setOnClickListener(this);
		ivPublicFullScreen = (ImageView) findViewById(R.id.ivFullScreen);
		ivPublicFullScreen.setOnClickListener(this);
		seekPublicDetailBar = (SeekBar) findViewById(R.id.seek_public_class_detail);
		seekPublicDetailBar.setThumbOffset(2);
		seekPublicDetailBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
		// Returning true before preparation swallows touches, so the bar cannot be dragged before
		// a duration exists; PlayerSeekBarListener handles changes afterwards.
		seekPublicDetailBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return !isPrepared;
			}
		});
		tvPublicNowTime = (TextView) findViewById(R.id.tv_public_now_time);
		tvPublicNowTime.setText(StringFormats.formatDuration(0));
		tvPublicTitleTime = (TextView) findViewById(R.id.tv_public_title_time);
		tvPublicTitleTime.setText("/" + StringFormats.formatDuration(0));
		tvPublicCourseList = (TextView) findViewById(R.id.tvCourseList);
		tvPublicCourseList.setOnClickListener(this);
		courseList = (ListView) findViewById(R.id.lv_public_class_detail);
		// The landscape course list uses its own listener, not onItemClick, and is backed by
		// courseHourAdapter.
		courseList.setOnItemClickListener(new PlayableLessonClickListener(this));
		// 头部布局
		relTab = (RelativeLayout) findViewById(R.id.rel_course_tab_layout);
		tabTextOne = (TextView) findViewById(R.id.tab_text_one);
		tabTextOne.setOnClickListener(this);
		tabTextTwo = (TextView) findViewById(R.id.tab_text_two);
		tabTextTwo.setOnClickListener(this);
		tabTextThree = (TextView) findViewById(R.id.tab_text_three);
		tabTextThree.setOnClickListener(this);
		tabTextFour = (TextView) findViewById(R.id.tab_text_four);
		tabTextFour.setOnClickListener(this);
		// 选项卡内容
		UnderlinePageIndicator titleIndicator = (UnderlinePageIndicator) findViewById(R.id.vpi_underline);
		mViewPager = (ViewPager) findViewById(R.id.vp_pager);
		mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// Pages are added in index order: 0 summary, 1 lesson list, 2 comments, 3 related courses;
		// onPageSelected, onItemClick, onRefresh and onScrollStateChanged all rely on these
		// numbers.
		TabController tabController = new TabController();
		LayoutInflater layoutInflater = this.getLayoutInflater();
		View courseView = layoutInflater.inflate(R.layout.include_video_course_top, null);
		tvCourseName = (TextView) courseView.findViewById(R.id.tv_coursename);
		tvLecturer = (TextView) courseView.findViewById(R.id.tv_lecturer);
		tvSummary = (TextView) courseView.findViewById(R.id.tv_summary);
		tabController.addView(courseView);
		View classhourListView = layoutInflater
				.inflate(R.layout.layout_pulllistview, null);
		mClassHourListView = (ListView) classhourListView.findViewById(R.id.lv_class_hour);
		mClassHourListView.setOnScrollListener(this);
		// Lesson list clicks go to onItemClick, which selects the lesson while the pager is on
		// page 1.
		mClassHourListView.setOnItemClickListener(this);
		llEmptyClass = (LinearLayout) classhourListView.findViewById(R.id.llEmpty);
		((TextView) llEmptyClass.findViewById(R.id.tvEmpty)).setText("没有视频课程");
		classHourAdapter = new ClassHourStatusAdapter(this);
		classHourAdapter.setHours(listClssHour);
		mClassHourListView.setAdapter(classHourAdapter);
		// coursePosition is still 0 here, so the first row starts highlighted.
		classHourAdapter.setSelectedPosition(coursePosition);
		tabController.addView(classhourListView);

		View commentPage = layoutInflater.inflate(R.layout.layout_pulllistview2,
				null);
		mCommentListView = (PullRefreshListView) commentPage.findViewById(R.id.lv_pull_refresh);
		// The footer starts disabled; onScrollStateChanged loads more only while footerEnabled is
		// true.
		mCommentListView.limit();
		mCommentListView.setHeaderVisible(true);
		mCommentListView.setFooterEnabled(false);
		mCommentListView.setOnScrollListener(this);
		llEmptyComment = (LinearLayout) commentPage.findViewById(R.id.llEmpty);
		mCommentListView.setRefreshListener(this);
		mCommentAdapter = new CommentAdapter(this, mCommentListView);
		mCommentAdapter.setComments(listCommentInfo);
		mCommentAdapter.setActivity(this);
		mCommentListView.setAdapter(mCommentAdapter);
		tabController.addView(commentPage);

		View relatedPage = layoutInflater.inflate(R.layout.layout_pulllistview2,
				null);
		mRelatedCourseListView = (PullRefreshListView) relatedPage.findViewById(R.id.lv_pull_refresh);
		mRelatedCourseListView.limit();
		mRelatedCourseListView.setHeaderVisible(true);
		TextView tvEmpty = ((TextView) relatedPage.findViewById(R.id.tvEmpty));
		tvEmpty.setText("木有相关课程");
		llEmptyRelated = (LinearLayout) relatedPage.findViewById(R.id.llEmpty);
		mRelatedCourseListView.setFooterEnabled(false);
		mRelatedCourseListView.setOnScrollListener(this);
		mRelatedCourseListView.setRefreshListener(this);
		// Related list clicks also reach onItemClick, which ignores row 0 and subtracts one from
		// later positions.
		mRelatedCourseListView.setOnItemClickListener(this);
		mRelatedCourseAdapter = new RelatedCourseAdapter(this, mRelatedCourseListView);
		mRelatedCourseAdapter.setItems(listRelatedCourse);
		mRelatedCourseAdapter.setActivity(this);
		mRelatedCourseListView.setAdapter(mRelatedCourseAdapter);
		tabController.addView(relatedPage);
		// 创建ViewPager适配器，并将View集合数组添加到适配器中
		mViewPager.setAdapter(tabController);
		titleIndicator.setViewPager(mViewPager);
		titleIndicator.setOnPageChangeListener(this);
		mHandler = new Handler();
		// Entry 4 opens on the lesson page, and onPageSelected then skips its automatic scroll to
		// the current lesson.
		if (whereFrom == 4) {
			mViewPager.setCurrentItem(1);
		}
		//播放器底部
		linBottomTab = (LinearLayout) findViewById(R.id.ll_public_class_detail_tab);
		((Button) findViewById(R.id.btn_question)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_question2)).setOnClickListener(this);
		findViewById(R.id.iv_public_class_detail_head_back).setOnClickListener(this);
		btnCollect = (Button) findViewById(R.id.btnCollect);
		btnCollect.setOnClickListener(this);
		btnDownload = (Button) findViewById(R.id.btnDownload);
		btnDownload.setOnClickListener(this);
		rlOnlineCourseDownload = (RelativeLayout) findViewById(R.id.rel_comment_and_download);
		// 下载列表
		rlOnlineCourseDownload = (RelativeLayout) findViewById(R.id.rel_comment_and_download);
		ivDownloadCancle = (ImageView) findViewById(R.id.ivDownloadCancle);
		ivDownloadCancle.setOnClickListener(this);
		tvDownloadListClassName = (TextView) findViewById(R.id.tv_course_download_list_title);
		tvDownloadListClassName.setText(strCourseName);
		tvDownloadTitleText = (TextView) findViewById(R.id.tv_course_download_title);
		tvDownloadTitleText.setOnClickListener(this);
		lvDownloadList = (ListView) findViewById(R.id.lv_online_download_class_detail);
		// The adapter gets downloadProductList itself, which updateDownloadDialogData clears and
		// refills in place.
		downloadListAdapter = new DownloadAdapter(this, this.lvDownloadList,
				this.downloadProductList);
		lvDownloadList.setAdapter(downloadListAdapter);
		lvDownloadList.setOnItemClickListener(new DownloadPickItemClickListener(this));
		tvCheckAll = (TextView) findViewById(R.id.tv_course_download_list_selected);
		tvCheckAll.setOnClickListener(this);
		tvDownloadOk = (TextView) findViewById(R.id.tv_course_download_list_ok);
		tvDownloadOk.setOnClickListener(this);
		// 评论发表
		relCommentPublish = (RelativeLayout) findViewById(R.id.rel_public_class_detail_publish_comment);
		RelativeLayout relPublishComment = (RelativeLayout) findViewById(R.id.rel_public_class_detail_publish_comment_publish);
		relPublishComment.setOnClickListener(this);
		etPublishContent = (EditText) findViewById(R.id.et_public_class_detail_publish_comment_content);
		keyboardListenerLinearLayout = (KeyboardListenerLinearLayout) findViewById(R.id.ll);
		// The keyboard listener on the root layout reacts to the soft keyboard showing or hiding
		// for the comment bar.
		keyboardListenerLinearLayout
				.setKeyboardListener(new CommentKeyboardListener(this));

		// The bottom bar frames (back, comment, exercise, collect, download) all go through
		// onClick.
		FrameLayout flBack = (FrameLayout)findViewById(R.id.flBack);
		flBack.setOnClickListener(this);
		FrameLayout flComment = (FrameLayout)findViewById(R.id.flComment);
		flComment.setOnClickListener(this);
		FrameLayout flTest = (FrameLayout)findViewById(R.id.flTest);
		flTest.setOnClickListener(this);
		FrameLayout flCollect = (FrameLayout)findViewById(R.id.flCollect);
		flCollect.setOnClickListener(this);
		FrameLayout flDownLoad = (FrameLayout)findViewById(R.id.flDownLoad);
		flDownLoad.setOnClickListener(this);
	}

	// 设置Tab文字颜色
	private void setTabTextColor(int position) {
		if (position == 0) {
			tabTextOne.setTextColor(getApplication().getResources()
					.getColor(R.color.white_255_255_255));
			tabTextTwo.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));
			tabTextThree.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));
			tabTextFour.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));

		} else if (position == 1) {
			tabTextOne.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));
			tabTextTwo.setTextColor(getApplication().getResources()
					.getColor(R.color.white_255_255_255));
			tabTextThree.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));
			tabTextFour.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));

		} else if (position == 2) {
			tabTextOne.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));
			tabTextTwo.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));
			tabTextThree.setTextColor(getApplication().getResources()
					.getColor(R.color.white_255_255_255));
			tabTextFour.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));
		} else if (position == 3) {
			tabTextOne.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));
			tabTextTwo.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));
			tabTextThree.setTextColor(getApplication().getResources()
					.getColor(R.color.white_binary));
			tabTextFour.setTextColor(getApplication().getResources()
					.getColor(R.color.white_255_255_255));
		}

	}

	// Empty lecturer or summary hides its row; otherwise the row is rendered from HTML with a
	// black label and a grey value.
	public void showLayout() {// 显示当前课时的信息
		if (TextUtils.isEmpty(strClassName)) {
			strClassName = "";
		}
		tvCourseName.setText(" " + strClassName);
		if (TextUtils.isEmpty(strLecturer)) {
			tvLecturer.setVisibility(View.GONE);
		} else {
			tvLecturer.setVisibility(View.VISIBLE);
			String strLecturerContent = "<font color="
					+ getResources().getString(R.string.black) + ">讲师  </font>"
					+ "<font color='#807e7a'>" + strLecturer + "</font>";
			tvLecturer.setText(Html.fromHtml(strLecturerContent));
		}
		if (TextUtils.isEmpty(StrCourseSummary)) {
			tvSummary.setVisibility(View.GONE);
		} else {
			tvSummary.setVisibility(View.VISIBLE);
			String strSummaryContent = "<font color="
					+ getResources().getString(R.string.black) + ">简介  </font>"
					+ "<font color='#807e7a'>" + StrCourseSummary + "</font>";
			tvSummary.setText(Html.fromHtml(strSummaryContent));
		}
		tvDownloadListClassName.setText(strCourseName);

	}

	// 标题返回
	private void btnBack() {
		// Entry 1 leaves through sendToVideoCourse; every other entry just finishes.
		if (1 == whereFrom) {
			sendToVideoCourse();
		} else {
			finish();
		}
	}

	// 发表课程评论
	private void showPublish() {
		// Does nothing until the lesson list has loaded; then it swaps the bottom tab bar for the
		// comment bar and opens the keyboard on its field.
		if (listClssHour == null || listClssHour.size() == 0)
			return;
		if (linBottomTab.getVisibility() == View.VISIBLE) {
			linBottomTab.setVisibility(View.GONE);
		}
		if (relCommentPublish.getVisibility() == View.GONE) {
			relCommentPublish.setVisibility(View.VISIBLE);
		}
		showSoftInput(VideoCourseDetailActivity.this, etPublishContent);
	}

	/**
	 * 播放和暂停
	 */
	final void play() {
		// Does nothing until onPrepared has set isPrepared.
		if (isPrepared) {
			if (player.isPlaying()) {
				player.pause();
				ivPublicPlay.setImageResource(R.drawable.vodplayer_btn_play);
				isPlaying = false;
			} else {
				player.start();
				isPlaying = true;
				ivPublicPlay.setImageResource(R.drawable.vodplayer_btn_pause);
				// Removing before posting keeps one pending updateRunnable, so repeated starts do
				// not multiply the one-second tick.
				playerHandler.removeCallbacks(updateRunnable);
				playerHandler.postDelayed(updateRunnable, 1000);
				// Clearing the background uncovers the video; surfaceDestroyed puts a placeholder
				// image back.
				surPublicPlayer.setBackgroundDrawable(null);
			}
		}
	}

	/**
	 * 普通对话框
	 */
	private void showDialog() {
		// Shown when a related course cannot be opened; both buttons only close the dialog.
		final ConfirmDialog confirm = new ConfirmDialog(this);
		confirm.setTitle(getString(R.string.courseplay_title));
		confirm.setMessage(getString(R.string.courseplay_prompt));
		confirm.setPositiveText(getString(R.string.ok));
		confirm.setNegativeText(getString(R.string.cancel));
		confirm.build();
		// 设置确定按钮监听器
		confirm.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
			@Override
			public void onConfirm(View widget) {
				confirm.cancel();
			}
		});
		// 设置取消按钮监听器
		confirm.setOnCancelListener(new ConfirmDialog.OnCancelListener() {
			@Override
			public void onCancel(View widget) {
				confirm.dismiss();
			}
		});
		confirm.show();
	}

	/**
	 * 显示或隐藏播放控制栏
	 */
	final void setLayoutTopAndBottomVisibility(int visible) {
		// Does nothing until a player exists. isDisplay records the requested state for the tap
		// toggle, and in portrait only the bottom bar follows the argument while the top bar,
		// course list button and middle bar stay hidden.
		if (player != null) {
			if (visible == View.GONE)
				isDisplay = false;
			else
				isDisplay = true;
			relPublicClassDetailPlayBottom.setVisibility(visible);
			if (isLandScreen) {
				linPublicClassDetailPlayTop.setVisibility(visible);
				tvPublicCourseList.setVisibility(View.VISIBLE);
				relPUblicClassPlayMid.setVisibility(visible);
			} else {
				linPublicClassDetailPlayTop.setVisibility(View.GONE);
				tvPublicCourseList.setVisibility(View.GONE);
				relPUblicClassPlayMid.setVisibility(View.GONE);
			}
		}
	}

	// Shared by onConfigurationChanged for the delayed orientation restore; onDestroy cancels
	// both.
	private TimerTask timerTask;
	private Timer timer;

	// Updates both the bottom button and the landscape middle control; getCollectCourse calls it
	// before the server has answered.
	final void showCollected() {
		btnCollect.setText("已收藏");
		tvPlayMidCollect.setText("已收藏");
		iVPlaymidCollect.setBackgroundResource(R.drawable.collect_icon);
		tvPlayMidCollect.setTextColor(getResources().getColor(R.color.red_204_34_51));
		Drawable drawable = getResources().getDrawable(R.drawable.collect_icon);
		btnCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
				null);
	}

	// Any value other than IS_HAS_COLLECT, null included, shows the not-collected state.
	private void showCollectState(String collection) {
		if (ClassHourItemInfo.IS_HAS_COLLECT.equals(collection)) {
			showCollected();
		} else {
			showNotCollected();
		}
	}

	final void showNotCollected() {
		btnCollect.setText("未收藏");
		tvPlayMidCollect.setText("未收藏");
		iVPlaymidCollect.setBackgroundResource(R.drawable.no_collect_icon);
		tvPlayMidCollect.setTextColor(getResources().getColor(R.color.red_204_34_51));
		Drawable drawable = getResources().getDrawable(R.drawable.no_collect_icon);
		btnCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
				null);
	}

	final void changeWebView() {// 改变WebView显示
		// Portrait only. Toggles the player area between relDefHeight and -1, the MATCH_PARENT
		// value; the step to -1 also closes the download panel.
		if (!isLandScreen) {
			if (relHeight == relDefHeight) {
				hiddenDownloadListDialog();
				relHeight = -1;
			} else {
				relHeight = relDefHeight;
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, relHeight);
			relPublicClassPlay.setLayoutParams(params);
		}
	}


	private void changeDownLoadIcon() {
		// Reflects only whether CourseDownloadManager has a record for the current box and lesson
		// ids, not how far the download has got.
		if (CourseDownloadManager.getInstance().containsCourse(strCourseBoxId, strCourseId)) {
			iVPlaymidDownLoad.setBackgroundResource(R.drawable.downloaded_icon);
			tvPlayMidDownLoad.setText("已下载");
			tvPlayMidDownLoad.setTextColor(getResources().getColor(R.color.content));
		} else {
			iVPlaymidDownLoad.setBackgroundResource(R.drawable.undownload_icon);
			tvPlayMidDownLoad.setText("未下载");
			tvPlayMidDownLoad.setTextColor(getResources().getColor(R.color.red_204_34_51));
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// The buffered percent goes into the seek bar's secondary progress without any scaling.
		seekPublicDetailBar.setSecondaryProgress(percent);
	}

	@Override
	public void onClick(View v) {
		// Most playback controls reset timeCount to 0 when used.
		switch (v.getId()) {
		case R.id.iv_public_class_detail_play:
			timeCount = 0;
			play();
			break;
		case R.id.ivFullScreen:
			// Only an orientation is requested here; the layout switch happens in
			// onConfigurationChanged, and the flag delays the return to sensor mode.
			if (surPublicPlayer != null) {
				if (!isLandScreen) {// 竖屏
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				isClickLandScreenOrPortraitScreen = true;
			}
			timeCount = 0;
			break;
		case R.id.tvCourseList:// 显示课程列表
			// Opening the landscape list also shows the lock overlay with its unlock control
			// hidden, and courseListDisplay makes dispatchTouchEvent skip gestures.
			if (!isLock) {
				flLock.setVisibility(View.VISIBLE);
				llPlayMidUnlock.setVisibility(View.GONE);
			}
			setLayoutTopAndBottomVisibility(View.GONE);
			courseListDisplay = true;
			courseList.setVisibility(View.VISIBLE);
			courseList.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
							R.anim.animation_right_in));// 列表滑动
			break;
		case R.id.rel_public_class_detail_play_top_back:// 横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			isClickLandScreenOrPortraitScreen = true;
			break;
		// 发表评论
		case R.id.rel_public_class_detail_publish_comment_publish:
			if (isCommentContentLegal())
				publishComment();
			break;
		case R.id.tab_text_one:
			onTabClick(0);
			break;
		case R.id.tab_text_two:
			onTabClick(1);
			break;
		case R.id.tab_text_three:
			onTabClick(2);
			break;
		case R.id.tab_text_four:
			onTabClick(3);
			break;
		case R.id.ll_playmid_volume:
			// Mute state is read from the label, so any text not starting with 0 mutes. Otherwise
			// the stored percent comes back, raised to 40 if below 10; with a maximum of 15, 40%
			// sets level 40*15/100 = 6.
			String text = tvPlayMidVolume.getText().toString();
			if (!text.startsWith("0")) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				tvPlayMidVolume.setText("0%");
				iVPlaymidVolume.setImageResource(R.drawable.mute);
			} else {
				if (courseVolume < 10) {
					courseVolume = 40;
				}
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, courseVolume
						* maxVolume / 100, 0);
				tvPlayMidVolume.setText(courseVolume + "%");
				iVPlaymidVolume.setImageResource(R.drawable.volume_icon);
			}
			break;
		case R.id.ll_playmid_collect:
			getCollectCourse();
			break;
		case R.id.ll_playmid_download:
			startDownViedo();
			break;
		case R.id.ll_playmid_lock:
			// Locking hides the bars for video lessons, shows the overlay with its unlock control,
			// pins landscape to the sensor and shows the middle play button when paused; it calls
			// player.isPlaying, so a player must exist.
			timeCount = 1;
			if (!isLock) {
				if (!ClassHourItemInfo.IS_NOT_AV.equals(strISAV))
					setLayoutTopAndBottomVisibility(View.GONE);
				flLock.setVisibility(View.VISIBLE);
				llPlayMidUnlock.setVisibility(View.VISIBLE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				if (!player.isPlaying()) {
					ibPlayMidPlay.setVisibility(View.VISIBLE);
				}
				isLock = true;
			}
			break;
		// The retry button of the load-failure view repeats the lesson list request.
		case R.id.btn_load:
			sendServer();
			break;
		case R.id.flBack:
			btnBack();
			break;
		case R.id.flComment:
			showPublish();
			break;
		case R.id.flTest:
			// The exercise page opens only when QuestionCount parses to more than zero; otherwise
			// a toast says there are none.
			if (!TextUtils.isEmpty(strQuestionCount) && PageUtil.toInt(strQuestionCount) > 0) {
				Intent intent = new Intent(VideoCourseDetailActivity.this, ClassExerciseDetailActivity.class);
				intent.putExtra("CourseBoxId", strCourseBoxId);
				intent.putExtra("CourseId", strCourseId);
				startActivity(intent);
			}else{
				ToastUtils.showToast(this, "哎呀~还没有课后习题");
			}
			break;
		case R.id.flCollect:
			getCollectCourse();
			break;
		case R.id.flDownLoad:
			showDownload();
			break;
		case R.id.ivDownloadCancle:
			hiddenDownloadListDialog();
			break;
		case R.id.tv_course_download_list_selected:
			checkAllCousers();
			break;
		case R.id.tv_course_download_list_ok:
			getDownloadInfos();
			break;
		default:
			break;
		}
	}

	private boolean isCommentContentLegal() {
		// The trimmed text is stored in strCommentContent for publishComment; empty text shows a
		// toast and returns false.
		strCommentContent = etPublishContent.getText().toString().trim();
		if (TextUtils.isEmpty(strCommentContent)) {
			ToastUtils.showToast(this,ZsglApp.getAppContext().getString(R.string.comments_toast));
			return false;
		}
		return true;
	}

	// 下载课程
	public void startDownViedo() {
		// Queues the current lesson from the landscape middle bar and reads listClssHour at
		// coursePosition, so the list must be loaded.
		if (CourseDownloadManager.getInstance().containsCourse(strCourseBoxId, strCourseId)) {
			// 文件已下载
			Toast.makeText(VideoCourseDetailActivity.this, "文件已经下载", Toast.LENGTH_SHORT)
					.show();
		} else if (ClassHourItemInfo.IS_NOT_CANDOWNLOAD.equals(listClssHour.get(coursePosition).canBeDownload)) {
			Toast.makeText(VideoCourseDetailActivity.this, "该视频不能下载",
					Toast.LENGTH_SHORT).show();
		} else {
			changeDownLoadIcon();
			String preview = listClssHour.get(coursePosition).Image;
			// The box record is added once; later lessons of the same box reuse it.
			if (!CourseDownloadManager.getInstance().hasBox(strCourseBoxId)) {
				CourseBoxInfo box = new CourseBoxInfo(strCourseBoxId,
						strCourseName, publishDate, preview);
				CourseDownloadManager.getInstance().addBox(box);
			}
			// A record already stored for this video id is copied with FINISH status and its old
			// progress, and no task is started for it.
			CourseDownloadInfo oldInfo = CourseDownloadManager.queryDownloadInfo(strCCVideoId);
			// 添加到正在下载列表
			if (oldInfo != null) {
				CourseDownloadInfo info = new CourseDownloadInfo(strCourseBoxId, strCourseId, strCCVideoId,
								strCourseName, oldInfo.getProgress(),
								oldInfo.getProgressText(),
								Downloader.FINISH, new Date(), preview);
				info.setCCUserId(strCCUserId);
				info.setCCAPIKey(strCCKeyId);
				CourseDownloadManager.getInstance().addDownloadInfo(info);
				CourseBoxAndDownloadInfo boxCourse = new CourseBoxAndDownloadInfo(
						null, strCourseBoxId, strCourseId, strCCVideoId);
				CourseDownloadManager.getInstance().addBoxCourse(boxCourse);
				changeDownLoadIcon();
			} else {
				CourseDownloadInfo info = new CourseDownloadInfo(strCourseBoxId, strCourseId, strCCVideoId,
								strCourseName, 0, null,
								Downloader.WAIT, new Date(), preview);
				info.setCCUserId(strCCUserId);
				info.setCCAPIKey(strCCKeyId);
				CourseDownloadManager.getInstance().addDownloadInfo(info);
				CourseBoxAndDownloadInfo boxCourse = new CourseBoxAndDownloadInfo(
						null, strCourseBoxId, strCourseId, strCCVideoId);
				CourseDownloadManager.getInstance().addBoxCourse(boxCourse);
				if (info.getStatus() != Downloader.DOWNLOAD && info.getStatus() != Downloader.PAUSE) {
					info.getStatus();
				}
				// A running task for the video is reused. Otherwise a new task keyed
				// box_course_video starts on the shared pool while countSucceeded reports fewer
				// than five; at five or more a toast reports the limit.
				if (TaskRegistry.containsTask(strCCVideoId)) {
					TaskRegistry.getTask(strCCVideoId).markActive(strCourseBoxId, strCourseId);
				} else {
					if (TaskRegistry.countSucceeded() < 5) {
						VideoDownloadTask taskobj = new VideoDownloadTask(
								strCourseBoxId + "_" + strCourseId + "_"
										+ strCCVideoId);
						taskobj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								strCourseBoxId + "_" + strCourseId + "_"
										+ strCCVideoId);
						TaskRegistry.addTask(strCCVideoId, taskobj);
					} else {
						ToastUtils.showAppToast("已达到最大下载量");
					}
					changeDownLoadIcon();
				}
			}
		}
	}

	public void relatedCourseServer(String courseBoxId) {
		// Same request as sendServer but for another box and under
		// RELATEDCOURSE_CLICK_GET_COURSE_LIST; unlike sendServer it leaves the orientation alone.
		if (dialog == null) {
			dialog = new LoadingDialog(VideoCourseDetailActivity.this);
		}
		dialog.show();
		new CourseRequests(VideoCourseDetailActivity.this);
		RequestParams params = new RequestParams(RELATEDCOURSE_CLICK_GET_COURSE_LIST);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		params.put("courseBoxId", courseBoxId);
		params.put("sourceId", "2");
		CourseRequests.fetchCourseProgress(params, requestCallback);
	}

	// 发送请求获取课程列表
	public void sendServer() {
		// Requests the lessons and progress of strCourseBoxId behind the shared loading dialog,
		// forcing portrait while it loads; the answer arrives in requestCallback under
		// GET_COURSE_LIST.
		if (dialog == null) {
			dialog = new LoadingDialog(VideoCourseDetailActivity.this);
		}
		dialog.show();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		new CourseRequests(VideoCourseDetailActivity.this);
		RequestParams params = new RequestParams(GET_COURSE_LIST);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		params.put("courseBoxId", strCourseBoxId);
		params.put("sourceId", "2");
		CourseRequests.fetchCourseProgress(params, requestCallback);
	}

	// 收藏或取消收藏课程
	public void getCollectCourse() {
		// Toggles collection before the server answers: the state, both indicators and the current
		// lesson's IsCollect change first, and the request carries the new value. Nothing happens
		// while no lessons are loaded.
		if (listClssHour == null || listClssHour.size() == 0 )
			return;
		new CourseRequests(VideoCourseDetailActivity.this);
		RequestParams params = null;
		// 已经收藏的点击进行取消收藏
		if (ClassHourItemInfo.IS_HAS_COLLECT.equals(isCollect)) {
			params = new RequestParams(CANCEL_COLLECT_COURSE);
			isCollect = ClassHourItemInfo.IS_NO_COLLECT;
			showNotCollected();
		} else {
			params = new RequestParams(COLLECT_COURSE);
			isCollect = ClassHourItemInfo.IS_HAS_COLLECT;
			showCollected();
		}
		listClssHour.get(coursePosition).IsCollect = isCollect;
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		params.put("courseBoxId", strCourseBoxId);
		params.put("courseId", strCourseId);
		params.put("isCollect", isCollect);
		CourseRequests.collectCourse(params, requestCallback);
	}

	// 上报课程播放
	public void getCourseCertification() {
		// Reports the current lesson as played and marks it studied locally at once; onPrepared
		// calls it for videos and initPlayInfo for web lessons.
		new CourseRequests(VideoCourseDetailActivity.this);
		RequestParams params = new RequestParams(COURSE_PLAY);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		params.put("courseBoxId", strCourseBoxId);
		params.put("courseId", strCourseId);
		params.put("sourceId", "2");
		listClssHour.get(coursePosition).IsStudy = "1";
		CourseRequests.fetchCourseBoxes(params, requestCallback);
	}

	// 获取课程评论列表
	public void getCourseCommentList() {
		// Fetches one page of 10 comments for the current lesson with the paging fields.
		new CourseRequests(VideoCourseDetailActivity.this);
		RequestParams params = new RequestParams(GET_COURSE_COMMENTLIST);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		params.put("courseId", strCourseId);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 10);
		params.put("time", time);
		CourseRequests.fetchCourseComments(params, requestCallback);
	}

	// 获取课程相关课程列表
	public void getRelatedCourseBoxList() {
		// Fetches one page of 10 related course boxes with the related paging fields.
		new CourseRequests(VideoCourseDetailActivity.this);
		RequestParams params = new RequestParams(GET_RELATED_COURSE);
		params.put("courseBoxId", strCourseBoxId);
		params.put("pageIndex", relatedCoursePageIndex);
		params.put("pageSize", 10);
		params.put("time", relatedCourseTime);
		CourseRequests.fetchStudyRecord(params, requestCallback);
	}

	/**
	 * 播放器更新回调
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Rebinds the player to the resized surface; nothing happens before a player exists.
		Logger.log("播放错误", "surfaceChanged");
		if (player != null) {
			holder.setFixedSize(width, height);
			player.setDisplay(holder);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The first call builds the player with this activity as its prepared, error and buffering
		// listener. Later calls resume a playing lesson, show a paused frame for a prepared one,
		// or restart through initPlayInfo; initPlayInfo also calls this with player null to get a
		// fresh player.
		Logger.log("播放错误", "surfaceCreated");
		surfaceDestroyed = false;
		if (player == null) {
			player = new DWMediaPlayer();
			player.setDisplay(surfaceHolder);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnBufferingUpdateListener(this);
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(new PlaybackCompletionListener(this));
			player.setOnErrorListener(this);
		} else {
			playerHandler.removeCallbacks(updateRunnable);
			playerHandler.postDelayed(updateRunnable, 1000);
			cancelLoading();
			if (isPlaying) {
				player.setDisplay(surfaceHolder);
				player.start();
				ivPublicPlay.setImageResource(R.drawable.vodplayer_btn_pause);
				surPublicPlayer.setBackgroundDrawable(null);
			} else {
				// Integer division: 2999 ms gives 2 and restarts the lesson, while 3000 ms gives 3
				// and keeps the frame.
				if (isPrepared && startWhenPrepare / 1000 > 2) {// 定格
					player.setDisplay(surfaceHolder);
					setLayoutTopAndBottomVisibility(View.VISIBLE);
					timeCount = -20;
					player.pause();
					ivPublicPlay.setImageResource(R.drawable.vodplayer_btn_play);
				} else {
					initPlayInfo();
				}
			}
			if (isPlaying)
				isPrepared = true;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.log("播放错误", "surfaceDestroyed");
		surfaceDestroyed = true;
		if (player != null) {
			isPrepared = false;
			surPublicPlayer.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_vidoe_bg));
		}
	}
	private boolean surfaceDestroyed;
	// Type of the current lesson, compared with IS_AV and IS_NOT_AV to pick the player or the
	// WebView.
	String strISAV;

	// Starts the current lesson from scratch. Web lessons stop the player, report the play and
	// load strCourseUrl, with a fixed address when it is empty. Video lessons rebuild the player,
	// then prefer a finished local file and otherwise stream with the video, user and key ids;
	// prepareAsync ends in onPrepared or onError.
	final void initPlayInfo() {
		showLoading();
		llError.setVisibility(View.GONE);
		Logger.log("播放错误", "播放器初始化开始======");
		if (ClassHourItemInfo.IS_NOT_AV.equals(strISAV)) {
			if (player != null) {
				player.stop();
				player.reset();
				isPrepared = false;
				ivPublicPlay.setImageResource(R.drawable.vodplayer_btn_play);
			}
			svCourse.setVisibility(View.VISIBLE);
			relPlayer.setVisibility(View.GONE);
			if (TextUtils.isEmpty(strCourseUrl)) {
				strCourseUrl = "http://www.course-site.example/";
			}
			getCourseCertification();
			wbvCourse.loadUrl(strCourseUrl);
		} else {
			relPlayer.setVisibility(View.VISIBLE);
			svCourse.setVisibility(View.GONE);
			if (player == null) {
				player = new DWMediaPlayer();
			} else {
				player.release();
				player = null;
				surfaceCreated(surfaceHolder);
			}
			// 还原状态====播放之前
			player.reset();
			isPrepared = false;
			isPlaying = false;
			try {
				if (!TextUtils.isEmpty(strCCVideoId) &&
						!TextUtils.isEmpty(strCCUserId) &&
						!TextUtils.isEmpty(strCCKeyId)) {
					CourseDownloadInfo courseInfo = CourseDownloadManager.getInstance().findDownloadInfo(strCourseBoxId+"_"+strCourseId);
					// 断点下载的本地文件路径
					String playPath = Environment.getExternalStorageDirectory() + "/".concat(StoragePaths.getVideoDirName())
							+ "/".concat(strCCVideoId) + ".pcm";
					File videoFile = new File(playPath);
					// The length is cut to whole KiB first: a 500-byte file counts as 0 and is
					// ignored, a 2048-byte file counts as 2048 and is kept, and a missing file is
					// ignored too.
					if (!videoFile.exists() || videoFile.length() / 1024 * 1024 <= 5) {
						playPath = null;
					}
					// Local play needs a FINISH record for box_course, a usable file and
					// isLocalPlay still true.
					if (courseInfo != null && courseInfo.getStatus() == Downloader.FINISH && playPath != null && isLocalPlay) {
						player.setDRMServerPort(zsglApp.getPort());
						player.setDRMVideoPath(playPath, this);
						isLocalPlay = true;
					} else {
						// After the first error -12, isErr makes the retry stream without setting
						// the DRM server port.
						if (isErr) {
							player.setVideoPlayInfo(strCCVideoId,strCCUserId,strCCKeyId, this);
						} else {
							player.setDRMServerPort(zsglApp.getPort());
							player.setVideoPlayInfo(strCCVideoId,strCCUserId,strCCKeyId, this);
						}
						isLocalPlay = false;
					}
					player.prepareAsync();// 为异步
				} else {
					// Missing ids with no lessons loaded only clear the spinner; with lessons
					// loaded the source is reported as broken.
					if (listClssHour== null || listClssHour.size() == 0){
						cancelLoading();
					}else{
						showError("视频源异常,看看别的吧.");
					}
				}
			} catch (Exception e) {
				showError("播放器异常,请退出重试");
			}
		}
	}

	/**
	 * 播放错误回调
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.log("播放错误", "播放错误(" + what + "," + extra+")");
		if (what == -12) {
			ErrCount++;
			if (ErrCount > 1){
				isErr = false;
				ErrCount = 0;
				handler.sendEmptyMessage(LOAD_ERROR);
			}else{
				isErr = true;
				// The retry runs through runOnUiThread because initPlayInfo changes views.
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						player.reset();
						initPlayInfo();
					}});
			}
		} else if (extra == MediaPlayer.MEDIA_ERROR_IO) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				isLocalPlay = false;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						player.reset();
						initPlayInfo();
					}
				});
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showError("无网络");
					}
				});
			}
		} else if (extra == MediaPlayer.MEDIA_ERROR_SYSTEM) {
			Logger.log("播放错误", "没有找到surfaceholder");
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	// onError posts LOAD_ERROR here instead of changing views itself.
	@SuppressLint("HandlerLeak")
	public Handler handler = new VideoCourseDetailHandler(this);

	// distanceX and distanceY are the previous point minus the current one, so a leftward swipe
	// gives positive distanceX (rewind) and an upward swipe gives positive distanceY (louder).
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		long targetPosition = 3000;
		timeCount = 0;
		if (firstScroll) {// 以触摸屏幕后第一次滑动为标准，避免在屏幕上操作切换混乱
			// 横向的距离变化大则调整进度，纵向的变化大则调整音量
			if (Math.abs(distanceX) >= Math.abs(distanceY)) {
				// Progress mode shows the bottom bar with its seek bar and hides the top and
				// middle bars, then marks the bars as displayed.
				if (isDisplay) {
					linPublicClassDetailPlayTop.setVisibility(View.GONE);
					relPUblicClassPlayMid.setVisibility(View.GONE);
				} else {
					relPublicClassDetailPlayBottom.setVisibility(View.VISIBLE);
				}
				isDisplay = true;
				gesture_volume_layout.setVisibility(View.INVISIBLE);
				gesture_progress_layout.setVisibility(View.VISIBLE);
				GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
			} else {
				gesture_volume_layout.setVisibility(View.VISIBLE);
				gesture_progress_layout.setVisibility(View.INVISIBLE);
				GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
			}
		}

		// 如果每次触摸屏幕后第一次scroll是调节进度，那之后的scroll事件都处理音量进度，直到离开屏幕执行下一次操作
		if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
			// Each qualifying event moves 3000 ms, and events under 1.5 dp keep the current
			// position; every event in this mode still calls seekTo.
			long currentPosition = player.getCurrentPosition();
			long duration = player.getDuration();
			if (Math.abs(distanceX) > Math.abs(distanceY)) {// 横向移动大于纵向移动
				if (distanceX >= AppUtils.dpToPx(this, STEP_PROGRESS)) {// 快退，用步长控制改变速度，可微调
					gesture_iv_progress
							.setImageResource(R.drawable.sub);
					// Rewind stops at 0: from 2000 ms the target is 0, and from 10000 ms it is
					// 7000.
					if (currentPosition > 3000) {
						targetPosition = currentPosition - 3000;
					} else {
						targetPosition = 0;
					}
				} else if (distanceX <= -AppUtils.dpToPx(this, STEP_PROGRESS)) {// 快进
					gesture_iv_progress
							.setImageResource(R.drawable.add);
					// Forward steps are 3 s until the last 16 s, then the target is pinned 10 s
					// before the end. For example, with a 600,000 ms duration, 580,000 goes to
					// 583,000, and 590,000 goes to 590,000; a later position stays where it is.
					if (currentPosition < duration - 16000) {
						targetPosition = currentPosition + 3000;
					} else {
						targetPosition = Math.max(currentPosition, duration - 10000);
					}
				} else {
					targetPosition = currentPosition;
				}
			} else {
				targetPosition = currentPosition;
			}
			geture_tv_progress_time
					.setText(StringFormats.formatDuration((int) targetPosition));
			player.seekTo((int) targetPosition);
		} else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
			// The current percent is parsed back from the overlay label, so that label must keep
			// the number-then-% form that initLayout, dispatchKeyEvent and this method write.
			String result = geture_tv_volume_percentage.getText().toString()
					.trim();
			String percentText = result.substring(0, result.lastIndexOf("%"));
			int percentage = Integer.parseInt(percentText);
			if (Math.abs(distanceY) > Math.abs(distanceX)) {// 纵向移动大于横向移动
				if (distanceY >= AppUtils.dpToPx(this, STEP_VOLUME)) {// 音量调大
					gesture_iv_player_volume.setImageResource(R.drawable.volume_icon);
					iVPlaymidVolume.setImageResource(R.drawable.volume_icon);
					// Steps are 2 percent, capped at 100 and floored at 0: 99 goes to 100, and 1
					// goes to 0 with the mute icon.
					if (percentage < 100) {
						percentage+=2;
						if (percentage==100||percentage>100) {
							percentage=100;
						}
					}

				} else if (distanceY <= -AppUtils.dpToPx(this, STEP_VOLUME)) {// 音量调小
					if (percentage > 0) {
						percentage-=2;
						if (percentage==0||percentage<0) {
							gesture_iv_player_volume.setImageResource(R.drawable.mute);
							iVPlaymidVolume.setImageResource(R.drawable.mute);
							percentage=0;
						}
					}
				}
				courseVolume = percentage;
				geture_tv_volume_percentage.setText(percentage + "%");
				// The stream level is maxVolume*percentage/100 rounded down; with a maximum of 15,
				// 46% gives 6.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume
						* percentage / 100, 0);
				tvPlayMidVolume.setText(percentage + "%");
			}
		}
		firstScroll = false;
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 1:
			if (whereFrom != 4) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mClassHourListView.setSelection(coursePosition);
					}
				});
			}
			break;
		case 2:
			int commentCount = mCommentAdapter.getCount();
			if (commentCount == 0) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						playerHandler.removeCallbacks(updateRunnable);
						playerHandler.postDelayed(updateRunnable, 1000);
						getCourseCommentList();
					}
				}, 200);
			}
			break;
		case 3:
			int count = mRelatedCourseAdapter.getCount();
			if (count == 0) {
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						playerHandler.removeCallbacks(updateRunnable);
						playerHandler.postDelayed(updateRunnable, 1000);
						getRelatedCourseBoxList();
					}
				}, 200);
			}
			break;

		default:
			break;
		}
		setTabTextColor(position);
	}

	@Override
	protected void onPause() {
		Logger.log("播放错误", "onPause");
		// An idle, unprepared player is stopped, reset and released; any other is paused with
		// isPlaying left unchanged, so onResume or surfaceCreated can restart it.
		if (player != null) {
			if (!player.isPlaying() && !isPrepared) {
				player.stop();
				player.reset();
				player.release();
			} else {
				player.pause();
				ivPublicPlay.setImageResource(R.drawable.vodplayer_btn_play);
			}
		}
		if (mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
		}
		// The ticker stops while the activity is paused; onResume, play() and surfaceCreated post
		// it again.
		playerHandler.removeCallbacks(updateRunnable);
		super.onPause();
		com.b.a.f.b("VideoCourseDetailActivity");
	}

	/**
	 * 视频准备完成
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// Video lessons start at once, and any other type is stopped right after preparing. In
		// both cases the spinner goes, the play is reported, the duration labels are filled and
		// the ticker restarts.
		Logger.log("播放错误", "onPrepared");
		isPrepared = true;
		if (ClassHourItemInfo.IS_AV.equals(strISAV)) {
			Log.w("Player", "onPrepared");
			player.start();
			ivPublicPlay.setImageResource(R.drawable.vodplayer_btn_pause);
			surPublicPlayer.setBackgroundDrawable(null);
			isPlaying = true;
		} else {
			player.stop();
			isPlaying = false;
			ivPublicPlay.setImageResource(R.drawable.vodplayer_btn_play);
		}
		cancelLoading();
		com.b.a.f.a(this, "VideoCourseSuccess");
		getCourseCertification();
		totalTime = player.getDuration();
		tvPublicTitleTime.setText("/" + StringFormats.formatDuration(totalTime));
		geture_tv_progress_total_time.setText("/" + StringFormats.formatDuration(totalTime));
		// The resume offset applies only before the last 4 s: with 60000 ms total, 50000 is sought
		// but 57000 is not, and 0 means play from the start.
		if (startWhenPrepare > 0 && startWhenPrepare < totalTime-4000) {
			player.seekTo((int)startWhenPrepare);
		}
		playerHandler.removeCallbacks(updateRunnable);
		playerHandler.postDelayed(updateRunnable, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mWakeLock == null) {
			PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm
					.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
			mWakeLock.acquire();
		}
		if (!surfaceDestroyed && !TextUtils.isEmpty(strCCVideoId)) {
			if (isPlaying) {
				ivPublicPlay.setImageResource(R.drawable.vodplayer_btn_pause);
				playerHandler.removeCallbacks(updateRunnable);
				playerHandler.postDelayed(updateRunnable, 1000);
				player.start();// 从暂停重新开始
			} else if (!isPrepared) {
				setLayoutTopAndBottomVisibility(View.VISIBLE);
				timeCount = 0;
				initPlayInfo();
			} else {
				setLayoutTopAndBottomVisibility(View.VISIBLE);
				timeCount = 0;
			}
		}
		com.b.a.f.a("VideoCourseDetailActivity");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onDown(MotionEvent e) {
		firstScroll = true;// 设定是触摸屏幕后第一次scroll的标志
		return true;
	}

	@Override
	protected void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		playerHandler.removeCallbacks(updateRunnable);
		if (mWakeLock != null) {
			mWakeLock.release();
		}
		SettingsPrefs.putInt("CURRENTPOSITION", -1);
		if (dialog != null) {//节约系统资源
			dialog.cancel();
			dialog=null;
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mViewPager.getCurrentItem() == 3) {
					relatedCoursePageIndex = 1;
					relatedCourseTime = "";
					getRelatedCourseBoxList();
				} else {
					if (relCommentPublish.getVisibility() == View.VISIBLE)
						hidePublish();
					pageIndex = 1;
					time = "";
					getCourseCommentList();
				}
			}
		}, 100);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mViewPager.getCurrentItem() == 3) {
					relatedCoursePageIndex++;
					getRelatedCourseBoxList();
				} else {
					pageIndex++;
					getCourseCommentList();
				}
			}
		}, 50);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (mViewPager.getCurrentItem()) {
		case 2://评论
			if (mCommentListView.footerEnabled &&
					!mCommentListView.canLoadMore &&
						scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
						view.getLastVisiblePosition() == view.getCount() - 1) {
					mCommentListView.loadMore();
			}
			break;
		case 3://更多相关课程
			if (mRelatedCourseListView.footerEnabled &&
					!mRelatedCourseListView.canLoadMore &&
						scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
						view.getLastVisiblePosition() == view.getCount() - 1) {
					mRelatedCourseListView.loadMore();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

	}

	@Override
	public void onXScrolling(View view) {

	}

	// Starts the slide-out only when the panel is shown, yet sets the panel GONE straight away in
	// every case, and also closes the comment bar through hidePublish.
	private void hiddenDownloadListDialog() {
		if (rlOnlineCourseDownload.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(
					VideoCourseDetailActivity.this,
					R.anim.animation_rightout_comment);
			rlOnlineCourseDownload.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {

				}
				@Override
				public void onAnimationEnd(Animation animation) {
					rlOnlineCourseDownload.setVisibility(View.GONE);
				}
			});
		}
		rlOnlineCourseDownload.setVisibility(View.GONE);
		hidePublish();
	}

	private void onTabClick(int index) {
		// Only indexes 0 to 3 move the pager, with animation; the change then reaches
		// onPageSelected.
		switch (index) {
		case 0:
		case 1:
		case 2:
		case 3:
			mViewPager.setCurrentItem(index,true);
			break;
		}
	}

	private void showDownload() {
		// Nothing opens until lessons are loaded; the rows are rebuilt before each opening.
		if (listClssHour == null || listClssHour.size() == 0)
			return;
		updateDownloadDialogData();
		// For a web lesson the player area height is captured on the first opening and restored to
		// it, and the isShowDown preference is cleared once.
		if (listClssHour.get(coursePosition).ISAV.equals(ClassHourItemInfo.IS_NOT_AV)) {
			if (isFirst) {
				relDefHeight = relPublicClassPlay.getHeight();
				isFirst = false;
			}
			if (isShowDown) {
				SettingsPrefs.putBoolean("isShowDown", false);
				isShowDown = false;
			}
			if (relHeight != relDefHeight) {
				relHeight = relDefHeight;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, relHeight);
				relPublicClassPlay.setLayoutParams(params);
			}
		}
		// With nothing downloadable the OK button hides and the select button reads as cancel;
		// checkAllCousers then only closes the panel.
		if (CanDownloadCount == 0) {
			tvDownloadOk.setVisibility(View.GONE);
			tvCheckAll.setText("取消下载");
		}else{
			tvDownloadOk.setVisibility(View.VISIBLE);
			// updateDownloadDialogData just reset every downloadable row to NOT_CHECKED and
			// counted them, so with a count above 0 this loop finds one and the label starts as
			// select all.
			for (OnlineLearnDownloadProduct course :downloadProductList) {
				if(course.getState()==OnlineLearnDownloadProduct.NOT_CHECKED){
					isAllChecked = false;
					break;
				}else{
					isAllChecked = true;
				}
			}
			if(isAllChecked){
				tvCheckAll.setText("取消全选");
			}else{
				tvCheckAll.setText("全选");
			}
		}
		// 弹出下载列表
		if (rlOnlineCourseDownload.getVisibility() == View.GONE) {
			rlOnlineCourseDownload.setVisibility(View.VISIBLE);
			rlOnlineCourseDownload.startAnimation(AnimationUtils.loadAnimation(
					VideoCourseDetailActivity.this,
					R.anim.animation_rightin_comment));
			linBottomTab.setVisibility(View.GONE);
			relTab.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 启动下载
	 */
	private void getDownloadInfos() {
		// Collects the CHECKED rows and queues them; with none checked a toast asks for a choice
		// and the panel stays open.
		List<ClassHourItemInfo> list = new ArrayList<ClassHourItemInfo>();
		for (int i = 0; i < downloadProductList.size(); i++) {
			OnlineLearnDownloadProduct course = downloadProductList.get(i);
			if (course.getState()==OnlineLearnDownloadProduct.CHECKED) {
				ClassHourItemInfo info = course.getCourseInfo();
				list.add(info);
			}
		}
		if (list.size() > 0) {
			getVideoIdAndStartDownload(list);
		} else {
			Toast.makeText(VideoCourseDetailActivity.this, "您还没有选择要下载的内容，请选择！", Toast.LENGTH_SHORT).show();
		}
	}

	private void getVideoIdAndStartDownload(List<ClassHourItemInfo> list) {
		// Lessons with no video id or already known to CourseDownloadManager are skipped with a
		// toast; the rest raise downloadCount, which updateDownloadDialogData reports and resets.
		// Records and task keys use the current strCourseBoxId, not each lesson's own box id.
		for (ClassHourItemInfo info : list) {
			String title = info.CourseName;
			String videoId = info.CCVideoId;
			String courseId = info.CourseId;
			String preview = info.Image;
			String courseBoxId = info.CourseBoxId;
			if (videoId == null) {
				ToastUtils.showAppToast(title + "videoid是空的啊");
				continue;
			}
			if (CourseDownloadManager.getInstance().containsCourse(courseBoxId, courseId)) {
				// 已经存在了
				ToastUtils.showAppToast(title + "已经存在了");
				continue;
			}
			downloadCount++;
			if (!CourseDownloadManager.getInstance().hasBox(info.CourseBoxId)) {
				CourseBoxInfo box = new CourseBoxInfo(strCourseBoxId,strCourseName, publishDate, preview);
				CourseDownloadManager.getInstance().addBox(box);
			}
			// A stored record for the video id is copied as FINISH and starts no task; a new
			// record starts as WAIT.
			CourseDownloadInfo oldInfo = CourseDownloadManager.queryDownloadInfo(videoId);
			CourseDownloadInfo downloadInfo;
			// 添加到正在下载列表
			if (oldInfo != null) {
				downloadInfo = new CourseDownloadInfo(strCourseBoxId, courseId,
						videoId, title, oldInfo.getProgress(),
						oldInfo.getProgressText(),
						Downloader.FINISH, new Date(),
						preview);
			} else {
				downloadInfo = new CourseDownloadInfo(strCourseBoxId, courseId,
						videoId, title, 0, null,
						Downloader.WAIT, new Date(),
						preview);
			}
			downloadInfo.setCCUserId(info.CCUserId);
			downloadInfo.setCCAPIKey(info.CCAPIKey);
			CourseDownloadManager.getInstance().addDownloadInfo(downloadInfo);
			CourseDownloadManager.getInstance().addCourseToBox(strCourseBoxId,
					courseId, videoId);

			// An existing task is marked active and resumed if paused, and the record takes its
			// status; a new task starts only while fewer than five are counted, otherwise the
			// record stays in WAIT with no task and no toast.
			if (downloadInfo.getStatus() != Downloader.DOWNLOAD && downloadInfo.getStatus() != Downloader.PAUSE
					&& downloadInfo.getStatus() != Downloader.FINISH) {
				if (TaskRegistry.containsTask(videoId)) {
					VideoDownloadTask t = TaskRegistry.getTask(videoId);
					t.markActive(courseBoxId, courseId);
					if (t.getDownloadStatus() == Downloader.PAUSE) {
						t.resume();
					}
					downloadInfo.setStatus(t.getDownloadStatus());
					continue;
				}
				if (TaskRegistry.countSucceeded() < 5) {
					VideoDownloadTask taskobj = new VideoDownloadTask(strCourseBoxId + "_" + courseId + "_" + videoId);
					taskobj.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, strCourseBoxId + "_" + courseId + "_" + videoId);
					TaskRegistry.addTask(videoId, taskobj);
				}
			}
		}
		// Rebuilding the rows shows the added-count toast, then the panel closes.
		updateDownloadDialogData();
		hiddenDownloadListDialog();
	}

	private void updateDownloadDialogData() {
		// One row per lesson: DOWNLOADED when the manager has it, NOT_DOWNLOADED for web lessons
		// and lessons marked not downloadable, otherwise NOT_CHECKED and counted in
		// CanDownloadCount. Earlier checks are discarded.
		downloadProductList.clear();
		CanDownloadCount = 0;
		for (ClassHourItemInfo c : listClssHour) {
			OnlineLearnDownloadProduct product = new OnlineLearnDownloadProduct();
			product.setClassName(strCourseName);
			product.setCourseInfo(c);
			if (CourseDownloadManager.getInstance().containsCourse(c.CourseBoxId, c.CourseId)) {
				product.setState(OnlineLearnDownloadProduct.DOWNLOADED);
			}else{
				if(ClassHourItemInfo.IS_NOT_AV.equals(c.ISAV)||ClassHourItemInfo.IS_NOT_CANDOWNLOAD.equals(c.canBeDownload)){
					product.setState(OnlineLearnDownloadProduct.NOT_DOWNLOADED);
				}else{
					product.setState(OnlineLearnDownloadProduct.NOT_CHECKED);
					CanDownloadCount++;
				}
			}
			downloadProductList.add(product);
		}
		downloadListAdapter.setItems(downloadProductList);
		downloadListAdapter.notifyDataSetChanged();
		// The added count is shown once and reset, so only a call right after
		// getVideoIdAndStartDownload shows it.
		if (downloadCount!=0) {
			ToastUtils.showAppToast("已添加"+downloadCount+"个文件到下载队列");
			downloadCount = 0;
		}
		//全选、取消下载显示
		if (downloadListAdapter.getCount()==0) {
			tvCheckAll.setText("全选");
		}
	}

	private void checkAllCousers() {
		// The label holds the state: select all checks every row whose state value is below 2,
		// cancel select all unchecks them, and any other label or no downloadable rows closes the
		// panel.
		if ("全选".equals(tvCheckAll.getText().toString().trim()) && CanDownloadCount>0) {
			for (OnlineLearnDownloadProduct online : downloadProductList) {
				if (online.getState() < 2) {
					online.setState(OnlineLearnDownloadProduct.CHECKED);
				}
			}
			isAllChecked = true;
			downloadListAdapter.notifyDataSetChanged();
			tvCheckAll.setText("取消全选");
		} else if ("取消全选".equals(tvCheckAll.getText().toString().trim()) && CanDownloadCount>0) {
			for (OnlineLearnDownloadProduct online : downloadProductList) {
				if (online.getState() < 2) {
					online.setState(OnlineLearnDownloadProduct.NOT_CHECKED);
				}
			}
			downloadListAdapter.notifyDataSetChanged();
			tvCheckAll.setText("全选");
		}else{
			hiddenDownloadListDialog();
		}
	}

	/**
	 * 发表课程评论
	 */
	public void publishComment() {
		// Sends the text stored by isCommentContentLegal. onCreate's sendServer already creates
		// dialog, so the existing one is shown instead of one with the comment text.
		if(dialog == null) {
			dialog = new LoadingDialog(VideoCourseDetailActivity.this, "评论提交中、请稍等...",
					R.anim.loading_videocommun);
		}
		dialog.show();
		new CourseRequests(VideoCourseDetailActivity.this);
		RequestParams params = new RequestParams(PUBLISH_COMMENT);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		params.put("courseId", strCourseId);
		params.put("content", strCommentContent);
		params.put("sourceId", "2");
		CourseRequests.fetchCourseChapters(params, requestCallback);
	}

	public void selecPosition(int newPosition, int courseListPosition) {
		// Switches to lesson newPosition of listClssHour; lesson 0 reloads even when already
		// selected, other lessons only when they differ.
		if (coursePosition != newPosition || newPosition == 0) {
			// Moving from a web lesson to a video lesson loads a bundled asset page into the
			// WebView.
			if (ClassHourItemInfo.IS_NOT_AV.equals(strISAV) && ClassHourItemInfo.IS_AV.equals(listClssHour.get(newPosition).ISAV))
				wbvCourse.loadUrl("file:///android_asset/zixun/404.html");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			// 换课重要参数
			startWhenPrepare = 0;
			currentPosition = 0;
			currentCount = 0;
			isErr = false;
			ErrCount = 0;
			ClassHourItemInfo info = listClssHour.get(newPosition);
			strCCVideoId = info.CCVideoId;
			strCCUserId = info.CCUserId;
			strCCKeyId = info.CCAPIKey;
			strClassName = info.CourseName;
			strLecturer = info.LecturerName;
			StrCourseSummary = info.Summary;
			strQuestionCount = info.QuestionCount;
			strCourseUrl = info.CourseInfoUrl;
			isCollect = info.IsCollect;
			strISAV = info.ISAV;
			strCourseId = info.CourseId;
			coursePosition = newPosition;
			changeTitle(strClassName);
			showCollectState(isCollect);
			changeDownLoadIcon();
			showLayout();
			initPlayInfo();
			classHourAdapter.setSelectedPosition(newPosition);
			classHourAdapter.notifyDataSetChanged();
			if (ClassHourItemInfo.IS_AV.equals(strISAV)) {
				// -1 means look the lesson up in listCourse with indexOf; when it is not found the
				// highlight falls back to row 0.
				if (courseListPosition ==-1)
					courseListPosition = listCourse.indexOf(info);
				courseHourAdapter.setSelectedPosition(courseListPosition>=0?courseListPosition:0);
				courseHourAdapter.notifyDataSetChanged();
			}
			// 清空数据，重新申请刷新
			if (listCommentInfo != null && listCommentInfo.size() > 0) {
				listCommentInfo.clear();
				mCommentAdapter.setComments(listCommentInfo);
				mCommentAdapter.notifyDataSetChanged();
			}
			if (listRelatedCourse != null && listRelatedCourse.size() > 0) {
				listRelatedCourse.clear();
				mRelatedCourseAdapter.setItems(listRelatedCourse);
				mRelatedCourseAdapter.notifyDataSetChanged();
			}
			com.b.a.f.a(this, "ClsssHour");

		}
	}

	private void changeTitle(String title) {
		tvPublicClassPlayTopTitle.setText(title);
	}

	public void updateTitle() {

	}

	// Every request in this class passes this callback, each tagged with its own request code.
	ResultCallback requestCallback = new VideoCourseDetailCallback(this);

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// On the related page, row 0 is ignored and later positions are shifted down by one before
		// indexing listRelatedCourse.
		if(mViewPager.getCurrentItem() == 3){
			if (pos == 0) {
				return;
			}
			pos--;
		}
		if (mViewPager.getCurrentItem() == 1) {
			selecPosition(pos,-1);
		}else if (mViewPager.getCurrentItem() == 3) {
			// A viewable related course replaces the current box: lesson fields are blanked, the
			// three lists emptied, the lesson page shown and the new box requested. A non-viewable
			// one only shows the dialog.
			if (RelatedCourseInfo.ISLOOK_YES.equals(listRelatedCourse.get(pos).IsLook)) {
				playerHandler.removeCallbacks(updateRunnable);
				strCourseName = listRelatedCourse.get(pos).CourseBoxName;
				publishDate = listRelatedCourse.get(pos).PublishDate;
				strCourseBoxId = listRelatedCourse.get(pos).CourseBoxId;
				strCCVideoId = "";
				strCourseId = "";
				strQuestionCount = "";
				strLecturer = "";
				StrCourseSummary = "";
				strClassName = "";
				strISAV="";
				coursePosition = 0;
				if (listClssHour != null && listClssHour.size() > 0)
				{
					listClssHour.clear();
					classHourAdapter.setHours(listClssHour);
					classHourAdapter.notifyDataSetChanged();
				}
				if (listCommentInfo != null && listCommentInfo.size() > 0)
				{
					listCommentInfo.clear();
					mCommentAdapter.setComments(listCommentInfo);
					mCommentAdapter.notifyDataSetChanged();
				}
				if (listRelatedCourse != null && listRelatedCourse.size() > 0)
				{
					listRelatedCourse.clear();
					mRelatedCourseAdapter.setItems(listRelatedCourse);
					mRelatedCourseAdapter.notifyDataSetChanged();
				}
				mViewPager.setCurrentItem(1);
				relatedCourseServer(strCourseBoxId);
				com.b.a.f.a(this, "RelatedClassYes");
			}else if (RelatedCourseInfo.ISLOOK_NO.equals(listRelatedCourse.get(pos).IsLook)) {
				showDialog();
				com.b.a.f.a(this, "RelatedClassNo");
			}
		}
	}

	// 取消/停止刷新
	final void onStopRefrshAndLoadMore(int setIndex) {
		// setIndex follows the page numbers: 2 ends the comment refresh and marks no more data,
		// and 3 does the same for related courses.
		switch (setIndex) {
		// 评论列表
		case 2:
			mCommentListView.onRefreshComplete();
			mCommentListView.onNoMoreData();
			break;
		case 3:
			mRelatedCourseListView.onRefreshComplete();
			mRelatedCourseListView.onNoMoreData();
			break;
		default:
			break;
		}
	}

	final void showError(String text) {
		// Resets the player, stops the ticker, switches to sensor portrait and shows the error
		// view with the text, hiding the spinner and bars.
		if(player!= null) player.reset();
		playerHandler.removeCallbacks(updateRunnable);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		llError.setVisibility(View.VISIBLE);
		tvError.setText(text);
		cancelLoading();
		setLayoutTopAndBottomVisibility(View.GONE);
	}
	final void cancelLoading(){
		flLoading.setVisibility(View.GONE);
		if (animation != null)
			animation.stop();
	}
	final void showLoading() {
		// The animation starts only when the overlay was hidden, so repeated calls do not restart
		// it.
		if (flLoading.getVisibility() != View.VISIBLE) {
			flLoading.setVisibility(View.VISIBLE);
			animation.start();
		}
	}

	/** 没有可用网络的提示对话框 */
	final void showNetDialog() {
		// The dialog cannot be cancelled and confirming closes the activity; a failure to show it
		// is ignored.
		netDialog = new ConfirmDialog(this);
		netDialog.setTitle(getString(R.string.prompt));
		netDialog.setMessage("木有找到可以使用的网络!");
		netDialog.setPositiveText("确定");
		netDialog.build();
		netDialog.setCancelable(false);
		netDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
			@Override
			public void onConfirm(View widget) {
				netDialog.cancel();
				finish();
			}
		});
		try {
			netDialog.show();
		} catch (Exception e) {
		}
	}

	final void showWIFIDialog() {
		// Continue starts playback through initPlayInfo, while wait closes the activity.
		final ConfirmDialog confirm = new ConfirmDialog(this);
		confirm.setTitle(getString(R.string.prompt));
		confirm.setMessage(getString(R.string.course_playmid_layout));
		confirm.setPositiveText(getString(R.string.wifi_continue));
		confirm.setNegativeText(getString(R.string.wifi_wait));
		//设置确定按钮监听器
		confirm.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
			@Override
			public void onConfirm(View widget) {
				confirm.dismiss();
				initPlayInfo();
			}
		});

		//设置取消按钮监听器
		confirm.setOnCancelListener(new ConfirmDialog.OnCancelListener(){
			@Override
			public void onCancel(View widget) {
				finish();
			}
		});
		confirm.show();
	}

	final void showHelpDialog() {
		// A one-button notice whose show failure is ignored, as in showNetDialog.
		final ConfirmDialog confirm = new ConfirmDialog(this);
		confirm.setTitle(getString(R.string.download_notice_title));
		confirm.setMessage(getString(R.string.course_playmid_download));
		confirm.setPositiveText(getString(R.string.know_it));
		confirm.build();
		confirm.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
			@Override
			public void onConfirm(View widget) {
				confirm.dismiss();
			}
		});
		try {
			confirm.show();
		} catch (Exception e) {
			// Window已经被销毁
		}
	}

	@SuppressWarnings("deprecation")
	class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.40f;

		@SuppressLint("NewApi")
		@Override
		public void transformPage(View page, float position) {
			int height = getResources().getDisplayMetrics().heightPixels
					- AppUtils.dpToPx(VideoCourseDetailActivity.this, 48 + 48 + 10);
			int myHeight = page.getHeight();
			int paddingTop = (height - myHeight) / 2;
			int paddingBottom = height - myHeight - paddingTop;
			if (position < 0) {
				// setPaddingRelative needs API 17, so older systems get plain padding.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
					page.setPadding(page.getPaddingLeft(), paddingTop,
							page.getPaddingRight(), paddingBottom);
				} else {
					page.setPaddingRelative(page.getPaddingStart(), paddingTop,
							page.getPaddingEnd(), paddingBottom);
				}
				page.setScaleY(position * (1 - MIN_SCALE) + 1);
			} else {
				page.setScaleY(position * (MIN_SCALE - 1) + 1);
				// Pages to the right also lose padding in step with position: with paddingTop 200
				// and position 0.5, 40 px come off both top and bottom.
				int count_pix = (int) (paddingTop / 2.5 * position);
				page.setPadding(page.getPaddingLeft(), paddingTop
												- count_pix, page.getPaddingRight(),
						paddingBottom - count_pix);
			}
		}
	}

}
