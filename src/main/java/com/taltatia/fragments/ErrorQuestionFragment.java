/*
 * Shows the user's wrongly answered questions as a paged pull-to-refresh list, and opens the
 * analysis screen for a tapped question. Category and page requests go out through static
 * ApiClient calls with the user id from SettingsPrefs. Every reply goes to the one shared
 * responseCallback. The lifecycle methods keep DataQueryHolder.errorQuestions as a snapshot:
 * onPause copies the list into it and onResume copies it back. A category request is sent on
 * resume while the static categoryList is still empty. The category state (tabIndex, categoryList,
 * categoryId) is static, so the side panel shares it and it outlives any one instance.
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
import com.taltatia.activity.ExerciseAnalysisActivity;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.adapter.ErrorQuestionAdapter;
import com.taltatia.app.ZsglApp;
import com.taltatia.bean.Answers;
import com.taltatia.bean.ErrorQuestionAnswerInfo;
import com.taltatia.bean.ErrorQuestionsInfo;
import com.taltatia.bean.Questions;
import com.taltatia.bean.VideoCourseClassify;
import com.taltatia.download.Base64Util;
import com.taltatia.listener.ApiClient;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.slidingmenu.widget.SlidingMenu;
import com.taltatia.ui.widget.PullListScrollListener;
import com.taltatia.ui.widget.RefreshLoadMoreListener;
import com.taltatia.ui.widget.PullRefreshListView;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.stats.agent.StatisticsAgent;
import com.testin.agent.TestinAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 错题列表
 */
public class ErrorQuestionFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullListScrollListener, RefreshLoadMoreListener {

	/**
	 * Static and assigned only in onActivityCreated. The request methods and the lifecycle
	 * callbacks build the dialog, the client and the receivers on it, so they rely on it being set
	 * there first.
	 */
	static SlidingActivity activity;

	PullRefreshListView listView;
	ErrorQuestionAdapter adapter;
	private Handler handler;

	WaitingDialog waitDialog;

	static int tabIndex;// 标签类型标记
	/**
	 * Static, so the list persists across instances. onResume requests categories only while it is
	 * empty, and showRightPanel hands it to RightFragment.
	 */
	static ArrayList<VideoCourseClassify> categoryList = new ArrayList<VideoCourseClassify>();
	/**
	 * Starts as "0" and changes only through setCategoryId. It is shared by every instance and
	 * sent as the CategoryId extra when a question is opened.
	 */
	static String categoryId = "0";
	String concreteType = "";
	String pageCount;

	/**
	 * Rows currently bound to the adapter. onItemClick indexes into this list and onPause copies
	 * it into DataQueryHolder.errorQuestions.
	 */
	ArrayList<ErrorQuestionsInfo> errorQuestions = new ArrayList<ErrorQuestionsInfo>();
	/**
	 * The first page is 1. onRefresh and resetState put it back to 1, and onActivityResult can
	 * replace it with the value the analysis screen returns.
	 */
	int pageIndex = 1;
	String pageTime = "";
	boolean hasMore = true;

	public static void setTabIndex(int tabIndex) {
		ErrorQuestionFragment.tabIndex = tabIndex;
	}

