/*
 * Toggles the checked state of a tapped download item, then recomputes whether every item is
 * checked and refreshes the select-all label and the list.
 */
package com.taltatia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.taltatia.bean.OnlineLearnDownloadProduct;

import java.util.Iterator;

class DownloadPickItemClickListener implements AdapterView.OnItemClickListener {
    final VideoCourseDetailActivity activity;

    DownloadPickItemClickListener(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        OnlineLearnDownloadProduct product = this.activity.downloadListAdapter.getItems().get(position);
        // Only CHECKED and NOT_CHECKED swap; an item in any other state is unchanged by the tap.
        if (product.getState() == OnlineLearnDownloadProduct.CHECKED) {
            product.setState(OnlineLearnDownloadProduct.NOT_CHECKED);
        } else if (product.getState() == OnlineLearnDownloadProduct.NOT_CHECKED) {
            product.setState(OnlineLearnDownloadProduct.CHECKED);
        }
        // isAllChecked becomes false at the first NOT_CHECKED item and true otherwise, so items in
        // other states never block it. An empty list leaves its previous value.
        Iterator<OnlineLearnDownloadProduct> iterator = this.activity.downloadProductList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getState() == OnlineLearnDownloadProduct.NOT_CHECKED) {
                this.activity.isAllChecked = false;
                break;
            }
            this.activity.isAllChecked = true;
        }
        // The label changes only when CanDownloadCount is above zero: it reads 取消全选 (deselect all)
        // when everything is checked, else 全选 (select all).
        if (this.activity.CanDownloadCount > 0) {
            if (this.activity.isAllChecked) {
                this.activity.tvCheckAll.setText("取消全选");
            } else {
                this.activity.tvCheckAll.setText("全选");
            }
        }
        this.activity.downloadListAdapter.notifyDataSetChanged();
    }
}
