/*
 * Handles request 1, the banner, and request 2, a page of list items. Both paths first end the
 * list's loading state. A banner success stores the first result's InfoList and shows the banner,
 * while a banner failure releases it. A list success records time and PageCount, replaces or
 * appends listItems depending on pageNumber, and refreshes the adapter. A list failure steps
 * pageNumber back.
 */
package com.taltatia.fragments;

import android.view.View;

import com.taltatia.bean.ZiXunItemInfo;
import com.taltatia.bean.ZiXunItemInfoData;
import com.taltatia.bean.ZiXunItemInfoResult;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

import java.util.List;

final class ZiXunCallback implements ResultCallback {
    final ZiXunFragment fragment;

    ZiXunCallback(ZiXunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailedResult(int requestCode, String errMessage) {
        ZiXunFragment.stopListLoading(this.fragment);
        if (this.fragment.waitingDialog != null) {
            this.fragment.waitingDialog.cancel();
        }

        switch (requestCode) {
            case 0:
            default:
                break;
            case 1:
                ToastUtils.showToast(ZiXunFragment.activity, errMessage);
                ZiXunFragment.releaseBanner();
                break;
            case 2:
                ToastUtils.showToast(ZiXunFragment.activity, errMessage);
                // The empty layout is shown only if nothing has loaded yet, so items already
                // listed stay visible after a failed page.
                if (this.fragment.listItems.size() == 0) {
                    this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                }
                // The next load-more asks for the failed page again.
                if (this.fragment.pageNumber > 1) {
                    this.fragment.pageNumber--;
                }
        }
    }

    @Override
    public final void onSucceedResult(int requestCode, String result) {
        ZiXunFragment.stopListLoading(this.fragment);
        switch (requestCode) {
            case 1:
                ZiXunItemInfoResult infoResult = GsonUtil.fromJson(result, ZiXunItemInfoResult.class);
                if (infoResult != null && infoResult.Data.size() > 0) {
                    // bannerItems keeps its earlier value when the response is empty or unparsed,
                    // so showBanner can still run on the old items.
                    this.fragment.bannerItems = infoResult.Data.get(0).InfoList;
                }

                if (this.fragment.bannerItems != null && this.fragment.bannerItems.size() > 0) {
                    this.fragment.showBanner();
                }
                break;
            case 2:
                // On success only the list request cancels the waiting dialog, while on failure it
                // is cancelled for every code.
                if (this.fragment.waitingDialog != null) {
                    this.fragment.waitingDialog.cancel();
                }

                ZiXunItemInfoResult itemInfoResult = GsonUtil.fromJson(result, ZiXunItemInfoResult.class);
                if (itemInfoResult != null && itemInfoResult.Data.size() > 0) {
                    this.fragment.time = itemInfoResult.time;
                    ZiXunItemInfoData itemInfoData = itemInfoResult.Data.get(0);
                    // PageCount is kept as the string requestTime and compared against pageNumber
                    // to find the last page.
                    this.fragment.requestTime = itemInfoData.PageCount;
                    // The footer turns off on the last page. With PageCount "4", page 4 disables
                    // it and pages 1 to 3 keep it on.
                    if (this.fragment.pageNumber == PageUtil.toInt(this.fragment.requestTime)) {
                        this.fragment.listView.setFooterEnabled(false);
                    } else {
                        this.fragment.listView.setFooterEnabled(true);
                    }

                    List<ZiXunItemInfo> tempListItems = itemInfoData.InfoList;
                    // Page 1 takes the received list object itself, and later pages append to it.
                    // For example, 20 items plus a 10-item page 3 gives 30.
                    if (this.fragment.pageNumber == 1) {
                        this.fragment.listItems = tempListItems;
                    } else {
                        this.fragment.listItems.addAll(tempListItems);
                    }

                    if (this.fragment.listItems.size() > 0) {
                        this.fragment.emptyLayout.setVisibility(View.GONE);
                    }
                }

                // The adapter is updated only when there are items, so an empty result leaves the
                // earlier rows in place.
                if (this.fragment.listItems != null && this.fragment.listItems.size() > 0) {
                    this.fragment.adapter.setItems(this.fragment.listItems);
                    this.fragment.adapter.notifyDataSetChanged();
                }

                // onNoMoreData runs even when the response could not be parsed, so the footer
                // leaves its loading state.
                this.fragment.listView.onNoMoreData();
                break;
            default:
        }
    }
}