	/**
	 * Applies SlidingMenu mode 2 and touch mode 1 and returns to the content view;
	 * ExerciseDetectionFragment.openExerciseMenu sets the same values.
	 */
	public static void openErrorMenu(SlidingMenu slidingMenu) {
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
	void resetState() {
		pageIndex = 1;
	}

	/**
	 * RightFragment's setters must run before changeClassify so the refresh draws this
	 * screen's categories. This screen passes type 4; ExerciseDetectionFragment passes 2.
	 */
	public static void showRightPanel() {
		RightFragment.setErrorCategories(categoryList);
		RightFragment.setCurrentCategoryType(4);
		RightFragment.setErrorSelectedIndex(tabIndex);
		RightFragment.changeClassify();
	}

	/**
	 * 结束刷新和加载更多
	 */
	void finishRefresh() {
		// Ends the pull-to-refresh state and calls onNoMoreData on the same list in one step.
		listView.onRefreshComplete();
		listView.onNoMoreData();
	}

	RelativeLayout emptyLayout;

	/**
	 * This one callback object serves both the category request and the page request below.
	 */
	ResultCallback responseCallback = new ErrorQuestionResultListener(this);

	/**
	 * 错题分类申请
	 */
	public final void requestErrorList() {
		// Created on the first request and reused afterwards.
		if (waitDialog == null) {
			waitDialog = new WaitingDialog(activity);
		}
		waitDialog.show();
		// Built with the current activity before the static ApiClient call; the instance itself is
		// not kept.
		new ApiClient(activity);
		RequestParams params = new RequestParams(0);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		ApiClient.getErrorCategories(params, responseCallback);
	}

	/**
	 * 错题列表申请
	 */
	public final void requestErrorPage(String categoryId, String errorType, String pageIndex,
			String pageTime) {
		// The parameters shadow the fields of the same names, so the caller chooses the category,
		// page and time. pageIndex and pageTime are sent as strings, while pageSize is the integer
		// 10.
		new ApiClient(activity);
		RequestParams params = new RequestParams(1);
		params.put("userId", SettingsPrefs.getString("USER_ID"));
		params.put("categoryId", categoryId);
		params.put("type", errorType);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", Integer.valueOf(10));
		params.put("time", pageTime);
		ApiClient.getErrorQuestions(params, responseCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent. onActivityCreated then finds its views through the activity
		// rather than through this returned view.
		View view = inflater.inflate(R.layout.frag_error_list, null);
		return view;
	}

	RelativeLayout topBar;
	private RelativeLayout bottomBar;

	private ImageView leftIcon;
	private ImageView rightIcon;
	private TextView title;

	private RelativeLayout contentLayout;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views below are looked up in the activity's whole hierarchy, so these ids must be
		// present there by the time the activity is created.
		activity = (SlidingActivity) getActivity();
		topBar = (RelativeLayout) activity.findViewById(R.id.layout_top_bar_page);
		Button btnRefresh = (Button) topBar.findViewById(R.id.btn_xiaoti_refresh);
		btnRefresh.setOnClickListener(this);

		bottomBar = (RelativeLayout) activity.findViewById(R.id.layout_bottom);
		title = (TextView) bottomBar.findViewById(R.id.txt_page_title);
		leftIcon = (ImageView) bottomBar.findViewById(R.id.img_left_icon);
		rightIcon = (ImageView) bottomBar.findViewById(R.id.img_special_icon);

		FrameLayout leftMenu = (FrameLayout) bottomBar.findViewById(R.id.layout_page_left_menu);
		leftMenu.setOnClickListener(this);
		FrameLayout rightMenu = (FrameLayout) bottomBar.findViewById(R.id.layout_page_right_menu);
		rightMenu.setOnClickListener(this);

		contentLayout = (RelativeLayout) activity.findViewById(R.id.fragment_content_container);
		contentLayout.setOnClickListener(this);

		emptyLayout = (RelativeLayout) activity.findViewById(R.id.layout_listview_empty);
		LinearLayout emptyTextLayout = (LinearLayout) emptyLayout.findViewById(R.id.pic_text);
		// The empty-state layout starts visible with a placeholder message.
		emptyLayout.setVisibility(View.VISIBLE);
		TextView textView = (TextView) emptyTextLayout.findViewById(R.id.txt_info);
		textView.setText("还木有加载出来数据呀！");

		listView = (PullRefreshListView) activity.findViewById(R.id.list_knapsack);

		adapter = new ErrorQuestionAdapter(activity);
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
		title.setText(activity.getResources().getString(R.string.title_error_question));
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart("ErrorQuestionFragment");
		StatisticsAgent.onResume(activity);
		TestinAgent.onResume(activity);
		// Registered on every resume and unregistered in onPause, so refresh broadcasts reach this
		// screen only between those two calls.
		IntentFilter intentFilterRefresh = new IntentFilter("broadcast.refresh.data.error");
		intentFilterRefresh.setPriority(1000);
		activity.registerReceiver(refreshDataReceiver, intentFilterRefresh);
		// Categories are requested only while the static list is empty, so coming back after they
		// have loaded sends no request.
		if (categoryList != null && categoryList.size() == 0) {
			requestErrorList();
		}
		// Restores the rows that onPause saved. When the snapshot is empty, the adapter keeps
		// whatever it already had.
		if (DataQueryHolder.errorQuestions != null && DataQueryHolder.errorQuestions.size() > 0) {
			errorQuestions.clear();
			for (ErrorQuestionsInfo item : DataQueryHolder.errorQuestions) {
				errorQuestions.add(item);
			}
			adapter.setData(errorQuestions);
			adapter.notifyDataSetChanged();
		}
	}

	private BroadcastReceiver clearDataReceiver = new ErrorQuestionClearReceiver(this);
	private BroadcastReceiver refreshDataReceiver = new ErrorQuestionRefreshReceiver(this);

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd("ErrorQuestionFragment");
		StatisticsAgent.onPause(activity);
		activity.unregisterReceiver(refreshDataReceiver);
		// The snapshot follows the list, so an emptied list does not bring back the old rows.
		DataQueryHolder.errorQuestions.clear();
		if (errorQuestions == null || errorQuestions.size() == 0) {
			return;
		}

		for (ErrorQuestionsInfo q : errorQuestions) {
			DataQueryHolder.errorQuestions.add(q);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Once per (retained) instance, on the application context: the logout broadcast comes
		// while this screen is paused and must still empty the static categoryList.
		// A priority of 1000 only matters for ordered broadcasts.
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 100 for request 200, the request that onItemClick starts, carries back a
		// page number. If the extra is missing, getIntExtra returns the current pageIndex, so the
		// value stays unchanged.
		if (100 == resultCode && 200 == requestCode) {
			pageIndex = data.getIntExtra("pageIndex", pageIndex);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list's header row and the row after the questions its load-more
		// footer. Each data row is offset by one, so tapping position 3 opens errorQuestions[2].
		if (0 == position || position > errorQuestions.size()) {
			return;
		}
		int pos = position - 1;
		// Rebuilt from every loaded row, not only the tapped one; the curNumber extra gives the
		// tapped row's index within this list.
		DataQueryHolder.wrongQuestions.clear();

		ErrorQuestionsInfo info = errorQuestions.get(pos);

		for (ErrorQuestionsInfo item : errorQuestions) {
			Questions q = new Questions();
			q.setConcreteType(item.getConcreteType());
			// Each entry is marked as answered wrongly, and the stored selection becomes its user
			// answer.
			q.setIsAnswerCorrect(false);

			// The main text is Base64-decoded and read as UTF-8. If that encoding is unsupported,
			// the text stays empty.
			String sqtionName = "";
			try {
				sqtionName = new String(Base64Util.decode(item.getMain().getBytes()), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			q.setMain(sqtionName);
			q.setQuestionId(item.getQuestionId());
			q.setUserAnswer(item.getSelectionAnswer());

			ArrayList<Answers> aryAnswers = new ArrayList<Answers>();
			List<ErrorQuestionAnswerInfo> answers = item.getListQuestionAnswer();
			for (int i = 0; i < answers.size(); i++) {
				Answers answer = new Answers();
				ErrorQuestionAnswerInfo answerItem = answers.get(i);
				answer.setAnswerId(answerItem.getAnswerId());
				answer.setCode(answerItem.getSelection());
				answer.setContent(answerItem.getMain());
				// Only an answer flagged "1" gets the decoded analysis as its comment. Every other
				// answer is marked "false" and gets no comment.
				if ("1".equals(answerItem.getIsCorrect())) {
					answer.setCorrectAnswer("true");
					// Starts as the raw analysis, so a failed UTF-8 conversion leaves the
					// undecoded text as the comment.
					String analyt = item.getAnalysis();
					try {
						analyt = new String(Base64Util.decode(item.getAnalysis().getBytes()), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					answer.setComment(analyt);
				} else {

					answer.setCorrectAnswer("false");
				}
				aryAnswers.add(answer);

			}
			q.setListAnswers(aryAnswers);
			DataQueryHolder.wrongQuestions.add(q);
		}

		Intent intent = new Intent(activity, ExerciseAnalysisActivity.class);// 进入解析界面
		intent.putExtra("PaperId", info.getQuestionId());
		// isErrorList is passed as false while fromMyError is true.
		intent.putExtra("isErrorList", false);
		intent.putExtra("curNumber", pos);
		intent.putExtra("fromMyError", true);
		intent.putExtra("CategoryId", categoryId);
		intent.putExtra("ConcreteType", concreteType);
		intent.putExtra("pageIndex", pageIndex);
		// Request code 200 is the one onActivityResult checks before it reads back pageIndex.
		startActivityForResult(intent, 200);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_xiaoti_refresh:
			// Requests the categories again and hides the top bar that holds this button.
			requestErrorList();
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
		handler.postDelayed(new ErrorQuestionLoadTask(this), 200);
	}

	@Override
	public void onLoadMore() {
		// pageIndex is not changed here before the delayed task is posted.
		handler.postDelayed(new ErrorQuestionLoadMoreTask(this), 200);
	}
}
