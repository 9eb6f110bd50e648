/*
 * Handles the two requests of the news comment page: code 1 loads a page of comments and code 2
 * posts a comment. A comment page sets pageCount and replaces or extends comments according to
 * pageIndex. When the page was opened from the news lists, it also copies the new comment count
 * onto the matching items. A posted comment clears the input and shows a success dialog. It then
 * schedules CommentSuccessDismissTask, which leads to message 3 on the activity's handler.
 */
package com.taltatia.activity;

import android.view.View;

import com.taltatia.R;
import com.taltatia.app.ZsglApp;
import com.taltatia.bean.ZiXunCommentInfo;
import com.taltatia.bean.ZiXunItemInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;
import com.taltatia.ui.widget.LoadingDialog;

import java.util.ArrayList;

final class ZiXunCommentResultListener implements ResultCallback {
	final ZiXunCommentActivity activity;

	ZiXunCommentResultListener(ZiXunCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailedResult(int code, String result) {
		// The loading timer is cancelled on both paths before stopListLoading runs.
		if (activity.loadingTimer != null) {
			activity.loadingTimer.cancel();
		}
		ZiXunCommentActivity.stopListLoading(activity);
		ToastUtils.showToast(activity, result);
		// The next load-more asks for the failed page again.
		if (code == 1 && activity.pageIndex > 1) {
			activity.pageIndex--;
		}
	}

	@Override
	public final void onSucceedResult(int code, String result) {
		if (activity.loadingTimer != null) {
			activity.loadingTimer.cancel();
		}
		// Loading stops for both codes, including a comment post.
		ZiXunCommentActivity.stopListLoading(activity);

		switch (code) {
		case 1:
			ZiXunCommentInfo commentInfo = GsonUtil.fromJson(result, ZiXunCommentInfo.class);
			if ((commentInfo != null) && (commentInfo.Data != null) && (commentInfo.Data.size() > 0)) {
				String count = commentInfo.Data.get(0).InfoCount;
				activity.pageCount = commentInfo.Data.get(0).PageCount;
				// Only a page opened from the news tab's lists writes the count back into them.
				if (activity.whereFrom != 0) {
					// Both lists are fetched from the news fragment only while null, then kept on
					// the activity for later pages.
					if (activity.bannerItems == null) {
						activity.bannerItems =
								ZsglApp.getInstance().getSlidingActivity().getZiXunFragment()
										.getBannerItems();
					}
					if (activity.listItems == null) {
						activity.listItems =
								ZsglApp.getInstance().getSlidingActivity().getZiXunFragment()
										.getListItems();
					}

					ZiXunItemInfo itemInfo;
					// With tabType 0, currentPosition indexes bannerItems and the same item is
					// searched for in listItems; tabType 1 is the reverse. For example, with
					// tabType 0 and currentPosition 2, bannerItems[2] is the opened item. If an
					// equal item sits at index 5 of listItems, that copy gets the count too.
					if (activity.tabType == 0) {
						itemInfo = (ZiXunItemInfo) activity.bannerItems.get(activity.currentPosition);
						int indexOfTabTwo = activity.listItems.indexOf(itemInfo);
						if ((indexOfTabTwo >= 0)
								&& (((ZiXunItemInfo) activity.listItems.get(indexOfTabTwo)).equals(itemInfo))) {
							((ZiXunItemInfo) activity.listItems.get(indexOfTabTwo)).RemarkCount = ("" + count.trim());
						}
					} else if (1 == activity.tabType) {
						itemInfo = (ZiXunItemInfo) activity.listItems.get(activity.currentPosition);
						int indexOfTabtOne = activity.bannerItems.indexOf(itemInfo);
						if ((indexOfTabtOne >= 0)
								&& (((ZiXunItemInfo) activity.bannerItems.get(indexOfTabtOne)).equals(itemInfo))) {
							((ZiXunItemInfo) activity.bannerItems.get(indexOfTabtOne)).RemarkCount = ("" + count.trim());
						}
					} else {
						itemInfo = null;
					}
					// The opened item itself takes the trimmed count, so " 12 " becomes "12".
					itemInfo.RemarkCount = ("" + count.trim());
				}

				// Page 1 replaces the list, so a refresh drops old comments; later pages are
				// appended to the existing list.
				if (activity.pageIndex == 1) {
					activity.comments = ((ArrayList) commentInfo.Data.get(0).InfoList);
				} else {
					activity.comments.addAll((ArrayList) commentInfo.Data.get(0).InfoList);
				}
			}
			if ((activity.comments != null) && (activity.comments.size() > 0)) {
				activity.commentAdapter.setComments(activity.comments);
				activity.commentAdapter.notifyDataSetChanged();
				activity.emptyLayout.setVisibility(View.GONE);
			} else {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			// Load-more turns off once pageIndex equals PageUtil.toInt(pageCount).
			if (activity.pageIndex == PageUtil.toInt(activity.pageCount)) {
				activity.listView.setFooterEnabled(false);
			} else {
				activity.listView.setFooterEnabled(true);
			}
			activity.listView.onNoMoreData();
			break;
		case 2:
			com.b.a.f.a(activity, "ConsultingComments");
			activity.commentInput.setText(null);
			// The success dialog stays up until the activity's handler receives message 3 from
			// CommentSuccessDismissTask.
			activity.loadingDialog = new LoadingDialog(activity, "评论发布成功", R.anim.wait_publish_rotation);
			activity.loadingDialog.show();
			AppUtils.runOnce(new CommentSuccessDismissTask(this), 500L);
			com.b.a.f.a(activity, "VideoComment");
			break;
		}
	}
}
