/*
 * Shows the signed-in user's play history as a swipeable pull-to-refresh list, and opens a course
 * detail screen when a row is tapped. On each resume it registers a history-refresh receiver and,
 * if the shared static category list is still empty, shows a waiting dialog and requests the
 * course categories. The category fetch, record-page loads and single-record deletes all report to
 * the one requestCallback, which is built around this fragment. Pull-to-refresh and load-more post
 * delayed tasks on a Handler that exists only after onActivityCreated, so list callbacks must not
 * fire before then.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.activity.VideoCourseDetailActivity;
import com.taltatia.adapter.HistoryBoxAdapter;
import com.taltatia.app.ZsglApp;
import com.taltatia.bean.HistoryBoxInfo;
import com.taltatia.bean.VideoCourseClassify;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PageUtil;
import com.taltatia.listener.CourseRequestLauncher;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.PullListScrollListener;
import com.taltatia.ui.widget.SwipePullRefreshListView;
import com.taltatia.ui.widget.XScrollListener;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.testin.agent.TestinAgent;

import java.util.ArrayList;

public class HistoryFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullListScrollListener, XScrollListener {
	/**
	 * Static, so it points at the host of the instance that most recently ran onActivityCreated.
	 * Every request method passes it to CourseRequestLauncher, and the click handlers use it for
	 * navigation.
	 */
	static SlidingActivity activity;
	private RelativeLayout headerLayout;
	private ImageView menuIcon;
	private ImageView searchIcon;
	private TextView titleText;
	static int selectedIndex;
	/**
	 * Shared by all instances; onResume reads its emptiness to decide whether categories must be
	 * fetched again.
	 */
	static ArrayList<VideoCourseClassify> classifyList = new ArrayList<VideoCourseClassify>();
	/**
	 * Has no initial value here, so loadPage sends null as "categoryId" until something assigns
	 * it.
	 */
	static String categoryId;
	static SwipePullRefreshListView listView;
	HistoryBoxAdapter adapter;
	ArrayList<HistoryBoxInfo> historyBoxes = new ArrayList<HistoryBoxInfo>();
	WaitingDialog loadingDialog;
	RelativeLayout tipLayout;
	/**
	 * Page counter starting at 1; onRefresh sets it back to 1 before posting the reload task.
	 */
	int pageIndex = 1;
	String time;
	int totalCount;
	String keyword = "";
	private Handler handler;
	/**
	 * One callback serves all three request kinds sent from this fragment, so it has to tell the
	 * responses apart itself.
	 */
	ResultCallback requestCallback = new HistoryResultListener(this);

	public HistoryFragment() {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent; its views are found later in onActivityCreated
		// through activity.findViewById, which works only once this view is attached to the
		// activity.
		View fragmentView = inflater.inflate(R.layout.history_page_layout, null);
		return fragmentView;
	}

	/**
	 * Static and bound to the static listView, so it acts on the list of the most recently set up
	 * instance: it ends the refresh indicator and marks that no more pages follow.
	 */
	protected static void resetListState() {
		listView.onRefreshComplete();
		listView.onNoMoreData();
	}

	private void requestHistoryList() {
		// The dialog is created on the first call and reused on later ones.
		if (loadingDialog == null)
			loadingDialog = new WaitingDialog(activity);
		loadingDialog.show();
		// A launcher is built with the activity and discarded before each static start call.
		new CourseRequestLauncher(activity);
		RequestParams params = new RequestParams(1);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		CourseRequestLauncher.startGetCourseType(params, requestCallback);
	}

	/**
	 * Deletes one history record, identified by user, course box and course. Unlike
	 * requestHistoryList it shows no waiting dialog, and the reply goes to the shared callback.
	 */
	public final void deleteBox(HistoryBoxInfo historyboxinfo) {
		new CourseRequestLauncher(activity);
		RequestParams requestparams = new RequestParams(4);
		String courseBoxId = historyboxinfo.getCourseBoxId();
		String courseId = historyboxinfo.getCourseId();
		requestparams.put("userId", SettingsPrefs.getString("USER_ID"));
		requestparams.put("courseBoxId", courseBoxId);
		requestparams.put("courseId", courseId);
		CourseRequestLauncher.startDeleteCourseRecord(requestparams, requestCallback);
	}

	/**
	 * Requests one page of 10 records for the current category. The second argument is sent under
	 * the "time" key, while "sourceId" is always "2".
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

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be a SlidingActivity, or this cast throws ClassCastException.
		activity = (SlidingActivity) getActivity();

		tipLayout = (RelativeLayout) activity.findViewById(R.id.tip_layout);
		Button refreshBtn = (Button) tipLayout.findViewById(R.id.refresh_button);
		refreshBtn.setOnClickListener(this);

		headerLayout = (RelativeLayout) activity.findViewById(R.id.page_header_layout);
		titleText = (TextView) headerLayout.findViewById(R.id.title_text);
		menuIcon = (ImageView) headerLayout.findViewById(R.id.menu_icon);
		searchIcon = (ImageView) headerLayout.findViewById(R.id.search_icon);
		FrameLayout backButton = (FrameLayout) headerLayout.findViewById(R.id.back_button);
		FrameLayout menuButton = (FrameLayout) headerLayout.findViewById(R.id.menu_button);
		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		listView = (SwipePullRefreshListView) activity.findViewById(R.id.pull_refresh_list);
		// The adapter gets the list and its back width, presumably for swipe rows, plus a click
		// listener that holds this fragment.
		adapter = new HistoryBoxAdapter(listView,
				listView.getBackWidth(), new HistoryItemClickListener(this));
		adapter.setActivity(activity);
		// With the footer disabled, onScrollStateChanged never calls loadMore.
		listView.setFooterEnabled(false);
		listView.setHeaderVisible(true);
		listView.setRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		handler = new Handler();
		activity.getSlidingMenu().setTouchModeAbove(0);
		activity.getSlidingMenu().addIgnoredView(listView);
		searchIcon.setImageResource(R.drawable.search_icon);
		menuIcon.setVisibility(View.VISIBLE);
		menuIcon.setImageResource(R.drawable.menu_icon);
		titleText.setText(activity.getResources().getString(
				R.string.history_lable));

	}

	/**
	 * The refresh button re-requests categories and hides the tip layout. The menu button toggles
	 * the sliding menu, and the back button opens it.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh_button:
			requestHistoryList();
			tipLayout.setVisibility(View.GONE);
			break;
		case R.id.menu_button:
			activity.toggleSlidingMenu();
			break;

		case R.id.back_button:
			activity.showSlidingMenu();
			break;
		default:
			break;
		}
	}

	/**
	 * The clear receiver is registered once for the fragment's life: the logout broadcast comes
	 * while this screen is paused and must still empty the static classifyList.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentfilter = new IntentFilter("broadcast.clear.data");
		intentfilter.setPriority(1000);
		ZsglApp.getAppContext().registerReceiver(clearDataReceiver, intentfilter);
	}

	public void onDestroy() {
		// Pairs with the registration in onCreate on the application context, so the receiver does
		// not outlive this instance.
		ZsglApp.getAppContext().unregisterReceiver(clearDataReceiver);
		super.onDestroy();
    }
	
	/*
	 * @CalledBy list scroll Listener
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Position 0 is never opened, and every other position is shifted down by one into
	 * historyBoxes; for example, pos 3 reads historyBoxes index 2.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (pos != 0) {
		    int position = pos-1;
			Intent intent = new Intent(activity, VideoCourseDetailActivity.class);
			intent.putExtra("CourseBoxId",
					historyBoxes.get(position).getCourseBoxId());
			intent.putExtra("CourseBoxName",
					historyBoxes.get(position).getCourseName());
			intent.putExtra("CourseId",
					historyBoxes.get(position).getCourseId());
			intent.putExtra("CCVideoId",
					historyBoxes.get(position).getCCVideoId());
			intent.putExtra("isCollect",
					historyBoxes.get(position).getIsCollect());
			intent.putExtra("video_course_details_from", 2);

			// The play date string is parsed to a long and passed unscaled to formatDay.
			intent.putExtra(
					"PublishDate",
					AppUtils.formatDay(PageUtil
							.parseLong(historyBoxes.get(position)
									.getPlayDate())));
			startActivity(intent);
		}
	}

	public void onLoadMore() {
		// The next page is loaded 200 ms later on the main-thread handler, and pageIndex is not
		// changed here.
		handler.postDelayed(new HistoryLoadMoreTask(this), 200L);
	}

	public void onPause() {
		super.onPause();
		com.b.a.f.b("HistoryFragment");
		com.b.a.f.a(activity);
		// Pairs with the registration in onResume, so each resume/pause cycle registers and
		// unregisters exactly once.
		activity.unregisterReceiver(historyRefreshReceiver);
	}

	public void onRefresh() {
		pageIndex = 1;
		handler.postDelayed(new HistoryLoadTask(this), 200L);
	}

	/**
	 * The refresh receiver is registered on every resume with priority 1000. Because classifyList is
	 * static, categories are fetched only while it is still empty, so a list filled by an earlier
	 * instance skips the request.
	 */
	public void onResume() {
		super.onResume();
		com.b.a.f.a("HistoryFragment");
		com.b.a.f.b(activity);
		TestinAgent.onResume(activity);
		IntentFilter intentfilter = new IntentFilter(
				"broadcast.refresh.data.history");
		intentfilter.setPriority(1000);
		activity.registerReceiver(historyRefreshReceiver,
				intentfilter);

		if (HistoryFragment.classifyList != null
				&& HistoryFragment.classifyList.size() == 0)
			requestHistoryList();
	}

	private BroadcastReceiver clearDataReceiver = new HistoryClearReceiver(
			this);
	private BroadcastReceiver historyRefreshReceiver = new HistoryReceiver(
			this);

	/*
	 * @CalledBy list scroll Listener
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only when the footer is enabled: if canLoadMore is already set it returns early;
		// otherwise it calls loadMore once scrolling stops with the last item visible. For
		// example, with a count of 11 the last visible position must be 10.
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

	/**
	 * An empty implementation; horizontal scroll events are ignored.
	 */
	public void onXScrolling(View view) {

	}

}
