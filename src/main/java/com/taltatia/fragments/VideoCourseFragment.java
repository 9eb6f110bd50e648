/*
 * Shows a paged list of video course boxes and drives the requests behind it. onActivityCreated
 * starts a version check, binds the title bar, the empty hint and the pull-to-refresh list, and
 * sets up the sliding menu. onResume then calls loadCategories while the static classifyList is
 * empty. The version check, the course-detail request and the box-list request all reply to the
 * single responseListener. Refresh and load-more post runnables after a 200 ms delay. Tapping a
 * row opens VideoCourseDetailActivity with that box's id, name and publish date.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.sdk.StatisticsAgent;
import com.taltatia.R;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.activity.VideoCourseDetailActivity;
import com.taltatia.adapter.VideoCourseAdapter;
import com.taltatia.app.ZsglApp;
import com.taltatia.bean.VersionsInfo;
import com.taltatia.bean.VideoCourseBoxInfo;
import com.taltatia.bean.VideoCourseClassify;
import com.taltatia.download.AppUtils;
import com.taltatia.listener.CourseRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.listener.UpgradeRequest;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.slidingmenu.widget.SlidingMenu;
import com.taltatia.ui.widget.ConfirmDialog;
import com.taltatia.ui.widget.PullListScrollListener;
import com.taltatia.ui.widget.PullRefreshListView;
import com.taltatia.ui.widget.XScrollListener;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.testin.agent.TestinAgent;

import java.util.ArrayList;

/**
 * Course list screen backed by a pull-to-refresh list. activity, listView, categoryId,
 * classifyList and classifyIndex are static, so they are shared by every instance and hold
 * whatever the most recent instance set.
 */
public class VideoCourseFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullListScrollListener, XScrollListener {

	static SlidingActivity activity;
	private ImageView menuIcon;
	private ImageView backIcon;
	private TextView titleText;
	private RelativeLayout titleBar;
	static PullRefreshListView listView;
	RelativeLayout retryLayout;
	RelativeLayout emptyView;
	private LinearLayout emptyLayout;
	private final int sourceType = 0;
	String extraTag;
	/**
	 * Page number for box requests; it starts at 1 in the constructor, and both onRefresh and
	 * resetPageNumber set it back to 1.
	 */
	int pageNumber;
	String pageTime;
	static String categoryId;
	WaitingDialog waitingDialog;
	VideoCourseAdapter videoAdapter;
	private Handler handler;
	boolean loading;
	/**
	 * While this list is empty, onResume calls loadCategories; openRightFragment passes it to
	 * RightFragment only when it has entries.
	 */
	static ArrayList<VideoCourseClassify> classifyList = new ArrayList<VideoCourseClassify>();
	/**
	 * Rows of the list in display order; onItemClick maps list position p to courseBoxes.get(p -
	 * 1).
	 */
	ArrayList<VideoCourseBoxInfo> courseBoxes = new ArrayList<VideoCourseBoxInfo>();
	/**
	 * Selected category index that openRightFragment passes to RightFragment.
	 */
	static int classifyIndex;
	/**
	 * One callback receives the replies to the version check, loadCategories and loadCourseBoxes.
	 */
	ResultCallback responseListener = new VideoCourseCallback(this);

	/**
	 * The receivers are built once here, so the instances registered in onCreate and onResume are
	 * the same ones unregistered in onDestroy and onPause.
	 */
	public VideoCourseFragment() {
		pageNumber = 1;
		pageTime = "";
		loading = false;
		clearDataReceiver = new VideoCourseClearReceiver(this);
		refreshDataReceiver = new VideoCourseRefreshReceiver(this);
	}
	
	public static void setClassifyIndex(int classifyIndex) {
		VideoCourseFragment.classifyIndex = classifyIndex;
	}

	// "False": optional upgrade; "True": forced upgrade that cannot be dismissed
	static void showUpgradeDialog(VideoCourseFragment fragment, String result, VersionsInfo info) {
		// result must not be null, and any value other than the two VersionsInfo constants shows
		// no dialog at all.
		if (result.equals(VersionsInfo.APK_ISUPDATE_FALSE)) {
			// The message joins the app name, the new version number and the description, with
			// each "@" in the description turned into a line break, so "a@b" shows as two lines.
			String message = fragment.getString(R.string.app_name) + "已经升至" + info.VersionNum + "版本\n"
					+ info.Description.replaceAll("@", "\n");
			// The dialog is built on the static activity, so it belongs to whichever activity
			// onActivityCreated stored last.
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setTitle("版本升级");
			dialog.setMessage(message);
			dialog.setPositiveText("立即升级");
			dialog.setNegativeText("取消");
			dialog.setPositiveListener(new VideoCourseUpdateLinkListener(fragment, dialog, info));
			dialog.setNegativeListener(new VideoCourseUpdateCancelListener(fragment, dialog));
			dialog.show();
		} else if (result.equals(VersionsInfo.APK_ISUPDATE_TRUE)) {
			// The forced message comes from the upgrade_force_message format, filled with three
			// arguments in this order: app name, version number, description.
			String message = String.format(fragment.getString(R.string.upgrade_force_message),
					fragment.getString(R.string.app_name), info.VersionNum,
					info.Description.replaceAll("@", "\n"));
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setTitle("版本升级");
			dialog.setMessage(message);
			dialog.setPositiveText("立即升级");
			dialog.setNegativeText("取消");
			// Unlike the optional branch, this one also calls setForceMode and
			// setCancelable(false), and it wires the forced-update listeners to both buttons.
			dialog.setForceMode();
			dialog.setCancelable(false);
			dialog.setPositiveListener(new VideoCourseForcedUpdateLinkListener(fragment, dialog, info));
			dialog.setNegativeListener(new VideoCourseForcedUpdateCancelListener(fragment, dialog));
			dialog.show();
		}
	}
	
