/*
 * Shows the play history grouped by day in a pull-to-refresh expandable list, with a pinned date
 * header that tracks the group at the top while scrolling. The category fetch, record-page loads
 * and clear-all requests share one requestCallback. Clearing is offered through a confirmation
 * dialog whose listeners hold this fragment. dayList, indexed by group position in the child-click
 * and scroll handlers, is never assigned here, so it must be filled before either handler runs.
 * The static setters for selectedIndex and categoryId and setupMenu let other code configure the
 * shared state without an instance.
 */
package com.taltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.activity.VideoCourseDetailActivity;
import com.taltatia.adapter.HistoryExpandableAdapter;
import com.taltatia.app.ZsglApp;
import com.taltatia.bean.HistoryBoxInfo;
import com.taltatia.bean.HistoryOneDayInfo;
import com.taltatia.bean.VideoCourseClassify;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PageUtil;
import com.taltatia.listener.CourseRequestLauncher;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.slidingmenu.widget.SlidingMenu;
import com.taltatia.ui.widget.ConfirmDialog;
import com.taltatia.ui.widget.LoadMoreCallback;
import com.taltatia.ui.widget.PullRefreshExpandableListView;
import com.taltatia.ui.widget.RefreshCallback;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.testin.agent.TestinAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryScanFragment extends Fragment implements
		android.widget.ExpandableListView.OnChildClickListener,
		android.widget.ExpandableListView.OnGroupClickListener,
		View.OnClickListener, RefreshCallback, LoadMoreCallback {
	static SlidingActivity activity;
	static PullRefreshExpandableListView listView;
	HistoryExpandableAdapter adapter;
	ArrayList<HistoryBoxInfo> historyBoxes = new ArrayList<HistoryBoxInfo>();
	static int selectedIndex;
	static ArrayList<VideoCourseClassify> classifyList = new ArrayList<VideoCourseClassify>();
	WaitingDialog loadingDialog;
	/**
	 * Neither field is assigned in this file. The group indexes of dayList must match the
	 * expandable list's group positions, because onChildClick and onScroll look up days by those
	 * positions.
	 */
	Map<Long, HistoryOneDayInfo> dayMap;
	List<HistoryOneDayInfo> dayList;

	int pageIndex = 1;
	String time;
	/**
	 * Defaults to "0" and can be replaced through setCategoryId; every loadPage call sends the
	 * current value.
	 */
	static String categoryId = "0";
	String keyword = "";
	boolean loadEnabled = true;

	private ImageView searchIcon;

	private TextView titleText;
	private RelativeLayout headerLayout;
	private TextView dateText;
	private ImageView stickyIcon;
	private ImageView stickyArrowIcon;
	private View stickyDivider;
	FrameLayout stickyHeader;
	/**
	 * Height of a group header row, measured in onScroll when a group row is at the top. It stays
	 * 0 until that happens, and the pinning logic is skipped while it is 0.
	 */
	private int stickyHeight;
	/**
	 * Last valid flat position found at the top. When the top point hits no row, the pinned header
	 * is hidden only if this value is 2 or less.
	 */
	private int lastPosition;
	/**
	 * Group whose date the pinned header currently shows; -1 means none yet. It lets onScroll redo
	 * the date text and click listener only when the group changes.
	 */
	int lastGroup = -1;

	ConfirmDialog clearDialog;
	private LinearLayout emptyContainer;
	RelativeLayout emptyLayout;
	TextView emptyText;
	RelativeLayout clearBar;
	TextView clearText;
	ResultCallback requestCallback = new HistoryScanCallback(this);
	private Handler handler;

	public static void setSelectedIndex(int selectedIndex) {
		HistoryScanFragment.selectedIndex = selectedIndex;
	}

	public static void setCategoryId(String categoryId) {
		HistoryScanFragment.categoryId = categoryId;
	}

	/**
	 * Sets the menu's mode and touch mode and switches it back to showing the content.
	 */
	public static void setupMenu(SlidingMenu slidingmenu) {
		slidingmenu.setMode(0);
		slidingmenu.showContent();
		slidingmenu.setTouchModeAbove(1);
	}

	/**
	 * The next loadPage call starts again at page 1.
	 */
	static int resetPageIndex(HistoryScanFragment fragment) {
		fragment.pageIndex = 1;
		return 1;
	}

	/**
	 * Uses the static listView, so it acts on the list of the latest instance: it ends the refresh
	 * indicator and marks that no more pages follow.
	 */
	protected static void resetListState() {
		listView.onRefreshComplete();
		listView.onNoMoreData();
	}

	private void requestHistoryList() {
		if (loadingDialog == null)
			loadingDialog = new WaitingDialog(activity);
		loadingDialog.show();
		new CourseRequestLauncher(activity);
		RequestParams params = new RequestParams(1);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		CourseRequestLauncher.startGetCourseType(params, requestCallback);
	}

	/**
	 * Clears all history for the user. Only userId is sent, no waiting dialog is shown, and the
	 * reply goes to the shared callback.
	 */
	public final void clearHistory() {
		new CourseRequestLauncher(activity);
		RequestParams requestparams = new RequestParams(5);
		requestparams.put("userId", SettingsPrefs.getString("USER_ID"));
		CourseRequestLauncher.startDeleteCourseRecordList(requestparams,
				requestCallback);
	}

	/**
	 * Requests one page of 10 records for categoryId. The second argument is sent under the "time"
	 * key, while "sourceId" is always "2".
	 */
	protected final void loadPage(String pageIndex, String sourceId) {
		new CourseRequestLauncher(activity);
		RequestParams params = new RequestParams(3);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		params.put("categoryId", categoryId);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 10);
		params.put("time", sourceId);
		params.put("sourceId", "2");
		CourseRequestLauncher.startGetCourseRecordList(params, requestCallback);
	}

	public HistoryScanFragment() {

	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = (SlidingActivity) getActivity();
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		stickyHeader = ((FrameLayout) activity
				.findViewById(R.id.self_collect_item_sticky_header));
		// With attachToRoot set to true, the header's children become part of stickyHeader, so the
		// following findViewById calls resolve inside it.
		inflater.inflate(R.layout.history_page_item_header, stickyHeader, true);
		dateText = ((TextView) stickyHeader.findViewById(R.id.history_item_date));
		stickyIcon = ((ImageView) stickyHeader
				.findViewById(R.id.history_item_icon));
		stickyArrowIcon = ((ImageView) stickyHeader
				.findViewById(R.id.history_item_arrow));
		stickyDivider = stickyHeader
				.findViewById(R.id.history_item_divider);

		// Despite its name, clearBar is the tip layout; its button has the refresh_button id and
		// is handled as a refresh in onClick.
		clearBar = (RelativeLayout) activity.findViewById(R.id.tip_layout);
		Button clearAllBtn = (Button) clearBar.findViewById(R.id.refresh_button);
		clearAllBtn.setOnClickListener(this);
		headerLayout = (RelativeLayout) activity.findViewById(R.id.page_header_layout);
		titleText = (TextView) headerLayout.findViewById(R.id.title_text);
		searchIcon = (ImageView) headerLayout.findViewById(R.id.search_icon);
		FrameLayout menuButton = (FrameLayout) headerLayout.findViewById(R.id.menu_button);
		FrameLayout clearButton = (FrameLayout) headerLayout.findViewById(R.id.clear_button);
		clearText = (TextView) headerLayout.findViewById(R.id.clear_text);

		menuButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		emptyLayout = ((RelativeLayout) activity
				.findViewById(R.id.youwang_footer_empty_view));
		emptyContainer = ((LinearLayout) emptyLayout
				.findViewById(R.id.empty_view_container));
		// The empty view is visible from the start, with placeholder text, until data changes it.
		emptyLayout.setVisibility(View.VISIBLE);
		emptyText = ((TextView) emptyContainer
				.findViewById(R.id.footer_empty_text));
		emptyText.setText("还木有加载出来数据呀！");
		listView = (PullRefreshExpandableListView) activity
				.findViewById(R.id.pull_refresh_list);

		adapter = new HistoryExpandableAdapter(inflater, activity, listView);
		listView.setHeaderVisible(false);
		listView.init();
		listView.setRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnChildClickListener(this);
		listView.setOnGroupClickListener(this);
		// Removes the default expand indicator; the header layout carries its own arrow icon.
		listView.setGroupIndicator(null);
		listView.setAdapter(adapter);
		handler = new Handler();
		activity.getSlidingMenu().setTouchModeAbove(0);
		activity.getSlidingMenu().addIgnoredView(listView);
		searchIcon.setImageResource(R.drawable.search_icon);
		clearText.setText("清空");
		titleText.setText(activity.getResources().getString(R.string.history_lable));

	}

	/**
	 * Opens the course detail screen for the record at
	 * dayList[groupPosition].getListHistoryBoxInfo()[childPosition]. It returns false so the
	 * list's default click handling still runs.
	 */
	public boolean onChildClick(ExpandableListView expandablelistview, View view,
			int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(activity, VideoCourseDetailActivity.class);
		HistoryBoxInfo historyboxinfo = (HistoryBoxInfo) (dayList.get(groupPosition))
				.getListHistoryBoxInfo().get(childPosition);
		intent.putExtra("CourseBoxId", historyboxinfo.getCourseBoxId());
		intent.putExtra("CourseBoxName", historyboxinfo.getCourseName());
		intent.putExtra("CourseId", historyboxinfo.getCourseId());
		intent.putExtra("CCVideoId", historyboxinfo.getCCVideoId());
		intent.putExtra("isCollect", ((HistoryBoxInfo) historyboxinfo)
				.getIsCollect());
		intent.putExtra("video_course_details_from", 2);
		intent.putExtra(
				"PublishDate",
				AppUtils.formatDay(PageUtil.parseLong(historyboxinfo
						.getPlayDate())));
		startActivity(intent);
		return false;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.refresh_button:
			requestHistoryList();
			clearBar.setVisibility(View.GONE);
			break;
		// Each tap builds a new ConfirmDialog; both listeners hold this fragment, so the decision
		// is handled outside this method.
		case R.id.clear_button:
			clearDialog = new ConfirmDialog(activity);
			clearDialog.setTitle(getString(R.string.tips_title));
			clearDialog.setMessage(getString(R.string.history_all_del_tips));
			clearDialog.setPositiveText(activity
					.getString(R.string.select_confirm));
			clearDialog
					.setNegativeText(activity.getString(R.string.select_cancel));
			clearDialog.setPositiveListener(new HistoryScanClickListener(this));
			clearDialog.setNegativeListener(new HistoryScanCancelListener(this));
			clearDialog.show();
			break;

		case R.id.menu_button:
			activity.toggleSlidingMenu();
			break;

		default:
			break;
		}
	}

	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup,
			Bundle bundle) {
		View fragmentView = layoutinflater.inflate(
				R.layout.history_scan_page_layout, null);
		return fragmentView;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Once per instance, on the application context: the logout broadcast comes while this
		// screen is paused and must still empty the static classifyList.
		IntentFilter intentfilter = new IntentFilter(
				"broadcast.clear.data");
		intentfilter.setPriority(1000);
		ZsglApp.getAppContext().registerReceiver(clearDataReceiver,
				intentfilter);
	}

	public void onDestroy() {
		super.onDestroy();
		// Pairs with the application-context registration in onCreate.
		ZsglApp.getAppContext().unregisterReceiver(clearDataReceiver);
    }

	public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i,
			long l) {
		// Returning true consumes group clicks, so tapping a day row does not expand or collapse
		// it through the list's default handling.
		return true;
	}

	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume.
		activity.unregisterReceiver(historyRefreshReceiver);
		com.b.a.f.b("HistoryScanFragment");
		com.b.a.f.a(activity);
	}

	/**
	 * The refresh receiver is registered on every resume. Categories are fetched only while the
	 * shared static classifyList is empty.
	 */
	public void onResume() {
		super.onResume();
		com.b.a.f.a("HistoryScanFragment");
		com.b.a.f.b(activity);
		TestinAgent.onResume(activity);

		IntentFilter intentfilter = new IntentFilter(
				"broadcast.refresh.data.history");
		intentfilter.setPriority(1000);
		activity.registerReceiver(historyRefreshReceiver,
				intentfilter);

		if (HistoryScanFragment.classifyList != null
				&& HistoryScanFragment.classifyList.size() == 0)
			requestHistoryList();
	}

	// Keeps the current day's header pinned on top and pushes it up when the next day's group arrives
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		ExpandableListView expandablelistview = (ExpandableListView) view;
		// Finds the flat position of the row under the list's top-left corner; it is
		// INVALID_POSITION when no row is there.
		final int firstPosition = expandablelistview.pointToPosition(0, 0);
		if (firstPosition == AdapterView.INVALID_POSITION) {
			if (lastPosition <= 2)
				stickyHeader.setVisibility(View.GONE);
		} else {
			lastPosition = firstPosition;
			// Converts the flat position to a packed group/child position; a child of -1 means the
			// top row is a group header.
			long packedPosition = expandablelistview.getExpandableListPosition(firstPosition);
			int childPos = ExpandableListView.getPackedPositionChild(packedPosition);
			int groupPos = ExpandableListView.getPackedPositionGroup(packedPosition);
			// getChildAt takes an index relative to the first visible row; for example, with
			// firstPosition 7 and first visible position 6, it measures child 1.
			if (childPos == -1)
				stickyHeight = expandablelistview.getChildAt(
						firstPosition - expandablelistview.getFirstVisiblePosition())
						.getHeight();
			// While a real group row sits at the top, the pinned copy is hidden; over child rows
			// it is shown.
			if (childPos == -1) {
				stickyHeader.setVisibility(View.GONE);
			} else
				stickyHeader.setVisibility(View.VISIBLE);
			// Waits until a header height has been measured, because the push-up offset below is
			// computed from it.
			if (stickyHeight != 0)
				if (groupPos == -1) {
					stickyHeader.setVisibility(View.GONE);
				} else {
					if (groupPos != lastGroup) {
						lastGroup = groupPos;
						// The date comes from the first record of the group. Its parsed play date
						// is multiplied by 1000 before formatDate, for example 86400 becomes
						// 86400000.
						String dateStr = AppUtils
								.formatDate(PageUtil
										.parseLong(((HistoryBoxInfo) (dayList.get(lastGroup))
												.getListHistoryBoxInfo().get(0))
												.getPlayDate()) * 1000L);
						dateText.setText(dateStr);
						// A new collapse listener, bound to this list, is attached each time the
						// pinned group changes.
						stickyHeader
								.setOnClickListener(new HistoryScanCollapseListener(
										this, expandablelistview));
					}
					if (lastGroup != -1) {
						// Probes the row just below the pinned header's bottom edge, at y equal to
						// stickyHeight.
						int nextPosition = stickyHeight;
						int position = expandablelistview.pointToPosition(0,
								nextPosition);
						if (position != -1) {
							long nextPackedPosition = expandablelistview
									.getExpandableListPosition(position);
							int nextGroupPos = ExpandableListView
									.getPackedPositionGroup(nextPackedPosition);
							// If that row belongs to another group, its top replaces the probe
							// depth, so the header is pushed up as the next day arrives. Example:
							// height 60 with the next group's top at 45 gives topMargin -15;
							// within the same group the margin stays 0.
							if (nextGroupPos != lastGroup)
								nextPosition = expandablelistview.getChildAt(
										position
												- expandablelistview
														.getFirstVisiblePosition())
										.getTop();
							android.view.ViewGroup.MarginLayoutParams mlp = (android.view.ViewGroup.MarginLayoutParams) stickyHeader
									.getLayoutParams();
							mlp.topMargin = -(stickyHeight - nextPosition);
							// The press color and margin are reapplied on every pass while a group
							// is pinned.
							stickyHeader.setBackgroundColor(getResources()
									.getColor(R.color.main_action_color_press));
							stickyHeader.setLayoutParams(mlp);
						}
					}
				}
		}
	}

	private BroadcastReceiver clearDataReceiver = new HistoryScanClearReceiver(
			this);
	private BroadcastReceiver historyRefreshReceiver = new HistoryScanRefreshReceiver(
			this);

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only when the footer is enabled: if canLoadMore is set it returns early; otherwise it
		// calls loadMore when scrolling stops with the last item visible.
		if (listView.footerEnabled) {
			if (listView.canLoadMore)
				return;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& view.getLastVisiblePosition() == (view.getCount() - 1))
				listView.loadMore();
		}
	}

	public void onStop() {
		super.onStop();
		TestinAgent.onStop(activity);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;// 重置为第一页
		// The reload runs 200 ms later on the main-thread handler created in onActivityCreated.
		handler.postDelayed(new ReloadRunnable(this), 200L);
	}

	@Override
	public void onLoadMore() {
		// The next page task runs after 200 ms; pageIndex is not advanced here.
		handler.postDelayed(new PageLoadRunnable(this), 200L);
	}
}
