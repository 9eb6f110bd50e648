/*
 * Handles the video course fragment's three request codes: 0 is a version check, 1 loads
 * categories, and 2 loads a page of course boxes. Both paths first cancel the waiting dialog. A
 * category success fills the shared static classifyList, passes it to RightFragment, takes the
 * first CategoryId and requests course page 1, so category loading chains into course loading.
 * Course pages replace the list on page 1 and append to it otherwise. The pageNumber and loading
 * fields, shared with VideoCourseNextPageRunnable, decide what the next page request asks for.
 */
package com.taltatia.fragments;

import android.view.View;

import com.taltatia.bean.VersionData;
import com.taltatia.bean.VersionsInfo;
import com.taltatia.bean.VideoCourseClassify;
import com.taltatia.bean.VideoCourseClassifyData;
import com.taltatia.bean.VideoData;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class VideoCourseCallback implements ResultCallback {
    final VideoCourseFragment fragment;

    VideoCourseCallback(VideoCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailedResult(int requestCode, String errMessage) {
        if (this.fragment.waitingDialog != null) {
            this.fragment.waitingDialog.cancel();
        }

        // Any failure hides the empty view, so a failed request is not shown as an empty result.
        if (this.fragment.emptyView.getVisibility() == View.VISIBLE) {
            this.fragment.emptyView.setVisibility(View.GONE);
        }

        // The list's loading state ends for every failure code, including the silent version-check
        // case.
        VideoCourseFragment.stopListLoading();
        switch (requestCode) {
            case 0:
                break;
            case 1:
                // A failed category load shows the retry layout. No course request is made on this
                // path, because categoryId is only set after a category success.
                this.fragment.retryLayout.setVisibility(View.VISIBLE);
                ToastUtils.showToast(VideoCourseFragment.activity, errMessage);
                break;
            case 2:
                ToastUtils.showToast(VideoCourseFragment.activity, errMessage);
                // Clearing loading and stepping back lets VideoCourseNextPageRunnable ask for the
                // failed page again.
                this.fragment.loading = false;
                // The guard keeps pageNumber at 1 or above, so a failed first page is retried as
                // page 1.
                if (this.fragment.pageNumber > 1) {
                    this.fragment.pageNumber--;
                }
                break;
        }
    }

    @Override
    public final void onSucceedResult(int requestCode, String result) {
        if (this.fragment.waitingDialog != null) {
            this.fragment.waitingDialog.cancel();
        }

        switch (requestCode) {
            case 0:
                VersionData versionData = GsonUtil.fromJson(result, VersionData.class);
                VersionsInfo version = null;
                // Only the first version entry is used. An empty Data list or an IsUpdate matching
                // neither constant shows no dialog.
                if (versionData != null && versionData.Data.size() > 0) {
                    version = versionData.Data.get(0);
                }

                if (version != null && VersionsInfo.APK_ISUPDATE_FALSE.equals(version.IsUpdate)) {
                    VideoCourseFragment.showUpgradeDialog(this.fragment, VersionsInfo.APK_ISUPDATE_FALSE, version);
                } else if (version != null && VersionsInfo.APK_ISUPDATE_TRUE.equals(version.IsUpdate)) {
                    VideoCourseFragment.showUpgradeDialog(this.fragment, VersionsInfo.APK_ISUPDATE_TRUE, version);
                }
                break;
            case 1:
                VideoCourseClassifyData classifyData = GsonUtil.fromJson(result, VideoCourseClassifyData.class);
                if (classifyData != null) {
                    // Categories are appended to the static list, not swapped in. Within this
                    // code, only VideoCourseClearReceiver empties that list.
                    VideoCourseFragment.classifyList.addAll(classifyData.Data);
                    if (VideoCourseFragment.classifyList != null && VideoCourseFragment.classifyList.size() > 0) {
                        RightFragment.setVideoCategories(VideoCourseFragment.classifyList);
                        RightFragment.setCurrentCategoryType(0);
                        RightFragment.setVideoSelectedIndex(VideoCourseFragment.classifyIndex);
                        RightFragment.changeClassify();
                    }

                    if (VideoCourseFragment.classifyList.size() > 0) {
                        // The first category becomes the current one.
                        VideoCourseFragment.categoryId = ((VideoCourseClassify)VideoCourseFragment.classifyList.get(0)).CategoryId;
                    }
                    // This runs for any parsed category response, even an empty one, and it always
                    // requests course page 1 with an empty second argument.
                    this.fragment.loadCourseBoxes("1", "");
                } else {
                    // A null parse result only shows a toast, and no course request is made here.
                    ToastUtils.showAppToast("请求的数据为null");
                }
                break;
            case 2:
                // A fresh list is built for page 1, so the adapter gets a new list instead of a
                // mutated copy of the old one.
                ArrayList courseBoxesTemp = new ArrayList();
                VideoData videoData = GsonUtil.fromJson(result, VideoData.class);
                if (videoData != null && videoData.Data.size() > 0) {
                    List mData = videoData.Data.get(0).InfoList;
                    // PageCount is kept as a string in extraTag, and VideoCourseNextPageRunnable
                    // parses it to cap paging.
                    this.fragment.extraTag = videoData.Data.get(0).PageCount;
                    // An empty InfoList, on any page, shows a toast and clears the items already
                    // shown.
                    if (mData == null || mData.size() == 0) {
                        ToastUtils.showToast(VideoCourseFragment.activity, "亲~没有符合条件的数据啦");
                        if (this.fragment.courseBoxes != null && this.fragment.courseBoxes.size() > 0) {
                            this.fragment.courseBoxes.clear();
                            this.fragment.videoAdapter.notifyDataSetChanged();
                        }
                    }

                    if (mData != null && mData.size() > 0) {
                        // Page 1 replaces the list, and later pages append to it. For example,
                        // page 2 with 10 items grows a 10-item list to 20.
                        if (this.fragment.pageNumber == 1) {
                            courseBoxesTemp.addAll(mData);
                            this.fragment.courseBoxes = courseBoxesTemp;
                        } else {
                            this.fragment.courseBoxes.addAll(mData);
                        }
                    }

                    if (this.fragment.courseBoxes != null && this.fragment.courseBoxes.size() > 0) {
                        this.fragment.videoAdapter.setItems(this.fragment.courseBoxes);
                        this.fragment.videoAdapter.notifyDataSetChanged();
                    }

                    // The load-more footer stays on while pages remain. With PageCount "5", page 3
                    // enables it and page 5 disables it. A PageCount that PageUtil.toInt turns
                    // into 0 also disables it.
                    if (PageUtil.toInt(this.fragment.extraTag) != 0 && this.fragment.pageNumber != PageUtil.toInt(this.fragment.extraTag)) {
                        VideoCourseFragment.listView.setFooterEnabled(true);
                    } else {
                        VideoCourseFragment.listView.setFooterEnabled(false);
                    }

                    // Whether the empty view shows depends on listView.getCount(), not on the size
                    // of courseBoxes.
                    if (VideoCourseFragment.listView != null && VideoCourseFragment.listView.getCount() > 0) {
                        this.fragment.emptyView.setVisibility(View.GONE);
                    } else {
                        this.fragment.emptyView.setVisibility(View.VISIBLE);
                    }

                    VideoCourseFragment.stopListLoading();
                } else {
                    ToastUtils.showAppToast("请求的课程包列表为null");
                }

                // loading is cleared after every code-2 success, whether or not it parsed, so the
                // next-page runnable can request again.
                this.fragment.loading = false;
            default:
        }
    }
}
