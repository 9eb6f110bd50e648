/*
 * Screen that lists the user's collected video courses in a pull-to-refresh list with swipeable
 * rows. loadCollects requests one page of 10 using pageIndex and lastTime, and
 * VideoCollectResultListener receives the reply. Refresh and load-more are both deferred by
 * posting tasks on handler. cancelCollect sends an un-collect request for one collectList entry,
 * and tapping a row opens VideoCourseDetailActivity with that entry's data. List-view rows are
 * offset by one from collectList because of the refresh header.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.ClassHourItemInfo;
import com.taltatia.listener.CourseRequests;
import com.taltatia.listener.RequestParams;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.PullRefreshListener;
import com.taltatia.ui.widget.SwipeListListener;
import com.taltatia.ui.widget.SwipePullRefreshListView;
import com.taltatia.ui.widget.XScrollListener;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PageUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoCollectActivity extends BaseActivity
    implements View.OnClickListener, AdapterView.OnItemClickListener, PullRefreshListener, XScrollListener, SwipeListListener
{
  SwipePullRefreshListView listView;
  com.taltatia.adapter.ClassHourAdapter adapter;
  private Handler handler;
  /**
   * Header pull distance in dp, converted to pixels in onCreate.
   */
  private int paddingDp = 85;
  /**
   * Backing data for the rows; list-view row n corresponds to index n - 1 here.
   */
  List<ClassHourItemInfo> collectList = new ArrayList<>();
  /**
   * Starts at 1, with lastTime empty; both values are sent with every collect-list request.
   */
  int pageIndex = 1;
  String lastTime = "";
  LinearLayout emptyLayout;
  String selectedId;
  com.taltatia.listener.ResultCallback callback = new VideoCollectResultListener(this);

  /**
   * Static so other classes in the package can end the refresh state and mark the list as having
   * no more data.
   */
  static void stopListLoading(VideoCollectActivity activity)
  {
    activity.listView.onRefreshComplete();
    activity.listView.onNoMoreData();
  }

  /**
   * Sets the page back to 1 and returns that same value.
   */
  static int resetPageIndex(VideoCollectActivity activity)
  {
    activity.pageIndex = 1;
    return 1;
  }

  public final void loadCollects()
  {
    new CourseRequests(this);
    RequestParams loadCollectPars = new RequestParams(0);
    loadCollectPars.put("userId", SettingsPrefs.getString("USER_ID"));
    loadCollectPars.put("pageIndex", Integer.valueOf(this.pageIndex));
    loadCollectPars.put("pageSize", Integer.valueOf(10));
    loadCollectPars.put("time", this.lastTime);
    CourseRequests.getCollectList(loadCollectPars, this.callback);
  }

  /**
   * Does nothing on a null or empty list. Otherwise, position indexes collectList directly rather
   * than a list-view row, and the reply goes to a separate EmptyVideoCollectResultListener instead
   * of callback.
   */
  public final void cancelCollect(int position)
  {
    if ((this.collectList == null) || (this.collectList.size() == 0)) {
      return;
    }
    new CourseRequests(this);
    RequestParams cancelCollectPars = new RequestParams(12);
    cancelCollectPars.put("userId", SettingsPrefs.getString("USER_ID"));
    cancelCollectPars.put("courseBoxId", this.collectList.get(position).CourseBoxId);
    cancelCollectPars.put("courseId", this.collectList.get(position).CourseId);
    cancelCollectPars.put("isCollect", ClassHourItemInfo.IS_NO_COLLECT);
    CourseRequests.collectCourse(cancelCollectPars, new EmptyVideoCollectResultListener(this));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    // Checked before every touch is dispatched: swipe-back mode is set to 0 while a row is swiped
    // open and to 2 otherwise, so the mode always matches the current row state.
    if (this.listView.opened)
      this.swipeBack.setSwipeMode(0);
    else {
      this.swipeBack.setSwipeMode(2);
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId()) {
    case com.taltatia.R.id.left_button:
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.video_collect, canSwipeBack);

    titleBarNextAndBack();
    this.titleBar.setRightVisible(false);
    this.titleBar.setTitle("我的收藏");
    this.titleBar.updateViews();
    this.listView = ((SwipePullRefreshListView)findViewById(R.id.lv_video_collect));
    this.listView.pullHeader(AppUtils.dpToPx(this, this.paddingDp));
    this.adapter = new com.taltatia.adapter.ClassHourAdapter(this, this.listView, this.listView.getBackWidth(), new VideoCollectItemListener(this));
    this.adapter.setActivity(this);
    // The load-more footer starts disabled, so onScrollStateChanged does not call loadMore until
    // the footer is enabled.
    this.listView.setFooterEnabled(false);
    this.listView.setHeaderVisible(true);
    this.listView.setRefreshListener(this);
    this.listView.setOnScrollListener(this);
    this.listView.setOnItemClickListener(this);
    this.listView.setAdapter(this.adapter);
    this.emptyLayout = ((LinearLayout)findViewById(R.id.ll_empty));
    TextView emptyText = (TextView)this.emptyLayout.findViewById(R.id.tv_empty);
    emptyText.setText("木有收藏的视频");
    // handler must exist before any refresh or load-more task is posted; the first page is
    // requested right after.
    this.handler = new Handler();

    loadCollects();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int rowPosition, long id)
  {
    // Rapid repeat taps are dropped before any index is computed.
    if (AppUtils.isDoubleClick()) {
      return;
    }

    // 第0项为下拉刷新头部
    if (rowPosition == 0) {
      return;
    }

    // Shift past the header: row 3 maps to collectList index 2.
    int position = rowPosition - 1;

    Intent intent = new Intent(this, VideoCourseDetailActivity.class);
    intent.putExtra("CourseBoxId", this.collectList.get(position).CourseBoxId);
    intent.putExtra("CourseBoxName", this.collectList.get(position).CourseName);
    intent.putExtra("CourseId", this.collectList.get(position).CourseId);
    intent.putExtra("isCollect", this.collectList.get(position).IsCollect);
    intent.putExtra("video_course_details_from", 3);
    // CollectDate is parsed to a long and formatted as a day, then sent on as PublishDate.
    intent.putExtra("PublishDate", AppUtils.formatDay(PageUtil.parseLong(this.collectList.get(position).CollectDate)));
    startActivity(intent);
  }

  @Override
  public void onLoadMore()
  {
    // Load-more and refresh both wait 200 ms on handler before their task runs.
    this.handler.postDelayed(new VideoCollectLoadMoreTask(this), 200L);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    com.b.a.f.b("VideoCollectActivity");
  }

  @Override
  public void onRefresh()
  {
    this.handler.postDelayed(new VideoCollectRefreshTask(this), 200L);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    com.b.a.f.a("VideoCollectActivity");
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Loads more only when the footer is enabled, the list's canLoadMore flag is false, scrolling
    // has stopped and the last item is visible. For example, with a count of 11 the last visible
    // position must be 10.
    if ((this.listView.footerEnabled) && (!this.listView.canLoadMore) && 
      (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (view.getLastVisiblePosition() == view.getCount() - 1))
      this.listView.loadMore();
  }

  @Override
  public void onXScrolling(View view)
  {
  }
}
