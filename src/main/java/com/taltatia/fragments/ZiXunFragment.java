/*
 * Shows a news list whose header row is a swipeable banner, and loads both the banner and the list
 * through InfoApiClient into one responseListener. onActivityCreated binds the title bar, the
 * empty hint and the pull-to-refresh list, adds the banner header, and then calls loadFirstPage.
 * loadFirstPage requests four banner items and the current page of list items. showBanner fills
 * the pager and builds one indicator dot per banner item, and onPageSelected moves the highlight
 * between dots. Banner auto-scroll is posted on autoScrollHandler in onResume and removed in
 * onPause; refresh and load-more post runnables after 200 ms.
 */
package com.taltatia.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.sdk.StatisticsAgent;
import com.taltatia.R;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.activity.ZiXunDetailsActivity;
import com.taltatia.adapter.ZiXunADViewPagerAdapter;
import com.taltatia.adapter.ZiXunItemAdapter;
import com.taltatia.bean.ZiXunItemInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.InfoApiClient;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.slidingmenu.widget.SlidingMenu;
import com.taltatia.ui.widget.PullListScrollListener;
import com.taltatia.ui.widget.PullRefreshListView;
import com.taltatia.ui.widget.XScrollListener;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.testin.agent.TestinAgent;

import java.util.ArrayList;
import java.util.List;