	/**
	 * loadCourseBoxes reads this value, so set it before requesting boxes.
	 */
	public static void setCategoryId(String categoryId) {
		VideoCourseFragment.categoryId = categoryId;
	}
	
	/**
	 * Nothing happens when classifyList is null or empty. Otherwise RightFragment receives the
	 * list, category type 0 and the current classifyIndex, and all three are set before
	 * changeClassify runs.
	 */
	public static void openRightFragment () {
		if (classifyList != null && classifyList.size() > 0) {
			RightFragment.setVideoCategories(classifyList);
			RightFragment.setCurrentCategoryType(0);
			RightFragment.setVideoSelectedIndex(VideoCourseFragment.classifyIndex);
			RightFragment.changeClassify();
		}
	}

	/**
	 * Acts on the static listView, which is the list bound by the most recent onActivityCreated.
	 */
	static void stopListLoading() {
		listView.onRefreshComplete();
		listView.onNoMoreData();
	}

	/**
	 * Resets the fragment to page 1 and returns that same number, so a caller can reset the page
	 * and use the value in one step.
	 */
	static int resetPageNumber(VideoCourseFragment fragment) {
		fragment.pageNumber = 1;
		return 1;
	}

	/**
	 * The waiting dialog is created once and then reused. It is shown on every call, including
	 * reloads started by the retry button.
	 */
	public final void loadCategories() {
		if (waitingDialog == null) {
			waitingDialog = new WaitingDialog(VideoCourseFragment.activity);
		}

		waitingDialog.show();
		new CourseRequests(VideoCourseFragment.activity);
		RequestParams params = new RequestParams(1);
		// The only parameter sent is the stored user id.
		params.put("userId",
				SettingsPrefs.getString("USER_ID"));
		CourseRequests.fetchCourseDetail(params, responseListener);
	}

	/**
	 * Requests one page of ten course boxes for the static categoryId. pageIndex and time are
	 * supplied by the caller as strings. Unlike loadCategories, no waiting dialog is shown.
	 */
	public final void loadCourseBoxes(String pageIndex, String time) {
		new CourseRequests(VideoCourseFragment.activity);
		RequestParams params = new RequestParams(2);
		params.put("userId",
				SettingsPrefs.getString("USER_ID"));
		params.put("categoryId", categoryId);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 10);
		params.put("time", time);
		params.put("sourceId", "2");
		CourseRequests.fetchCourseBoxList(params, responseListener);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (SlidingActivity) getActivity();
		// activity must be assigned first, because the upgrade request, every findViewById below
		// and later dialogs all read the static field.
		new UpgradeRequest(activity);
		RequestParams requestParams = new RequestParams(0);

		// 将当前的版本名称传给服务器
		String versionName = AppUtils.getVersionName();
		requestParams.put("versionNum", versionName);
		requestParams.put("sourceId", "2");
		UpgradeRequest.checkVersion(requestParams, responseListener);

