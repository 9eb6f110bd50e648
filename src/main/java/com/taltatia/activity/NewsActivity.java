/*
 * Shows the signed-in user's notices as a paged pull-to-refresh list. loadNews sends the stored
 * USER_ID, pageIndex, a page size of 10 and lastTime to NoticeRequests, and the results go to one
 * NewsResultCallback built around this activity. Pull-to-refresh resets to page 1 and reloads
 * after 200 ms. Load-more is started by onScrollStateChanged and runs NewsLoadMoreTask after 200
 * ms. Clicking a notice opens a course or exercise screen chosen by its sender type, then marks it
 * read both locally and on the server through the same callback.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.adapter.NewsAdapter;
import com.taltatia.bean.NewsJsonInfo;
import com.taltatia.bean.NewsJsonInfoList;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PageUtil;
import com.taltatia.listener.NoticeRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.RefreshLoadMoreListener;
import com.taltatia.ui.widget.PullRefreshListView;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;

import java.util.ArrayList;

public class NewsActivity extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener,AdapterView.OnItemClickListener,RefreshLoadMoreListener{
	private final int firstType=1,secondType=2;
	private RelativeLayout titleContainer;
	RelativeLayout emptyLayout;
	PullRefreshListView newsList;
	private FrameLayout backButtonFrame;
	private TextView titleText;
	WaitingDialog loadingDialog;
	private RelativeLayout titleBarLayout;
	private Handler handler;
	NewsAdapter newsAdapter;
	String pendingText;
	NewsJsonInfoList newsInfoList;
	/**
	 * Paging state: onRefresh sets this back to 1 before reloading.
	 */
	int pageIndex=1; //页数
	private String lastTime="";
	/**
	 * The list's header takes position 0, so list position n shows newsItems index n-1; for
	 * example a click at position 1 reads newsItems.get(0).
	 */
	ArrayList<NewsJsonInfo> newsItems=new ArrayList<NewsJsonInfo>();
	boolean hasMore=true;//能否加载更多
	/**
	 * Shared by list loads and read-state updates, so both kinds of reply reach the same callback.
	 */
	ResultCallback requestCallback=new NewsResultCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news, canSwipeBack);
		titleContainer = (RelativeLayout) findViewById(R.id.include_title_container_rl);
		backButtonFrame = (FrameLayout) titleContainer.findViewById(R.id.index_title_back_ll);
		backButtonFrame.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.index_title_back_tv);
		titleBarLayout = (RelativeLayout) findViewById(R.id.news_title_lay);
		newsList = (PullRefreshListView) findViewById(R.id.news_lv);
		emptyLayout=(RelativeLayout)findViewById(R.id.news_nodata_lay);
		LinearLayout emptyTextLayout = (LinearLayout) findViewById(R.id.video_course_empty_linearlayout);
		// The empty-state layout is visible from the start, before any data has arrived.
		emptyLayout.setVisibility(View.VISIBLE);
		TextView emptyTxet = (TextView) emptyTextLayout.findViewById(R.id.video_course_empty_textView);
		emptyTxet.setText("还木有加载出来数据呀！");
		newsAdapter=new NewsAdapter(this);
		// Only pull-to-refresh is on at first. onScrollStateChanged starts load-more only after
		// footerEnabled becomes true.
		newsList.setFooterEnabled(false);
		newsList.setHeaderVisible(true);
		newsList.setRefreshListener(this);
		newsList.setOnScrollListener(this);
		newsList.setOnItemClickListener(this);
		newsList.setAdapter(newsAdapter);
		handler=new Handler();
		// The first page is requested during creation, before the title text is set.
		loadNews();
		titleText.setText("消息");
	}

	/**
	 * 结束列表的刷新和加载更多
	 */
	static void stopListLoading(NewsActivity activity) {
		activity.newsList.onRefreshComplete();
		activity.newsList.onNoMoreData();
	}

	public final void loadNews() {
		// The waiting dialog is created and shown only when none exists yet, so later loads from
		// refresh or load-more do not show it again from here.
		if (loadingDialog == null) {
			loadingDialog = new WaitingDialog(NewsActivity.this);
			loadingDialog.show();
		}
		NoticeRequests noticeRequests=new NoticeRequests(this);
		RequestParams  rp = new RequestParams(1);
		rp.put("userid", SettingsPrefs.getString("USER_ID"));
		rp.put("PageIndex", pageIndex);
		// Ten items per page; the keys PageIndex, PageSize and time are the names the request
		// carries.
		rp.put("PageSize", 10);
		rp.put("time", lastTime);
		noticeRequests.fetchUserNoticeList(rp, requestCallback);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.index_title_back_ll:
			finish();
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more starts only when the footer is enabled, canLoadMore is false, scrolling has
		// stopped, and the last row is visible. For example, with getCount() of 12 the last
		// visible position must be 11.
		if (newsList.footerEnabled && !newsList.canLoadMore) {
			if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
				newsList.loadMore();
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=null;
		// Position 0 is the header row and is ignored.
		if(position!=0){
			NewsJsonInfo news = newsItems.get(position-1);
			String noticeId =news.getNotice_ID();
			String senderType = news.getNotice_SenderSourceType();
			String  senderId = news.getNotice_SenderSourceID();
			String  senderTitle = news.getNotice_SenderTypeName();
			String  isDone = news.getIsCompeleted();//1做完 0未做完
			String  instanceId = news.getPaperinstanceid();//习题	实例id
			// The tick value is multiplied by 1000L before formatting, so it is read as seconds
			// and turned into milliseconds; a missing value goes through PageUtil.parseLong.
			String  publishDate = AppUtils.formatDate(PageUtil.parseLong(news.getCourseBoxPublicDateTicks())*1000L);//课启用时间
			
			// Sender type "1" opens course detail and "2" opens exercise detail. Any other type
			// opens nothing, yet the notice is still marked read below.
			if("1".equals(senderType)){//课
				intent=new Intent(this,VideoCourseDetailActivity.class);
				intent.putExtra("CourseBoxId", senderId);
				intent.putExtra("CourseBoxName", senderTitle);
				intent.putExtra("PublishDate", publishDate);
				intent.putExtra("video_course_details_from", 0);
			}else if("2".equals(senderType)){//习题
				intent=new Intent(this,ExerciseDetailActivity.class);
				intent.putExtra("PaperId", senderId);//试卷id
				intent.putExtra("paperInstanceId",instanceId);//试卷实例id
				// For a completed paper ("1") only the analysis flag is sent. Otherwise the paper
				// name and the answer-only flag are sent.
				if("1".equals(isDone)){//状态为已做完
					intent.putExtra("fromHomeToAnalysis",true);//直接跳转到试卷解析页面
				}else{
					intent.putExtra("PaperName", senderTitle);//试卷name
					intent.putExtra("unAnswer",true);//只做试卷
				}
			}
			if(intent!=null){
				startActivity(intent);
			}
			
			// 点击后标记为已读
			news.setNotice_state("1");
			// The read-state request uses curUserId and Noticeid, and its reply goes to the same
			// requestCallback as the list loads.
			NoticeRequests noticeRequests = new NoticeRequests(this);
			RequestParams rp = new RequestParams(2);
			rp.put("curUserId", SettingsPrefs.getString("USER_ID"));
			rp.put("Noticeid", noticeId);
			//更新当前状态
			noticeRequests.updateNoticeState(rp, requestCallback);
		}
		
	}
	
	@Override
	public void onLoadMore() {
		// Loads the next page after a 200 ms delay, on the Handler created in onCreate.
		handler.postDelayed(new NewsLoadMoreTask(this), 200L);
	}
	
	@Override
	public void onRefresh() {
		// Refresh restarts from the first page with an empty time before the delayed reload, using
		// the same 200 ms delay as load-more.
		pageIndex = 1;
		lastTime="";
		handler.postDelayed(new  Runnable() {
			@Override
			public void run() {
				loadNews();
			}
		}, 200L);
	}

}
