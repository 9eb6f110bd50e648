/*
 * Receives the results of HistoryScanFragment's requests and updates that fragment's fields and
 * its static list state. Code 1 delivers the category list, hands it to RightFragment, makes the
 * first category current and then asks for page 1. Code 3 merges one page of records into
 * historyBoxes and regroups all of them by day for the expandable list. Code 5 empties every list
 * after a clear. Each result first cancels the loading dialog, and each failure also resets the
 * list state and shows the message.
 */
package com.taltatia.fragments;

import android.view.View;

import com.taltatia.bean.HistoryBoxInfo;
import com.taltatia.bean.HistoryBoxInfoData;
import com.taltatia.bean.HistoryData;
import com.taltatia.bean.HistoryOneDayInfo;
import com.taltatia.bean.VideoCourseClassifyData;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles the requests of HistoryScanFragment: 1 is categories, 3 is a page of history records,
 * grouped here by day of play, and 5 clears all records.
 */
final class HistoryScanCallback implements ResultCallback {
    /**
     * The fragment whose fields this callback reads and replaces; after categories arrive, its
     * loadPage is called again.
     */
    final HistoryScanFragment fragment;

    HistoryScanCallback(HistoryScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailedResult(int code, String msg) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.cancel();
        }
        HistoryScanFragment.resetListState();
        // A failed category request still shows the clear bar.
        if (code == 1) {
            fragment.clearBar.setVisibility(View.VISIBLE);
        }
        // The next load-more asks for the failed page again.
        if (code == 3 && fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        ToastUtils.showToast(HistoryScanFragment.activity, msg);
    }

    @Override
    public final void onSucceedResult(int code, String json) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.cancel();
        }
        switch (code) {
            case 1:
                VideoCourseClassifyData data = GsonUtil.fromJson(json, VideoCourseClassifyData.class);
                if (data == null) {
                    ToastUtils.showAppToast("请求的课程分类为null");
                    break;
                }
                // Categories are appended to the static classifyList. The entry at index 0 then
                // becomes categoryId.
                HistoryScanFragment.classifyList.addAll(data.Data);
                if (HistoryScanFragment.classifyList.size() > 0) {
                    RightFragment.setHistoryCategories(HistoryScanFragment.classifyList);
                    RightFragment.setCurrentCategoryType(5);
                    RightFragment.setHistorySelectedIndex(HistoryScanFragment.selectedIndex);
                    RightFragment.changeClassify();
                    HistoryScanFragment.categoryId = HistoryScanFragment.classifyList.get(0).CategoryId;
                }
                // Page 1 with an empty keyword is requested even when no categories came back.
                fragment.loadPage("1", "");
                break;
            case 3:
                // The list state is reset before parsing, so it is reset even when the response
                // then proves empty.
                HistoryScanFragment.resetListState();
                HistoryData history = GsonUtil.fromJson(json, HistoryData.class);
                // A missing or empty Data list stops here, leaving historyBoxes, time and the
                // footer unchanged.
                if (history == null || history.Data == null || history.Data.isEmpty()) {
                    ToastUtils.showToast(HistoryScanFragment.activity, "亲~没有符合条件的数据啦");
                    break;
                }
                HistoryBoxInfoData page = history.Data.get(0);
                // The PageCount string is kept in time, which the load-more check reads.
                fragment.time = page.PageCount;
                // An empty InfoList only adds a toast and carries on. On page 1 this clears
                // historyBoxes and shows the empty layout.
                if (page.InfoList.size() == 0) {
                    ToastUtils.showToast(HistoryScanFragment.activity, "亲~没有符合条件的数据啦");
                }
                // Page 1 replaces the records, later pages append; the days are rebuilt from all.
                if (fragment.pageIndex == 1) {
                    fragment.historyBoxes = new ArrayList<HistoryBoxInfo>();
                }
                fragment.historyBoxes.addAll(page.InfoList);
                // The day map and list are rebuilt from scratch on each page. Days keep the order
                // in which their first record appears, and records keep list order. For example,
                // day numbers 20, 20, 19 give two groups: day 20 with two boxes, then day 19 with
                // one.
                fragment.dayMap = new HashMap<Long, HistoryOneDayInfo>();
                fragment.dayList = new ArrayList<HistoryOneDayInfo>();
                for (HistoryBoxInfo box : fragment.historyBoxes) {
                    HistoryOneDayInfo day = fragment.dayMap.get(box.getDayNum());
                    if (day == null) {
                        day = new HistoryOneDayInfo();
                        day.setListHistoryBoxInfo(new ArrayList<HistoryBoxInfo>());
                        fragment.dayMap.put(box.getDayNum(), day);
                        fragment.dayList.add(day);
                    }
                    day.getListHistoryBoxInfo().add(box);
                }
                fragment.adapter.setDays(fragment.dayList);
                fragment.adapter.notifyDataSetChanged();
                // Every group is expanded so the records show without a tap.
                for (int i = 0; i < fragment.dayList.size(); i++) {
                    HistoryScanFragment.listView.expandGroup(i);
                }
                fragment.emptyLayout.setVisibility(fragment.dayList.size() > 0 ? View.GONE : View.VISIBLE);
                // Load-more stays on until the last page, e.g. page 1 of 1 turns it off.
                HistoryScanFragment.listView.setFooterEnabled(PageUtil.toInt(fragment.time) != 0
                        && fragment.pageIndex != PageUtil.toInt(fragment.time));
                break;
            case 5:
                if (fragment.clearDialog != null) {
                    fragment.clearDialog.cancel();
                }
                // Only the in-memory lists are emptied. dayMap is cleared alongside dayList
                // because case 3 creates both together.
                fragment.historyBoxes.clear();
                if (fragment.dayList != null) {
                    fragment.dayMap.clear();
                    fragment.dayList.clear();
                    fragment.adapter.notifyDataSetChanged();
                }
                // The empty layout is shown after a clear whatever the lists held.
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