public class ZiXunFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
		View.OnClickListener, AdapterView.OnItemClickListener, PullListScrollListener, XScrollListener {

	/**
	 * Static and shared by every instance; onActivityCreated sets it, and requests, dialogs and
	 * intents all use it.
	 */
	static SlidingActivity activity;
	PullRefreshListView listView;
	RelativeLayout emptyLayout;
	WaitingDialog waitingDialog;
	private RelativeLayout titleBar;
	private ImageView rightIcon;
	private ImageView leftIcon;
	private TextView titleText;
	private LayoutInflater inflater;
	private Handler handler;
	private View headerView;
	ViewPager bannerPager;
	private ViewGroup indicatorContainer;
	/**
	 * One dot per banner item, rebuilt by showBanner; onPageSelected indexes it by position modulo
	 * bannerItems.size().
	 */
	private ImageView[] indicators = null;
	private ImageView indicator = null;
	List<ZiXunItemInfo> bannerItems = new ArrayList<ZiXunItemInfo>();
	/**
	 * The list given to the adapter's setItems; item i appears at list position i + 2.
	 */
	List<ZiXunItemInfo> listItems = new ArrayList<ZiXunItemInfo>();
	ZiXunItemAdapter adapter;
	private ZiXunADViewPagerAdapter bannerAdapter;
	/**
	 * loadItemsPage sends pageNumber and time as they stand, and resetPageNumber sets pageNumber
	 * back to 1.
	 */
	int pageNumber = 1;
	String time = "";
	String requestTime;
	/**
	 * While true, onResume posts autoScrollTask.
	 */
	boolean autoScroll = true;
	ResultCallback responseListener = new ZiXunCallback(this);
	Handler autoScrollHandler = new Handler();
	Runnable autoScrollTask = new ZiXunAutoScrollRunnable(this);
	
	public static void setupSlidingMenu(SlidingMenu menu) {
		menu.setMode(0);
		menu.showContent();
		menu.setTouchModeAbove(1);
	}
	
	public static void releaseBanner() {

    }

	static void stopListLoading(ZiXunFragment fragment) {
		fragment.listView.onRefreshComplete();
		fragment.listView.onNoMoreData();
	}

	/**
	 * Sends the current pageNumber and time with a page size of 10 and the app version, so callers
	 * set those fields before calling; the reply goes to responseListener.
	 */
	final void loadItemsPage() {
		new InfoApiClient(
				ZiXunFragment.activity);
		RequestParams requestParams2 = new RequestParams(2);
		requestParams2.put("pageIndex", pageNumber);
		requestParams2.put("pageSize", "10");
		requestParams2.put("time", time);
		String versionName = AppUtils.getVersionName();
		requestParams2.put("version", versionName);
		InfoApiClient.fetchList(requestParams2, responseListener);
	}

	/**
	 * Resets the fragment to page 1 and returns that same number for the caller to use.
	 */
	static int resetPageNumber(ZiXunFragment fragment) {
		fragment.pageNumber = 1;
		return 1;
	}

	/**
	 * The waiting dialog is shown only on the call that creates it, so later calls fetch without
	 * showing it. The banner request, limited to four items, is sent before loadItemsPage.
	 */
	public final void loadFirstPage() {
		if (waitingDialog == null) {
			waitingDialog = new WaitingDialog(activity);
			waitingDialog.show();
		}
		new InfoApiClient(
				ZiXunFragment.activity);
		RequestParams requestParams1 = new RequestParams(1);
		requestParams1.put("showCount", "4");
		String versionName = AppUtils.getVersionName();
		requestParams1.put("version", versionName);
		InfoApiClient.fetchBanner(requestParams1, responseListener);
		loadItemsPage();
	}

	/**
	 * Each call builds a new adapter over bannerItems. removeAllViews clears the old dots first,
	 * so after the loop the container holds exactly bannerItems.size() dots, for example 4 dots
	 * for 4 items, with dot 0 highlighted. With no items, the array is empty and no dots are
	 * added.
	 */
	public final void showBanner() {
		bannerAdapter = new ZiXunADViewPagerAdapter(activity, bannerItems);
		bannerPager.setAdapter(bannerAdapter);
		bannerAdapter.setClickListener(new ZiXunItemClickListener(this));
		indicators = new ImageView[bannerItems.size()];
		indicatorContainer.removeAllViews();

		for (int i = 0; i < bannerItems.size(); i++) {
			indicator = new ImageView(activity);
			indicator.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			indicators[i] = indicator;

			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.indicator_cur);
			} else {
				indicators[i].setBackgroundResource(R.drawable.indicator);
			}

			indicatorContainer.addView(indicators[i]);
		}

	}

	/**
	 * Returns the field itself, not a copy, so changes made through it are what showBanner and
	 * onPageSelected later read.
	 */
	public final List<ZiXunItemInfo> getBannerItems() {
		return bannerItems;
	}

	public final List<ZiXunItemInfo> getListItems() {
		return listItems;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (SlidingActivity) getActivity();
		titleBar = (RelativeLayout) activity.findViewById(R.id.zixun_title_bar);
		titleText = (TextView) titleBar.findViewById(R.id.header_title);
		leftIcon = (ImageView) titleBar.findViewById(R.id.imageView1);
		rightIcon = (ImageView) titleBar.findViewById(R.id.imageView2);
		((FrameLayout) titleBar.findViewById(R.id.header_leftFrame))
				.setOnClickListener(this);
		FrameLayout rightFrame = (FrameLayout) titleBar
				.findViewById(R.id.header_rightFrame);
		rightFrame.setOnClickListener(this);
		rightFrame.setVisibility(View.INVISIBLE);

		// The inflater service is fetched only once and kept for later calls.
		if (inflater == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		emptyLayout = (RelativeLayout) activity
				.findViewById(R.id.zixun_footer_layout);
		LinearLayout layout = (LinearLayout) emptyLayout
				.findViewById(R.id.empty_hint);
		emptyLayout.setVisibility(View.VISIBLE);
		((TextView) layout.findViewById(R.id.hint_text)).setText("还木有加载出来数据呀！");
		listView = (PullRefreshListView) activity
				.findViewById(R.id.zixun_pull_listview);
		listView.setFooterEnabled(true);
		listView.setHeaderVisible(false);
		headerView = inflater.inflate(R.layout.zixun_header, null);
		bannerPager = (ViewPager) headerView.findViewById(R.id.bannerPager);
		bannerPager
				.setPageTransformer(true, new DepthPageTransformer(this));
		indicatorContainer = (ViewGroup) headerView
				.findViewById(R.id.indicator);
		// The header is added before setAdapter; on older Android versions, adding a header after
		// the adapter is set throws IllegalStateException. This header takes list position 1,
		// after the list's own header at position 0.
		listView.addHeaderView(headerView);
		listView.setOnScrollListener(this);
		adapter = new ZiXunItemAdapter(activity, listView);
		adapter.setActivity(activity);
		adapter.setItems(listItems);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		handler = new Handler();
		bannerPager.setOnTouchListener(new ZiXunTouchListener(this));
		listView.setOnItemClickListener(this);
		bannerPager.setOnPageChangeListener(this);
		rightIcon.setImageResource(R.drawable.actionbar_right);
		leftIcon.setVisibility(View.INVISIBLE);
		leftIcon.setImageResource(R.drawable.actionbar_left);
		titleText.setText(ZiXunFragment.activity.getResources().getString(
				R.string.information));
		// Loading starts only after the list, the adapter and the handler are all in place.
		loadFirstPage();
		activity.getSlidingMenu().addIgnoredView(headerView);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftFrame:
			activity.toggleSlidingMenu();
			break;

		case R.id.header_rightFrame:
			ToastUtils.showToast(activity, "分类");
			break;
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_zixun, null);
		return view;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!AppUtils.isDoubleClick() && position > 1 && position < listItems.size() + 2) {
			// There are two rows before the items: the list's own header and the banner header.
			// Item i therefore sits at position i + 2, and the load-more footer after the last
			// item opens nothing.
			int newPosition = position - 2;
			// With 10 items, positions 2 to 11 open items 0 to 9. The extras carry the item, its
			// index and a fixed 1 under ziXunInFoId.
			Intent intent = new Intent();
			intent.setClass(activity, ZiXunDetailsActivity.class);
			intent.putExtra("ziXunInFo", listItems.get(newPosition));
			intent.putExtra("position", newPosition);
			intent.putExtra("ziXunInFoId", 1);
			startActivity(intent);
		}
	}

	public void onLoadMore() {
		// The next page is deferred 200 ms through ZiXunPageIncrementRunnable; pageNumber is not
		// touched here.
		handler.postDelayed(new ZiXunPageIncrementRunnable(this), 200L);
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * Positions are reduced modulo the banner count, so 4 items and position 6 give dot 2. Each
	 * pass of the loop paints that dot as current and every other dot as plain. indicators must
	 * have been built by showBanner for the same bannerItems. An empty bannerItems skips the
	 * update entirely, which also keeps the modulo from dividing by zero.
	 */
	public void onPageSelected(int position) {
		if (bannerItems.size() > 0) {
			int newPosition = position % bannerItems.size();

			for (int i = 0; i < indicators.length; i++) {
					indicators[newPosition]
							.setBackgroundResource(R.drawable.indicator_cur);

					if (newPosition != i) {
						indicators[i].setBackgroundResource(R.drawable.indicator);
					}
				}
			}
		}

	public void onPause() {
		// Pending auto-scroll runs are removed before pausing, matching the post in onResume, so
		// none stays queued while the screen is paused.
		autoScrollHandler.removeCallbacks(autoScrollTask);
		super.onPause();
		StatisticsAgent.onPageEnd("ZiXunFragment");
		StatisticsAgent.onPause(activity);
	}

	public void onRefresh() {
		// Posts ZiXunRefreshRunnable to run 200 ms later; pageNumber is left unchanged here.
		handler.postDelayed(new ZiXunRefreshRunnable(this), 200L);
	}

	public void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart("ZiXunFragment");
		StatisticsAgent.onResume(activity);
		TestinAgent.onResume(activity);
		// Each resume posts autoScrollTask to run immediately, as long as autoScroll is true.
		if (autoScroll) {
			autoScrollHandler.post(autoScrollTask);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Same load-more test as in VideoCourseFragment, where scrollState 0 is SCROLL_STATE_IDLE;
		// with getCount() 15 the last visible position must be 14.
		if (listView.footerEnabled && !listView.canLoadMore
				&& scrollState == 0
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			listView.loadMore();
		}
	}

	public void onStop() {
		super.onStop();
		TestinAgent.onStop(activity);
	}

	public void onXScrolling(View view) {
	}
	
	/**
	 * Position is the page's offset from the centre. Below -1 and above 1 the page gets alpha 0,
	 * and from -1 to 0 it is drawn unchanged. From 0 to 1 it fades, is shifted back against the
	 * swipe and shrinks from full size to 0.45. ViewHelper applies these changes through the
	 * NineOldAndroids compatibility library.
	 */
	public static class DepthPageTransformer implements ViewPager.PageTransformer {
		final ZiXunFragment fragment;

		public DepthPageTransformer(ZiXunFragment fragment) {
			this.fragment = fragment;
		}

		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();

			if (position < -1F) {
				com.nineoldandroids.view.ViewHelper.setAlpha(view, 0F);
			} else if (position <= 0F) {
				com.nineoldandroids.view.ViewHelper.setAlpha(view, 1F);
				com.nineoldandroids.view.ViewHelper.setTranslationX(view, 0F);
				com.nineoldandroids.view.ViewHelper.setScaleX(view, 1F);
				com.nineoldandroids.view.ViewHelper.setScaleY(view, 1F);
			} else if (position <= 1F) {
				com.nineoldandroids.view.ViewHelper.setAlpha(view, 1F - position);
				// Translating by -position times the width cancels the pager's own slide, so the
				// page stays in place while the next one covers it; a width of 400 at position 0.5
				// gives -200 px.
				com.nineoldandroids.view.ViewHelper.setTranslationX(view, pageWidth * -position);
				// At position 0.5 the scale is 0.45 + 0.55 * 0.5 = 0.725 and the alpha above is
				// 0.5.
				float scaleFactor = 0.45F + 0.55F * (1F - Math.abs(position));
				com.nineoldandroids.view.ViewHelper.setScaleX(view, scaleFactor);
				com.nineoldandroids.view.ViewHelper.setScaleY(view, scaleFactor);
			} else {
				com.nineoldandroids.view.ViewHelper.setAlpha(view, 0F);
			}
		}
	}
}
