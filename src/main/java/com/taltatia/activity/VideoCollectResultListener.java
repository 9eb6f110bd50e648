package com.taltatia.activity;

import com.taltatia.bean.VideoCollectInfo;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

/**
 * Handles collect-list responses for VideoCollectActivity; only code 0 is acted on, other codes
 * are ignored.
 */
final class VideoCollectResultListener implements ResultCallback {
	final VideoCollectActivity activity;

	VideoCollectResultListener(VideoCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String result) {
		switch (code) {
		case 0:
			VideoCollectActivity.access$2900(activity);
			ToastUtils.showToast(activity, result);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onSucceedResult(int code, String result) {
		VideoCollectActivity.access$2900(activity);

		switch (code) {
		case 0:
			VideoCollectInfo info = GsonUtil.fromJson(result, VideoCollectInfo.class);
			if (info != null) {
				// A null parse keeps the previous list; otherwise the first Data entry's list
				// replaces it rather than being appended.
				activity.collectList = info.Data.get(0).InfoList;
			}
			if ((activity.collectList != null) && (activity.collectList.size() > 0)) {
				activity.emptyLayout.setVisibility(8);
				activity.adapter.setData(activity.collectList);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.emptyLayout.setVisibility(0);
			}
			// Load-more is disabled when the page count is 0 or pageIndex has reached it.
			if ((PageUtil.toPage(activity.selectedId) == 0) || (activity.pageIndex == PageUtil.toPage(activity.selectedId))) {
				activity.listView.setLoadMoreEnabled(false);
			} else {
				activity.listView.setLoadMoreEnabled(true);
			}

			activity.listView.onLoadComplete();
			break;
		}
	}
}
