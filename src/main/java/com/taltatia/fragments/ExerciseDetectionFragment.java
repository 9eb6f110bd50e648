/*
 * Lists the exercise papers for the selected category as a paged pull-to-refresh list, and opens a
 * tapped paper in the detail screen. As soon as the activity is created, it empties its lists and
 * requests the categories. Page requests take their category from the static categoryId, and every
 * reply goes to the shared responseCallback. onResume points exerciseList at
 * DataQueryHolder.paperTestItems, and onItemClick points the holder back at exerciseList. Between
 * those calls, both names refer to the same list object.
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

import com.taltatia.R;
import com.taltatia.activity.ExerciseDetailActivity;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.adapter.PaperAdapter;
import com.taltatia.app.ZsglApp;
import com.taltatia.bean.PaperTestItemInfo;
import com.taltatia.bean.VideoCourseClassify;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ApiClient;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.network.NetworkUtil;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.slidingmenu.widget.SlidingMenu;
import com.taltatia.ui.widget.PullListScrollListener;
import com.taltatia.ui.widget.RefreshLoadMoreListener;
import com.taltatia.ui.widget.PullRefreshListView;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.stats.agent.StatisticsAgent;
import com.testin.agent.TestinAgent;

import java.util.ArrayList;

public class ExerciseDetectionFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullListScrollListener, RefreshLoadMoreListener {

	/**
	 * Static, and assigned in onActivityCreated just before requestExerciseList uses it. All
	 * instances share whichever activity was set last.
	 */
	static SlidingActivity activity;

	RelativeLayout topBar;
	private RelativeLayout bottomBar;

	PullRefreshListView listView;
	private TextView title;
	private ImageView leftIcon;
	private ImageView rightIcon;

	PaperAdapter adapter;

	private Handler handler;

	WaitingDialog waitDialog;

	static int tabIndex;// 标签类型标记
	/**
	 * Static and shared across instances. onActivityCreated empties it, and showRightPanel passes
	 * it to RightFragment.
	 */
	static ArrayList<VideoCourseClassify> categoryList = new ArrayList<VideoCourseClassify>();
	/**
	 * Starts as "0" and changes only through setCategoryId. requestExercisePage sends it as the
	 * categoryId parameter.
	 */
	static String categoryId = "0";
	String categoryName;
	int pageIndex = 1;
	String pageTime = "";
	private LinearLayout emptyTextLayout;

	public static void setTabIndex(int tabIndex) {
		ExerciseDetectionFragment.tabIndex = tabIndex;
	}

	/**
	 * Same SlidingMenu settings as ErrorQuestionFragment.openErrorMenu: mode 2, content shown,
	 * touch mode 1.
	 */
	public static void openExerciseMenu(SlidingMenu slidingMenu) {
		slidingMenu.setMode(2);
		slidingMenu.showContent();
		slidingMenu.setTouchModeAbove(1);
	}

	public static void setCategoryId(String id) {
		categoryId = id;
	}

	/**
	 * 回到第一页
	 */
	static void resetState(ExerciseDetectionFragment fragment) {
		// Static, so the caller passes in the fragment whose page goes back to 1.
		fragment.pageIndex = 1;
	}

	/**
	 * RightFragment's setters must run before changeClassify. This screen uses type 2.
	 */
	public static void showRightPanel() {
		RightFragment.setExerciseCategories(categoryList);
		RightFragment.setCurrentCategoryType(2);
		RightFragment.setExerciseSelectedIndex(tabIndex);
		RightFragment.changeClassify();
	}

	/**
	 * 结束刷新和加载更多
	 */
	void finishRefresh() {
		listView.onRefreshComplete();
		listView.onNoMoreData();
	}

	/**
	 * Replaced by DataQueryHolder.paperTestItems on each resume, so after the first resume it is
	 * no longer the list created here.
	 */
	ArrayList<PaperTestItemInfo> exerciseList = new ArrayList<PaperTestItemInfo>();
	boolean hasMore = true;

	/**
	 * 练习分类申请
	 */
	public final void requestExerciseList() {
		if (waitDialog == null) {
			waitDialog = new WaitingDialog(activity);
		}
		waitDialog.show();
		// Built with the current activity before the static ApiClient call; the instance itself is
		// not kept.
		new ApiClient(activity);
		RequestParams params = new RequestParams(1);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		ApiClient.getExerciseCategories(params, responseCallback);
	}

	/**
	 * 练习列表申请
	 */
	public final void requestExercisePage(String pageIndex, String pageTime) {
		// Only the page number and the time vary from call to call. The category comes from the
		// static field, and pageSize is fixed at 10.
		new ApiClient(activity);
		RequestParams params = new RequestParams(2);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		params.put("categoryId", categoryId);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", Integer.valueOf(10));
		params.put("time", pageTime);
		ApiClient.getExercisePapers(params, responseCallback);
	}

	RelativeLayout emptyLayout;	

	ResultCallback responseCallback = new ExerciseDetectionResultListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_exercise_list, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = (SlidingActivity) getActivity();

		// Both lists are emptied before the new category request, so stale entries are not shown
		// while it is pending. This assignment must come after activity is set.
		categoryList.clear();
		exerciseList.clear();
		requestExerciseList();

		// The bars are looked up through the activity by this screen's own ids, which differ from
		// the ids the error list uses.
		topBar = (RelativeLayout) activity.findViewById(R.id.layout_top_bar_exercise);
		Button btnRefresh = (Button) topBar.findViewById(R.id.btn_xiaoti_refresh);
		btnRefresh.setOnClickListener(this);

		bottomBar = (RelativeLayout) activity.findViewById(R.id.layout_bottom_exercise);
		title = (TextView) bottomBar.findViewById(R.id.txt_page_title);
		leftIcon = (ImageView) bottomBar.findViewById(R.id.img_left_icon);
		rightIcon = (ImageView) bottomBar.findViewById(R.id.img_special_icon);
		FrameLayout leftMenu = (FrameLayout) bottomBar.findViewById(R.id.layout_page_left_menu);
		leftMenu.setOnClickListener(this);
		FrameLayout rightMenu = (FrameLayout) bottomBar.findViewById(R.id.layout_page_right_menu);
		rightMenu.setOnClickListener(this);

		emptyLayout = (RelativeLayout) activity.findViewById(R.id.layout_listview_exercise_empty);
		emptyTextLayout = (LinearLayout) emptyLayout.findViewById(R.id.pic_text);
		// The empty-state layout starts visible with a placeholder message.
		emptyLayout.setVisibility(View.VISIBLE);
		TextView textView = (TextView) emptyTextLayout.findViewById(R.id.txt_info);
		textView.setText("还木有加载出来数据呀！");

		listView = (PullRefreshListView) activity.findViewById(R.id.list_exercise);

		adapter = new PaperAdapter(activity);
		// The header is hidden and the footer is on; onScrollStateChanged checks footerEnabled
		// before it triggers load-more.
		listView.setHeaderVisible(false);
		listView.setFooterEnabled(true);
		listView.setRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		// Created on the thread running onActivityCreated. onRefresh and onLoadMore use it to
		// delay their load tasks by 200 ms.
		handler = new Handler();

		rightIcon.setImageResource(R.drawable.icon_category);
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setImageResource(R.drawable.icon_sliding_menu);
		title.setText(activity.getResources().getString(R.string.title_learn_summary));
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart("ExerciseDetectionFragment");
		StatisticsAgent.onResume(activity);
		TestinAgent.onResume(activity);

		IntentFilter intentFilterRefresh = new IntentFilter("broadcast.refresh.data.exercise");
		intentFilterRefresh.setPriority(1000);
		// Registered on every resume and unregistered in onPause, so refresh broadcasts reach this
		// screen only between those two calls.
		activity.registerReceiver(refreshDataReceiver, intentFilterRefresh);

		// The adapter exists only after onActivityCreated. The assignment makes exerciseList the
		// same object as the holder's list, not a copy.
		if (adapter != null) {
			exerciseList = DataQueryHolder.paperTestItems;
			adapter.setItems(exerciseList);
			adapter.notifyDataSetChanged();
		}
	}

	private BroadcastReceiver clearDataReceiver = new ExerciseDetectionClearReceiver(this);

	private BroadcastReceiver refreshDataReceiver = new ExerciseDetectionRefreshReceiver(this);

	@Override
	public void onPause() {
		super.onPause();
		// Unregisters the receiver that onResume registered, keeping the two calls paired on the
		// same activity.
		activity.unregisterReceiver(refreshDataReceiver);
		StatisticsAgent.onPageEnd("ExerciseDetectionFragment");
		StatisticsAgent.onPause(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Once per (retained) instance, on the application context: the logout broadcast comes
		// while this screen is paused and must still empty the static
		// DataQueryHolder.paperTestItems that the next session's onResume shows.
		IntentFilter intentFilter = new IntentFilter("broadcast.clear.data");
		intentFilter.setPriority(1000);
		ZsglApp.getAppContext().registerReceiver(clearDataReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate on the same application context.
		ZsglApp.getAppContext().unregisterReceiver(clearDataReceiver);
	}

	@Override
	public void onStop() {
		super.onStop();
		TestinAgent.onStop(activity);
	}

	@Override
	public void onXScrolling(View view) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more fires only when the footer is enabled, canLoadMore is false, scrolling has
		// stopped and the last row is visible. For example, with getCount() of 12 it fires only
		// when getLastVisiblePosition() is 11.
		if (listView.footerEnabled && !listView.canLoadMore) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					listView.loadMore();
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Neither the header row nor the load-more footer after the papers opens anything.
		if (0 == position || position > exerciseList.size()) {
			return;
		}
		int pos = position - 1;
		// The current list is published through the holder before the network check, so this
		// happens even when no screen opens.
		DataQueryHolder.paperTestItems = exerciseList;
		boolean isNetWorkAvi = NetworkUtil.isNetworkAvailable(activity);
		// With no network, a tap only shows a toast and opens nothing.
		if (isNetWorkAvi == false) {
			ToastUtils.showAppToast(getString(R.string.no_connection));
		} else {
			Intent intent = new Intent(activity, ExerciseDetailActivity.class);
			intent.putExtra("PaperId", exerciseList.get(pos).getPaperId());
			intent.putExtra("paperInstanceId", exerciseList.get(pos).getPaperInstanceId());
			// A paper whose answer flag is "1" opens with fromHomeToAnalysis. Any other value
			// sends the paper's name and unAnswer instead.
			if ("1".equals(exerciseList.get(pos).getIsAnswer())) {
				intent.putExtra("fromHomeToAnalysis", true);
			} else {
				intent.putExtra("PaperName", exerciseList.get(pos).getPaperName());
				intent.putExtra("unAnswer", true);
			}

			// Started without a request code, so no result comes back to this fragment's
			// onActivityResult.
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_xiaoti_refresh:
			// Requests the categories again and hides the top bar that holds this button.
			requestExerciseList();
			topBar.setVisibility(View.GONE);
			break;
		case R.id.layout_page_left_menu:
			activity.toggleSlidingMenu();
			break;
		case R.id.layout_page_right_menu:
			activity.showSlidingMenu();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The page goes back to 1 before the load task runs after a 200 ms delay.
		pageIndex = 1;
		handler.postDelayed(new ExerciseDetectionLoadTask(this), 200);
	}

	@Override
	public void onLoadMore() {
		// pageIndex is not changed here before the delayed task is posted.
		handler.postDelayed(new ExerciseDetectionLoadMoreTask(this), 200);
	}
}
