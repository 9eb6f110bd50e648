/*
 * Callback for the history screen's requests: code 1 is the category list, code 3 a page of
 * history boxes and code 4 a delete. Categories are appended to the static classifyList and handed
 * to RightFragment as type 5, the first one is made current, and page 1 is requested. A page
 * result replaces the boxes on page 1 or appends to them on later pages, and sets the load-more
 * footer from PageCount. A delete result resets the scroll of the row view recorded in totalCount.
 */
package com.taltatia.fragments;

import android.view.View;

import com.taltatia.adapter.HistoryBoxAdapter;
import com.taltatia.bean.HistoryBoxInfo;
import com.taltatia.bean.HistoryBoxInfoData;
import com.taltatia.bean.HistoryData;
import com.taltatia.bean.VideoCourseClassifyData;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class HistoryResultListener implements ResultCallback {
    final HistoryFragment fragment;

    HistoryResultListener(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public final void onFailedResult(int code, String t) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.cancel();
        }
        HistoryFragment.resetListState();
        switch (code) {
            // A failed category request shows the tip layout.
            case 1:
                fragment.tipLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                HistoryFragment.resetListState();
                // The next load-more asks for the failed page again.
                if (fragment.pageIndex > 1) {
                    fragment.pageIndex--;
                }
                break;
            case 4:
                // A failed delete is told too, as its row has already gone from the list.
                break;
        }
        // Every failure code, including codes not listed above, shows the message as a toast.
        ToastUtils.showToast(HistoryFragment.activity, t);
    }

    @Override
    public final void onSucceedResult(int code, String json) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.cancel();
        }

        switch (code) {
            case 1:
                VideoCourseClassifyData data = GsonUtil.fromJson(json, VideoCourseClassifyData.class);
                // An empty Data list still requests page 1; only a null parse result leads to the
                // toast.
                if (data != null) {
                    HistoryFragment.classifyList.addAll(data.Data);
                    if (HistoryFragment.classifyList != null && HistoryFragment.classifyList.size() > 0) {
                        RightFragment.setHistoryCategories(HistoryFragment.classifyList);
                        RightFragment.setCurrentCategoryType(5);
                        RightFragment.setHistorySelectedIndex(HistoryFragment.selectedIndex);
                        RightFragment.changeClassify();
                        HistoryFragment.categoryId = HistoryFragment.classifyList.get(0).CategoryId;
                    }
                    // Page 1 is requested even when no category came back, and categoryId is then
                    // left unchanged.
                    fragment.loadPage("1", "");
                    break;
                }
                ToastUtils.showAppToast("请求的课程分类为null");
                break;
            case 3:
                // The list state is reset before parsing, so it is also reset when the response
                // turns out empty.
                HistoryFragment.resetListState();
                HistoryBoxInfoData boxInfoData;
                HistoryData historyData = GsonUtil.fromJson(json, HistoryData.class);
                // A null parse result, a null Data or an empty Data list leaves the list and the
                // footer unchanged.
                if (historyData == null || historyData.Data == null || historyData.Data.size() == 0) {
                    break;
                }
                boxInfoData = historyData.Data.get(0);
                ArrayList<HistoryBoxInfo> historyBoxes = new ArrayList<HistoryBoxInfo>();
                // PageCount is stored in the field named time and parsed below to decide on the
                // footer.
                fragment.time = boxInfoData.PageCount;
                List<HistoryBoxInfo> historyList = boxInfoData.InfoList;
                int listSize = historyList.size();
                if (listSize == 0) {
                    ToastUtils.showToast(HistoryFragment.activity, "亲~没有符合条件的数据啦");
                    if (fragment.historyBoxes != null && fragment.historyBoxes.size() > 0) {
                        // An empty page 1 swaps in the new empty list and hands it to the adapter,
                        // so the earlier rows disappear.
                        if (fragment.pageIndex == 1) {
                            fragment.historyBoxes = historyBoxes;
                            fragment.adapter.setItems(fragment.historyBoxes);
                        }
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                if (listSize > 0) {
                    for (int i = 0; i < listSize; i++) {
                        HistoryBoxInfo historyBoxInfo = historyList.get(i);
                        // Page 1 fills the new list that replaces historyBoxes, while later pages
                        // append to the existing list.
                        if (fragment.pageIndex == 1) {
                            historyBoxes.add(historyBoxInfo);
                            fragment.historyBoxes = historyBoxes;
                        } else {
                            fragment.historyBoxes.add(historyBoxInfo);
                        }
                    }
                }
                if (fragment.historyBoxes != null && fragment.historyBoxes.size() > 0) {
                    fragment.adapter.setItems(fragment.historyBoxes);
                    fragment.adapter.notifyDataSetChanged();
                }
                // For example, with PageCount "2", page 1 enables the footer and page 2 disables
                // it. A count that parses to 0 also disables it.
                if (PageUtil.toInt(fragment.time) != 0 && fragment.pageIndex != PageUtil.toInt(fragment.time)) {
                    HistoryFragment.listView.setFooterEnabled(true);
                } else {
                    HistoryFragment.listView.setFooterEnabled(false);
                }
                break;
            case 4:
                HistoryBoxAdapter adapter = fragment.adapter;
                // totalCount is the position HistoryItemClickListener stored before asking for the
                // delete, so the same row view is reset.
                HistoryBoxAdapter.resetScroll(DataQueryHolder.indexedViews.get(Integer.valueOf(fragment.totalCount)));
                break;
        }
    }
}
