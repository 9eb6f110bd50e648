/*
 * Item selection handler for the history list. It records the selected position in totalCount,
 * resets the scroll of the row view stored under that position in DataQueryHolder.indexedViews,
 * and asks the fragment to delete that box. The delete result, code 4, resets the same view again
 * by reading totalCount.
 */
package com.taltatia.fragments;

import com.taltatia.adapter.HistoryBoxAdapter;
import com.taltatia.adapter.ItemSelectListener;
import com.taltatia.bean.HistoryBoxInfo;
import com.taltatia.listener.DataQueryHolder;

final class HistoryItemClickListener implements ItemSelectListener {
    final HistoryFragment fragment;

    HistoryItemClickListener(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public final void onItemSelected(int i) {
        fragment.totalCount = i;
        HistoryBoxAdapter slideView = fragment.adapter;
        HistoryBoxAdapter.resetScroll(DataQueryHolder.indexedViews.get(Integer.valueOf(i)));
        HistoryBoxInfo historyBoxInfo = fragment.historyBoxes.get(i);
        fragment.deleteBox(historyBoxInfo);
    }
}
