/*
 * Shows the comments of one information item in pages and lets a logged-in user publish a comment.
 * Both the page request (code 1) and the publish request (code 2) report to the same
 * resultListener. pageIndex starts at 1, and loadComments sends it with a page size of 10.
 * Pull-to-refresh and load-more each post a task on the handler after 200 ms. The keyboard
 * listener swaps the tip bar and the input bar.
 */
package com.taltatia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.taltatia.R;
import com.taltatia.adapter.ZiXunCommentAdapter;
import com.taltatia.bean.ZiXunCommentItemInfo;
import com.taltatia.bean.ZiXunItemInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.download.Base64Util;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.InfoApiClient;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.KeyboardListenerLinearLayout;
import com.taltatia.ui.widget.LoadingDialog;
import com.taltatia.ui.widget.PullRefreshListView;
import com.taltatia.ui.widget.XScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 资讯评论：分页的评论列表（请求 1）和发表评论（请求 2），结果由 ZiXunCommentResultListener 处理。
 * Extras: inFoId (资讯 id), position and ziXunInFoId (0 轮播 / 1 列表) address the item in ZiXunFragment;
 * where_from 0 (推送跳转) means the page was not opened from those lists.
 */
public class ZiXunCommentActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, XScrollListener {
	Timer loadingTimer;
	int pageIndex = 1;
	String pageCount;
	/** ZiXunFragment 的轮播和列表，评论数写回其中 */
	List<ZiXunItemInfo> bannerItems, listItems;
	int tabType;
	int currentPosition;
	/** 来源，0表示推送跳转 */
	int whereFrom;
	ArrayList<ZiXunCommentItemInfo> comments;
	ZiXunCommentAdapter commentAdapter;
	View emptyLayout;
	PullRefreshListView listView;
	EditText commentInput;
	LoadingDialog loadingDialog;
	Handler handler = new CommentRefreshHandler(this);
	String keyword = "";
	/** 评论提示条和评论输入条，随键盘显示互换 */
	View publishTipBar, publishInputBar;
	private String inFoId;
	/**
	 * One callback handles both requests and tells them apart by the code given to RequestParams.
	 */
	private ResultCallback resultListener = new ZiXunCommentResultListener(this);

	/** 结束列表的刷新和加载更多 */
	static void stopListLoading(ZiXunCommentActivity activity) {
		// Both calls run on every stop, so the refresh header and the load-more footer are both
		// ended whatever the request was.
		activity.listView.onRefreshComplete();
		activity.listView.onNoMoreData();
	}

	/** 回到第一页 */
	static void resetPageIndex(ZiXunCommentActivity activity) {
		activity.pageIndex = 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zi_xun_comment, canSwipeBack);
		titleBarNextAndBack();
		titleBar.setTitle("评论");
		titleBar.setRightVisible(false);
		titleBar.updateViews();
		inFoId = getIntent().getStringExtra("inFoId");
		// position and ziXunInFoId default to 0 when missing, and where_from defaults to -1, which
		// differs from 0 for a push.
		currentPosition = getIntent().getIntExtra("position", 0);
		tabType = getIntent().getIntExtra("ziXunInFoId", 0);
		whereFrom = getIntent().getIntExtra("where_from", -1);
		listView = (PullRefreshListView) findViewById(R.id.lv_zixun_comment);
		emptyLayout = findViewById(R.id.ll_empty);
		publishTipBar = findViewById(R.id.rel_zixun_comment_publish_tip);
		publishInputBar = findViewById(R.id.rel_comment_publish);
		commentInput = (EditText) findViewById(R.id.et_publish_content);
		findViewById(R.id.tv_zixun_comment_publish_tip).setOnClickListener(this);
		publishInputBar.findViewById(R.id.rel_publish).setOnClickListener(this);
		((KeyboardListenerLinearLayout) findViewById(R.id.rel_second_bg))
				.setKeyboardListener(new ZiXunKeyboardListener(this));
		commentAdapter = new ZiXunCommentAdapter(this, listView);
		commentAdapter.setActivity(this);
		listView.setAdapter(commentAdapter);
		listView.setRefreshListener(this);
		listView.setOnScrollListener(this);
		// The first request uses pageIndex 1, its starting value.
		loadComments();
	}

	/** 请求第 pageIndex 页评论，每页 10 条 */
	final void loadComments() {
		new InfoApiClient(this);
		RequestParams params = new RequestParams(1);
		params.put("infoId", inFoId);
		// pageIndex is sent as an int and pageSize as the string "10", so page 2 asks for comments
		// 11 to 20.
		params.put("pageIndex", pageIndex);
		params.put("pageSize", "10");
		params.put("sourceId", "2");
		InfoApiClient.getZiXunCommentList(params, resultListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		case R.id.tv_zixun_comment_publish_tip:
			// The tip bar is hidden and the input bar shown before the soft keyboard is opened on
			// the input.
			publishTipBar.setVisibility(View.GONE);
			publishInputBar.setVisibility(View.VISIBLE);
			showSoftInput(this, commentInput);
			break;
		case R.id.rel_publish:
			// The text is trimmed, so input made only of spaces counts as empty and only shows the
			// toast.
			String content = commentInput.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.showToast(this, getString(R.string.comment_content));
			} else if (AppUtils.checkLogin(this)) {
				new InfoApiClient(this);
				RequestParams params = new RequestParams(2);
				params.put("infoId", inFoId);
				params.put("userId", SettingsPrefs.getString("USER_ID"));
				// The comment goes as Base64 of getBytes(), which uses the platform's default
				// charset.
				params.put("content", Base64Util.encode(content.getBytes()));
				params.put("sourceId", "2");
				InfoApiClient.publishZiXunComment(params, resultListener);
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The refresh runs 200 ms later through the handler, on the handler's thread.
		handler.postDelayed(new ZiXunRefreshTask(this), 200L);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new ZiXunLoadMoreTask(this), 200L);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more starts only when the footer is enabled, canLoadMore is false, the list is idle
		// and the last row is visible. For example, with 11 rows, the last visible position must
		// be 10.
		if (listView.footerEnabled && !listView.canLoadMore && scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			listView.loadMore();
		}
	}
}