		// Views are looked up through the activity's view hierarchy, so these ids must be present
		// there once this fragment's layout is attached.
		retryLayout = (RelativeLayout) activity
				.findViewById(R.id.video_course_retry);
		((Button) retryLayout.findViewById(R.id.retrybutton))
				.setOnClickListener(this);
		titleBar = (RelativeLayout) activity.findViewById(R.id.title_bar);
		titleText = (TextView) titleBar.findViewById(R.id.header_title);
		menuIcon = (ImageView) titleBar.findViewById(R.id.imageView1);
		backIcon = (ImageView) titleBar.findViewById(R.id.imageView2);
		((FrameLayout) titleBar.findViewById(R.id.header_leftFrame))
				.setOnClickListener(this);
		((FrameLayout) titleBar.findViewById(R.id.header_rightFrame))
				.setOnClickListener(this);
		emptyView = (RelativeLayout) activity.findViewById(R.id.footer_layout);
		emptyLayout = (LinearLayout) emptyView.findViewById(R.id.empty_hint);
		// The empty hint starts out visible, showing its placeholder text.
		emptyView.setVisibility(View.VISIBLE);
		((TextView) emptyLayout.findViewById(R.id.hint_text)).setText("还木有加载出来数据呀！");
		listView = (PullRefreshListView) activity
				.findViewById(R.id.video_course_pulllistview);
		// This fragment is the list's refresh, scroll and item-click listener, so onRefresh,
		// onLoadMore, onScrollStateChanged and onItemClick below are all called from the list.
		videoAdapter = new VideoCourseAdapter(activity, listView);
		videoAdapter.setActivity(activity);
		listView.setHeaderVisible(false);
		listView.setFooterEnabled(true);
		listView.setRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(videoAdapter);
		// handler is created only here, so onRefresh and onLoadMore depend on onActivityCreated
		// having run.
		handler = new Handler();
		backIcon.setImageResource(R.drawable.actionbar_right);
		menuIcon.setVisibility(View.VISIBLE);
		menuIcon.setImageResource(R.drawable.actionbar_left);
		titleText.setText(activity.getResources().getString(
				R.string.video_course));
		setupSlidingMenu(activity.getSlidingMenu());
	}

	/**
	 * Static, and acts only on the menu passed in; unlike ZiXunFragment's setup, which uses mode 0
	 * and calls showContent before setting the touch mode, this one sets mode 2 and the touch mode
	 * first.
	 */
	public static void setupSlidingMenu(SlidingMenu menu) {
		menu.setMode(2);
		menu.setTouchModeAbove(1);
		menu.showContent();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftFrame:
			activity.toggleSlidingMenu();
			break;

		case R.id.header_rightFrame:
			activity.showSlidingMenu();
			break;

		// Retry starts the reload before it hides the retry layout.
		case R.id.retrybutton:
			loadCategories();
			retryLayout.setVisibility(View.GONE);
			break;
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_video, null);
		return view;
	}

	private BroadcastReceiver clearDataReceiver;
	private BroadcastReceiver refreshDataReceiver;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Once per (retained) instance, on the application context: the logout broadcast comes
		// while this screen is paused and must still empty the static classifyList.
		IntentFilter filterClearData = new IntentFilter(
				"broadcast.clear.data");
		filterClearData.setPriority(1000);
		ZsglApp.getAppContext().registerReceiver(clearDataReceiver, filterClearData);
	}

	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate: same application context, same receiver object.
		// Unregistering a receiver that is not registered throws IllegalArgumentException.
		ZsglApp.getAppContext().unregisterReceiver(clearDataReceiver);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the list's own header row, so course box i sits at position i + 1; the
		// load-more footer comes after the last box. AppUtils.isDoubleClick guards against
		// opening the detail twice.
		if (!AppUtils.isDoubleClick() && position != 0 && position <= courseBoxes.size()) {
			// With 10 boxes, positions 1 to 10 map to indices 0 to 9, while position 0 and the
			// footer at position 11 fail the check above.
			int newPosition = position - 1;
			Intent intent = new Intent(activity,
					VideoCourseDetailActivity.class);
			intent.putExtra("CourseBoxId",
					courseBoxes.get(newPosition).CourseBoxId);
			intent.putExtra("CourseBoxName",
					courseBoxes.get(newPosition).CourseBoxName);
			intent.putExtra("PublishDate",
					courseBoxes.get(newPosition).PublishDate);
			intent.putExtra("video_course_details_from", 0);
			startActivity(intent);
		}
	}

	public void onLoadMore() {
		// The next-page load is deferred 200 ms through VideoCourseNextPageRunnable; pageNumber is
		// not changed here.
		handler.postDelayed(new VideoCourseNextPageRunnable(this), 200L);
	}

	public void onPause() {
		super.onPause();
		// The refresh receiver is registered on the activity only while the screen is resumed, so
		// this call must stay paired with the registration in onResume.
		activity.unregisterReceiver(refreshDataReceiver);
		StatisticsAgent.onPageEnd("VideoCourseFragment");
		StatisticsAgent.onPause(activity);
	}

	public void onRefresh() {
		// pageNumber is reset right away, before the delayed runnable is posted, so it already
		// reads 1 when the runnable runs 200 ms later.
		pageNumber = 1;
		handler.postDelayed(new VideoCourseLoadRunnable(this), 200L);
	}

	public void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart("VideoCourseFragment");
		StatisticsAgent.onResume(activity);
		TestinAgent.onResume(activity);
		IntentFilter filterRefreshData = new IntentFilter(
				"broadcast.refresh.data.video");
		filterRefreshData.setPriority(1000);
		activity.registerReceiver(refreshDataReceiver, filterRefreshData);
		// Categories load only while classifyList is empty, for example on the first resume; once
		// the list is filled, resuming does not fetch again.
		if ((classifyList != null) && classifyList.size() == 0) {
			loadCategories();
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more when the footer is enabled, canLoadMore is false, scrolling has stopped and
		// the last row is visible; for example, with getCount() 12 the last visible position must
		// be 11.
		if (listView.footerEnabled && !listView.canLoadMore
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
			listView.loadMore();
		}

	}

	public void onStop() {
		super.onStop();
		TestinAgent.onStop(activity);
	}

	public void onXScrolling(View view) {
	}
	
}
