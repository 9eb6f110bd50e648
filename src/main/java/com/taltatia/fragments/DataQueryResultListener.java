/*
 * Callback for data query page requests. A failure closes the waiting dialog, shows the retry
 * layout and a toast, and steps pageNumber back. A success with code 0 parses the JSON into
 * DataQueryData and replaces (page 1) or extends (later pages) the static downloadItems list. The
 * fragment then syncs those rows into items, and the DataQueryHolder lists are rebuilt and the
 * load-more footer is set from PageCount. Both paths set hasMore so the next load-more task may
 * run.
 */
package com.taltatia.fragments;

import android.view.View;

import com.taltatia.bean.DataQueryData;
import com.taltatia.bean.DataQueryItemInfo;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.listener.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class DataQueryResultListener implements ResultCallback {
    final DataQueryFragment fragment;

    DataQueryResultListener(DataQueryFragment dataQueryFragment) {
        fragment = dataQueryFragment;
    }

    @Override
    public final void onFailedResult(int code, String t) {
        if (fragment.waitingDialog != null) {
            fragment.waitingDialog.cancel();
        }
        DataQueryFragment.finishRefresh();
        // The empty layout shows only when no rows have been loaded so far, while the retry layout
        // shows on every failure.
        if (DataQueryFragment.downloadItems.size() == 0) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        fragment.retryLayout.setVisibility(View.VISIBLE);
        // The next load-more asks for the failed page again.
        if (fragment.pageNumber > 1) {
            fragment.pageNumber--;
        }
        // Re-enables DataQueryLoadMoreTask, which cleared this flag when it fired.
        fragment.hasMore = true;
        ToastUtils.showToast(DataQueryFragment.activity, t);
    }

    @Override
    public final void onSucceedResult(int code, String json) {
        if (fragment.waitingDialog != null) {
            fragment.waitingDialog.cancel();
        }
        // Only code 0 is handled; any other code only closes the dialog and re-enables hasMore,
        // without ending the refresh.
        switch (code) {
            case 0:
                ArrayList<DataQueryItemInfo> list = new ArrayList<DataQueryItemInfo>();
                DataQueryData data = GsonUtil.fromJson(json, DataQueryData.class);
                // A null parse result or an empty Data list skips all list and footer updates but
                // still ends the refresh.
                if (data != null && data.Data.size() > 0) {
                    // PageCount is kept as text and later parsed with PageUtil.toInt to decide on
                    // the footer.
                    fragment.totalCountText = data.Data.get(0).PageCount;
                    List<DataQueryItemInfo> infoList = data.Data.get(0).InfoList;
                    int infoListSize = infoList.size();
                    if (infoListSize == 0) {
                        ToastUtils.showToast(DataQueryFragment.activity, "亲~没有符合条件的数据啦");
                        // An empty page 1 (e.g. a refresh that finds nothing) drops the earlier rows.
                        if (fragment.pageNumber == 1) {
                            DataQueryFragment.downloadItems = list;
                        }
                    }
                    if (infoListSize > 0) {
                        // On page 1 each item goes into the new list, which replaces
                        // downloadItems; later pages append to the existing downloadItems.
                        for (int i = 0; i < infoListSize; i++) {
                            DataQueryItemInfo item = infoList.get(i);
                            if (fragment.pageNumber == 1) {
                                list.add(item);
                                DataQueryFragment.downloadItems = list;
                            } else {
                                DataQueryFragment.downloadItems.add(item);
                            }
                        }
                        fragment.emptyLayout.setVisibility(View.GONE);
                    }

                    // The holder lists are rebuilt from fragment.items after syncDownloadItems. They are
                    // cleared when items is non-empty or page 1 came back empty, so an empty later
                    // page keeps the previous holder contents.
                    DataQueryFragment.syncDownloadItems(fragment);
                    if (fragment.items != null && (fragment.items.size() > 0 || (fragment.pageNumber == 1 && infoListSize == 0))) {
                        DataQueryHolder.allItems.clear();
                        DataQueryHolder.downloadedItems.clear();
                        DataQueryHolder.notDownloadedItems.clear();
                        DataQueryHolder.pendingItems.clear();
                        for (DataQueryItemInfo itemInfo : fragment.items) {
                            DataQueryHolder.allItems.add(itemInfo);
                            DataQueryHolder.pendingItems.add(itemInfo);
                            // Download state 3 sorts an item into downloadedItems and every other
                            // state into notDownloadedItems, while pendingItems and allItems
                            // receive every item.
                            if (itemInfo.getDownloadState().intValue() == 3) {
                                DataQueryHolder.downloadedItems.add(itemInfo);
                            } else {
                                DataQueryHolder.notDownloadedItems.add(itemInfo);
                            }
                        }
                        fragment.adapter.reloadItems();
                        fragment.adapter.notifyDataSetChanged();
                    }

                    // The footer stays on while more pages remain: with PageCount "5", pages 1 to
                    // 4 enable it and page 5 disables it. A PageCount that parses to 0 disables it
                    // too.
                    if (PageUtil.toInt(fragment.totalCountText) != 0 && fragment.pageNumber != PageUtil.toInt(fragment.totalCountText)) {
                        DataQueryFragment.listView.setFooterEnabled(true);
                    } else {
                        DataQueryFragment.listView.setFooterEnabled(false);
                    }
                }
                DataQueryFragment.finishRefresh();
                break;
        }
        fragment.hasMore = true;
    }
}
