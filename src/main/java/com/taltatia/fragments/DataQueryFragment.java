/*
 * Shows a pull-to-refresh, swipeable list of downloadable documents that can be filtered to all,
 * downloaded or not-downloaded entries. A finished file opens with a viewer chosen by its
 * extension, and a download can be deleted. Pages are requested through VideoApi and answered via
 * pageCallback. Item lists live in static DataQueryHolder fields and in static fields here
 * (activity, listView, downloadItems), so the latest instance overwrites them. onActivityCreated
 * must run first: it wires the views, pushes the three filter categories to RightFragment, starts
 * a background thread and requests page 1. Broadcast receivers are registered in onResume and
 * released in onPause, and onDestroy clears the shared task and button collections.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltatia.R;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.adapter.DataQueryAdapter;
import com.taltatia.adapter.ItemActionListener;
import com.taltatia.bean.DataQueryBoxDao;
import com.taltatia.bean.DataQueryItemInfo;
import com.taltatia.bean.VideoCourseClassify;
import com.taltatia.download.FileOpenUtils;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.DownloadTask;
import com.taltatia.listener.RequestParams;
import com.taltatia.listener.ResultCallback;
import com.taltatia.listener.VideoApi;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.slidingmenu.widget.SlidingMenu;
import com.taltatia.ui.widget.PullListScrollListener;
import com.taltatia.ui.widget.SwipeListView;
import com.taltatia.ui.widget.SwipePullRefreshListView;
import com.taltatia.ui.widget.XScrollListener;
import com.taltatia.ui.widget.waitdialog.WaitingDialog;
import com.testin.agent.TestinAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataQueryFragment extends BaseFragment implements View.OnClickListener, ItemActionListener, PullListScrollListener, XScrollListener {
    /**
     * Static and set in onActivityCreated; it hides BaseFragment's instance field of the same
     * name, so both end up assigned, and the static helpers use this one.
     */
    static SlidingActivity activity;
    /**
     * Created empty in onActivityCreated, read by syncDownloadItems and cleared in onDestroy.
     */
    static List<DataQueryItemInfo> downloadItems;
    /**
     * Index that applyFilter passes to RightFragment as the selected download category.
     */
    static int filterMode;
    /**
     * Static so the static helpers can reach it; it always refers to the list found by the most
     * recent onActivityCreated.
     */
    static SwipePullRefreshListView listView;
    /**
     * Refilled in onActivityCreated with ids "0", "1" and "2", which line up with the load modes
     * 0, 1 and 2.
     */
    private static ArrayList<VideoCourseClassify> categories = new ArrayList();
    private static String categoryId = "0";
    DataQueryAdapter adapter;
    private BroadcastReceiver clearReceiver;
    DataQueryBoxDao dao = null;
    RelativeLayout emptyLayout;
    private LinearLayout emptyContainer;
    private ImageView firstIcon;
    private Handler handler;
    boolean hasMore = true;
    List<DataQueryItemInfo> items;
    private final int modeAll = 0;
    private final int modeDownloaded = 1;
    private final int modeUndownloaded = 2;
    /**
     * Holds 0 (all), 1 (downloaded) or 2 (not downloaded). Only mode 0 makes onRefresh and
     * onLoadMore fetch from the server.
     */
    int loadMode = 0;
    /**
     * onRefresh and resetPageNumber set this back to 1; applyLoadMode compares it with
     * totalCountText.
     */
    int pageNumber = 1;
    /**
     * Built with this fragment and receives the results of every loadVideoPage request.
     */
    ResultCallback pageCallback = new DataQueryResultListener(this);
    RelativeLayout retryLayout;
    private BroadcastReceiver refreshReceiver;
    private ImageView secondIcon;
    String searchKeyword = "";
    String totalCountText;
    private RelativeLayout titleBar;
    private TextView titleText;

    /**
     * Created and shown only on the first loadVideoPage call while null; onRefresh and onLoadMore
     * cancel it in the filtered modes.
     */
    WaitingDialog waitingDialog;

    /**
     * Each receiver is created once per instance, so onResume and onPause register and unregister
     * the same objects.
     */
    public DataQueryFragment() {
        this.clearReceiver = new DataQueryClearReceiver(this);
        this.refreshReceiver = new DataQueryResetReceiver(this);
    }

    /**
     * Searches pendingItems for the entry with this attachid and state 3, builds its path as
     * download dir + fileName + attachid + extension, and starts the matching viewer. Example:
     * fileName "report", id "42", extension ".PDF" gives dir + "report42.PDF" and the PDF intent.
     * If no entry matches, or the list is empty, a "not finished downloading" toast is shown.
     */
    @Override
    public final void openDownloadedFile(String id) {
        if (DataQueryHolder.pendingItems == null || DataQueryHolder.pendingItems.size() <= 0) {
            ToastUtils.showToast(activity, "亲，还木有下载完呢，不能打开");
            return;
        }
        for (DataQueryItemInfo item : DataQueryHolder.pendingItems) {
            int downloadState = item.getDownloadState();
            String attachId = item.getAttachid();
            // State 3 is the same value the downloaded filter in applyLoadMode keeps.
            if (downloadState == 3 && id.equals(attachId)) {
                String fileType = "";
                try {
                    String fileName = item.getFileName();
                    String fileExt = item.getFilepath();
                    fileType = FileOpenUtils.getExtension(fileExt);
                    // The fileExt variable is reused here to hold the download directory.
                    fileExt = StoragePaths.getDownloadDir();
                    String filePath = fileExt + fileName + attachId + fileType;
                    // Matching ignores case; ".doc"/".docx", ".xls"/".xlsx" and ".ppt"/".pptx" share
                    // an intent, and other types get the generic one.
                    Intent intent = fileType.equalsIgnoreCase(".pdf") ? FileOpenUtils.getPdfIntent(filePath, activity) : fileType.matches("(?i)\\.docx?") ? FileOpenUtils.getWordIntent(filePath) : fileType.equalsIgnoreCase(".txt") ? FileOpenUtils.getTextIntent(filePath) : fileType.matches("(?i)\\.xlsx?") ? FileOpenUtils.getExcelIntent(filePath) : fileType.matches("(?i)\\.pptx?") ? FileOpenUtils.getPptIntent(filePath) : FileOpenUtils.getGenericIntent(filePath);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // Any failure, including no app able to handle the intent, ends here.
                    // substring(1) drops the leading dot from the extension, and an empty type
                    // adds nothing to the message.
                    Toast.makeText(activity, "您手机未安装相应的阅读软件，请先下载可解析" + (fileType.length() > 0 ? fileType.substring(1) : "") + "的软件", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // Reached when no entry has both this id and state 3.
        ToastUtils.showToast(activity, "亲，还木有下载完呢，不能打开");
    }

    /**
     * Acts only when categories is non-empty, that is after onActivityCreated has filled it. It
     * then selects category type 3 with filterMode as the chosen index and refreshes the panel.
     */
    public static void applyFilter() {
        if (categories != null && categories.size() > 0) {
            RightFragment.setDownloadCategories(categories);
            RightFragment.setCurrentCategoryType(3);
            RightFragment.setDownloadSelectedIndex(filterMode);
            RightFragment.changeClassify();
        }
    }

    public static void setFilterMode(int mode) {
        filterMode = mode;
    }

    // Rebuilds the visible list from the holder's items for the given mode (0 all, 1 downloaded, 2 not downloaded)
    static void applyLoadMode(DataQueryFragment fragment, int mode) {
        if (fragment.items != null && fragment.items.size() > 0) {
            fragment.items.clear();
        }
        // Clears the shared record of swiped rows, so no row stays open across a rebuild.
        SwipeListView.swipedViews.clear();
        switch (mode) {
            case 0:
                listView.setHeaderVisible(true);
                // The footer stays on while more pages remain. Example: total "5" with page 2
                // enables it; page 5, or a total that toInt turns into 0, disables it.
                if (PageUtil.toInt(fragment.totalCountText) != 0 && fragment.pageNumber != PageUtil.toInt(fragment.totalCountText)) {
                    listView.setFooterEnabled(true);
                } else {
                    listView.setFooterEnabled(false);
                }
                // Only mode 0 restores the header and the refresh listener; modes 1 and 2 leave
                // them as they were.
                listView.setRefreshListener(fragment);
                listView.pullHeader(0.0F);
                for (DataQueryItemInfo item : DataQueryHolder.pendingItems) {
                    fragment.items.add(item);
                }
                fragment.loadMode = 0;
                break;
            case 1:
                for (DataQueryItemInfo item : DataQueryHolder.pendingItems) {
                    if (item.getDownloadState().intValue() == 3) {
                        fragment.items.add(item);
                    }
                }
                // loadMode changes only when the filter finds something. An empty result keeps the
                // previous mode, so refresh may still fetch from the server while the list shows
                // nothing.
                if (fragment.items != null && fragment.items.size() > 0) {
                    fragment.loadMode = 1;
                }
                listView.pullHeader(0.0F);
                break;
            case 2:
                for (DataQueryItemInfo item : DataQueryHolder.pendingItems) {
                    if (item.getDownloadState().intValue() != 3) {
                        fragment.items.add(item);
                    }
                }
                if (fragment.items != null && fragment.items.size() > 0) {
                    fragment.loadMode = 2;
                }
                listView.pullHeader(0.0F);
                break;
            default:
                break;
        }
    }

    public final void loadVideoPage(String index, String searchText) {
        // Later calls leave an existing dialog alone and do not show it again.
        if (this.waitingDialog == null) {
            this.waitingDialog = new WaitingDialog(activity);
            this.waitingDialog.show();
        }
        VideoApi videoApi = new VideoApi(activity);
        RequestParams params = new RequestParams(0);
        params.put("userId", SettingsPrefs.getString("USER_ID"));
        params.put("pageIndex", index);
        params.put("pageSize", Integer.valueOf(10));
        params.put("sourceId", "2");
        params.put("time", searchText);
        // Sends userId, the page index, a page size of 10, source "2" and searchText under the
        // "time" key; the reply arrives through pageCallback.
        VideoApi.request(params, this.pageCallback);
    }

    /**
     * Acts on the first allItems entry with this attachid and then returns. If no entry matches,
     * nothing happens.
     */
    protected final void deleteDownload(String attachId) {
        for (DataQueryItemInfo item : DataQueryHolder.allItems) {
            if (!attachId.equals(item.getAttachid())) {
                continue;
            }
            if (attachId != null) {
                // Cancels any download task for this id and drops it from downloadTasks before the
                // file is removed.
                DownloadTask task = DataQueryHolder.downloadTasks.get(attachId);
                if (task != null) {
                    task.cancel();
                    DataQueryHolder.downloadTasks.remove(attachId);
                }
            } else if (!(DataQueryHolder.downloadTasks == null || DataQueryHolder.downloadTasks.size() == 0 || this.items == null || this.items.size() == 0)) {
                for (DataQueryItemInfo itemInfo : this.items) {
                    String id = itemInfo.getAttachid();
                    DownloadTask task2 = DataQueryHolder.downloadTasks.get(id);
                    if (task2 != null) {
                        task2.cancel();
                        DataQueryHolder.downloadTasks.remove(id);
                    }
                }
            }
            String attachId2 = item.getAttachid();
            if (item.getDownloadState().intValue() == 3) {
                resetDownloadState(attachId2, DataQueryHolder.downloadedItems);
                if (this.loadMode == 1) {
                    // Removing from allItems inside the for-each is followed by the return below,
                    // so the loop never advances after the change.
                    DataQueryHolder.allItems.remove(item);
                }
            } else {
                resetDownloadState(attachId2, DataQueryHolder.notDownloadedItems);
            }
            resetDownloadState(attachId2, DataQueryHolder.pendingItems);
            resetDownloadState(attachId2, DataQueryHolder.allItems);
            String fileName = item.getFileName();
            String fileTmp = item.getFilepath();
            String fileType = FileOpenUtils.getExtension(fileTmp);
            // Uses the same path rule as openDownloadedFile.
            String filePath = StoragePaths.getDownloadDir() + fileName + attachId2 + fileType;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            item.setDownloadAllSize(Long.valueOf(0));
            item.setDownloadedSize(Long.valueOf(0));
            item.setDownloadState(Integer.valueOf(0));
            item.setImage("");
            // Saves the cleared record. dao is created in syncDownloadItems and set to null in
            // onDestroy.
            this.dao.update(item);
            return;
        }
    }

    /**
     * listView must already be set. Ignoring it lets horizontal swipes on rows go to the list
     * rather than the menu.
     */
    public static void setupSlidingMenu(SlidingMenu menu) {
        menu.setMode(2);
        menu.setTouchModeAbove(0);
        menu.addIgnoredView(listView);
    }

    /**
     * Zeroes the sizes and state of the first entry with this attachid only; the list is left
     * unchanged if none matches.
     */
    private static void resetDownloadState(String attachId, List<DataQueryItemInfo> list) {
        for (DataQueryItemInfo item : list) {
            if (attachId.equals(item.getAttachid())) {
                item.setDownloadAllSize(Long.valueOf(0));
                item.setDownloadedSize(Long.valueOf(0));
                item.setDownloadState(Integer.valueOf(0));
                return;
            }
        }
    }

    public static void setCategoryId(String type) {
        categoryId = type;
    }

    // Stores new items in the database and fills the list, preferring stored records for files already on disk
    static void syncDownloadItems(DataQueryFragment fragment) {
        fragment.dao = new DataQueryBoxDao(activity);
        fragment.items.clear();
        if (downloadItems != null && downloadItems.size() > 0) {
            for (DataQueryItemInfo item : downloadItems) {
                String attachId = item.getAttachid();
                String fileName = item.getFileName();
                String fileTmp = item.getFilepath();
                String fileType = FileOpenUtils.getExtension(fileTmp);
                // An attachid unknown to the database is inserted and always listed, even in mode
                // 1.
                if (fragment.dao.queryDataByAttachid(attachId) == null) {
                    fragment.dao.insert(item);
                    fragment.items.add(item);
                    continue;
                }
                String filePath = StoragePaths.getDownloadDir() + fileName + attachId + fileType;
                // If the file is on disk, the stored record and its progress replace the server
                // copy. Otherwise the server copy overwrites the stored record.
                if (new File(filePath).exists()) {
                    item = fragment.dao.queryDataByAttachid(attachId);
                } else {
                    fragment.dao.update(item);
                }
                // In downloaded mode, items already in the database are not added here.
                if (fragment.loadMode != 1) {
                    fragment.items.add(item);
                }
            }
        }
    }

    static void finishRefresh() {
        listView.onRefreshComplete();
        listView.onNoMoreData();
    }

    /**
     * Returns the new value, 1, so the caller can use it directly.
     */
    static int resetPageNumber(DataQueryFragment fragment) {
        fragment.pageNumber = 1;
        return 1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (SlidingActivity) getActivity();
        // Publishes this instance through the holder for code elsewhere to reach.
        DataQueryHolder.dataQueryFragment = this;
        this.items = new ArrayList();
        downloadItems = new ArrayList();
        categories.clear();
        VideoCourseClassify allCat = new VideoCourseClassify();
        allCat.CategoryId = "0";
        allCat.CategoryName = "全部";
        categories.add(allCat);
        VideoCourseClassify downloadedCat = new VideoCourseClassify();
        downloadedCat.CategoryId = "1";
        downloadedCat.CategoryName = "已下载";
        categories.add(downloadedCat);
        VideoCourseClassify notDownloadCat = new VideoCourseClassify();
        notDownloadCat.CategoryId = "2";
        notDownloadCat.CategoryName = "未下载";
        categories.add(notDownloadCat);
        RightFragment.setDownloadCategories(categories);
        RightFragment.setCurrentCategoryType(3);
        // Resets RightFragment's selection before changeClassify redraws it with the three
        // categories.
        RightFragment.resetDownloadIndex();
        RightFragment.changeClassify();
        this.retryLayout = (RelativeLayout) activity.findViewById(R.id.retry_coursequeue_layout);
        ((Button) this.retryLayout.findViewById(R.id.id_button_retry)).setOnClickListener(this);
        this.titleBar = (RelativeLayout) activity.findViewById(R.id.mybasetitle);
        this.titleText = (TextView) this.titleBar.findViewById(R.id.framebase_title);
        this.secondIcon = (ImageView) this.titleBar.findViewById(R.id.addtv);
        this.firstIcon = (ImageView) this.titleBar.findViewById(R.id.back_ll_btn);
        ((FrameLayout) this.titleBar.findViewById(R.id.id_sliding_menu_left_button)).setOnClickListener(this);
        ((FrameLayout) this.titleBar.findViewById(R.id.id_sliding_menu_right_button)).setOnClickListener(this);
        this.emptyLayout = (RelativeLayout) activity.findViewById(R.id.list_empty_layout);
        this.emptyContainer = (LinearLayout) this.emptyLayout.findViewById(R.id.mheadview);
        // The empty placeholder is shown until data arrives.
        this.emptyLayout.setVisibility(View.VISIBLE);
        ((TextView) this.emptyContainer.findViewById(R.id.list_empty_tip)).setText("还木有加载出来数据呀！");
        listView = (SwipePullRefreshListView) activity.findViewById(R.id.pullListView);
        this.adapter = new DataQueryAdapter(activity, listView, listView.getBackWidth(), new DataQueryDeleteListener(this));
        this.adapter.setActivity(activity);
        listView.limit();
        listView.setFooterEnabled(false);
        listView.setHeaderVisible(true);
        listView.setRefreshListener(this);
        listView.setOnScrollListener(this);
        this.adapter.setItemActionListener(this);
        // The background thread starts before the first page request is sent.
        new Thread(new DataQueryDeleteRunnable(this)).start();
        loadVideoPage("1", "");
        listView.setAdapter(this.adapter);
        this.handler = new Handler();
        this.firstIcon.setImageResource(R.drawable.framebase_back);
        this.secondIcon.setVisibility(View.VISIBLE);
        this.secondIcon.setImageResource(R.drawable.sideslip);
        this.titleText.setText(activity.getResources().getString(R.string.my_index_mycourse_downloaditems));
        // Repeats setupSlidingMenu's touch settings, without changing the menu mode.
        activity.getSlidingMenu().setTouchModeAbove(0);
        activity.getSlidingMenu().addIgnoredView(listView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_sliding_menu_left_button:
                activity.toggleSlidingMenu();
                return;
            case R.id.id_sliding_menu_right_button:
                activity.showSlidingMenu();
                return;
            // Retry asks for page 1 again and hides the retry panel.
            case R.id.id_button_retry:
                loadVideoPage("1", "");
                this.retryLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and without calling super, so BaseFragment's onCreateView log
        // line does not appear.
        return inflater.inflate(R.layout.fragment_baseinfo_downloaed, null);
    }

    @Override
    public void onDestroy() {
        // Empties the static task, button and queue collections that DataQueryHolder and
        // DownloadTask share across instances.
        DataQueryHolder.downloadTasks.clear();
        DataQueryHolder.documentDownloadButtons.clear();
        DataQueryHolder.documentResumeButtons.clear();
        DataQueryHolder.documentOpenButtons.clear();
        DataQueryHolder.documentPauseButtons.clear();
        DownloadTask.runningTasks.clear();
        DownloadTask.pendingTasks.clear();
        DownloadTask.completedTasks.clear();
        downloadItems.clear();
        this.dao = null;
        super.onDestroy();
    }

    /**
     * In mode 0 a load-more task is posted after 200 ms. Filtered modes only dismiss the dialog
     * and end the footer, because their rows come from local lists.
     */
    @Override
    public void onLoadMore() {
        if (this.loadMode == 0) {
            this.handler.postDelayed(new DataQueryLoadMoreTask(this), 200);
            return;
        }
        if (this.waitingDialog != null) {
            this.waitingDialog.cancel();
        }
        finishRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These calls pair with the registrations in onResume; each receiver is registered again
        // there before it is used.
        activity.unregisterReceiver(this.clearReceiver);
        activity.unregisterReceiver(this.refreshReceiver);
        com.b.a.f.b("DataQueryFragment");
        com.b.a.f.a(activity);
    }

    @Override
    public void onRefresh() {
        // The page resets in every mode, not only when a server refresh follows.
        this.pageNumber = 1;
        if (this.loadMode == 0) {
            this.handler.postDelayed(new DataQueryRefreshTask(this), 200);
            return;
        }
        if (this.waitingDialog != null) {
            this.waitingDialog.cancel();
        }
        finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.b.a.f.a("DataQueryFragment");
        com.b.a.f.b(activity);
        TestinAgent.onResume(activity);
        IntentFilter clearFilter = new IntentFilter("broadcast.clear.data");
        // Priority 1000 places these receivers early when an ordered broadcast is sent.
        clearFilter.setPriority(1000);
        activity.registerReceiver(this.clearReceiver, clearFilter);
        IntentFilter refreshFilter = new IntentFilter("broadcast.refresh.data.download");
        refreshFilter.setPriority(1000);
        activity.registerReceiver(this.refreshReceiver, refreshFilter);
        // Refetches page 1 only when allItems exists and is empty.
        if (DataQueryHolder.allItems != null && DataQueryHolder.allItems.size() == 0) {
            loadVideoPage("1", "");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Triggers loadMore when the footer is enabled, canLoadMore is false, scrolling has
        // stopped and the last row is visible. Example: with 20 rows, the last visible position
        // must be 19.
        if (listView.footerEnabled && !listView.canLoadMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            listView.loadMore();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TestinAgent.onStop(activity);
    }

    @Override
    public void onXScrolling(View view) {
    }

    /**
     * Passes the id to the adapter's static refreshItem.
     */
    public final void refreshItem(String attachId) {
        DataQueryAdapter.refreshItem(attachId);
    }
}
