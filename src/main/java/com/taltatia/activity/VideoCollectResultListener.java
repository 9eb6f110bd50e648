/*
 * Handles the collect-list response for request code 0. On success it parses VideoCollectInfo,
 * keeps the page count, and replaces or extends collectList according to the page. It also toggles
 * the empty view and decides whether load-more stays on. A failure stops loading, toasts the
 * message and rolls pageIndex back.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.bean.VideoCollectInfo;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

final class VideoCollectResultListener implements ResultCallback {
	final VideoCollectActivity activity;

	VideoCollectResultListener(VideoCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String result) {
		switch (code) {
		case 0:
			VideoCollectActivity.stopListLoading(activity);
			ToastUtils.showToast(activity, result);
			// The next load-more asks for the failed page again.
			if (activity.pageIndex > 1) {
				activity.pageIndex -= 1;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onSucceedResult(int code, String result) {
		// Loading stops before the code check, so the indicator ends for every success code.
		VideoCollectActivity.stopListLoading(activity);

		switch (code) {
		case 0:
			VideoCollectInfo info = GsonUtil.fromJson(result, VideoCollectInfo.class);
			if (info != null) {
				// A null parse keeps the previous list; otherwise page 1 replaces it and later
				// pages are appended. The page count is kept in selectedId.
				activity.selectedId = info.Data.get(0).PageCount;
				if (activity.pageIndex == 1) {
					activity.collectList = info.Data.get(0).InfoList;
				} else {
					activity.collectList.addAll(info.Data.get(0).InfoList);
				}
			}
			if ((activity.collectList != null) && (activity.collectList.size() > 0)) {
				activity.emptyLayout.setVisibility(View.GONE);
				activity.adapter.setItems(activity.collectList);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			// Load-more turns off when the page count is 0 or the current page is the last. With a
			// count of "3", page 3 disables the footer and page 2 keeps it.
			if ((PageUtil.toInt(activity.selectedId) == 0) || (activity.pageIndex == PageUtil.toInt(activity.selectedId))) {
				activity.listView.setFooterEnabled(false);
			} else {
				activity.listView.setFooterEnabled(true);
			}

			// onNoMoreData is called whether or not more pages remain.
			activity.listView.onNoMoreData();
			break;
		}
	}
}
