/*
 * Callback for the error question screen's two requests: code 0 is the category list and code 1 a
 * page of questions. A category result fills the static categoryList and passes it to
 * RightFragment as category type 4. It then makes the first category current and requests its page
 * 1. A page result stores Time as pageTime and PageCount, replaces (page 1) or extends the
 * errorQuestions list, and turns the load-more footer on or off. Every result closes the wait
 * dialog, ends the refresh and sets hasMore again.
 */
package com.taltatia.fragments;

import android.view.View;

import com.taltatia.bean.ErrorQuestionData;
import com.taltatia.bean.ErrorQuestionDataInfo;
import com.taltatia.bean.VideoCourseClassifyData;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

import java.util.ArrayList;

final class ErrorQuestionResultListener implements ResultCallback {
    final ErrorQuestionFragment fragment;

    ErrorQuestionResultListener(ErrorQuestionFragment errorQuestionFragment) {
        fragment = errorQuestionFragment;
    }

    @Override
    public final void onFailedResult(int code, String t) {
        if (fragment.waitDialog != null) {
            fragment.waitDialog.cancel();
        }
        fragment.finishRefresh();
        switch (code) {
            case 0:
                // A failed category request shows the top bar along with the empty layout.
                fragment.topBar.setVisibility(View.VISIBLE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                ToastUtils.showToast(ErrorQuestionFragment.activity, t);
                if (fragment.errorQuestions.size() == 0) {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                }
                // The next load-more asks for the failed page again.
                if (fragment.pageIndex > 1) {
                    fragment.pageIndex--;
                }
                break;
        }
        fragment.hasMore = true;
    }

    @Override
    public final void onSucceedResult(int code, String json) {
        if (fragment.waitDialog != null) {
            fragment.waitDialog.cancel();
        }
        fragment.finishRefresh();
        switch (code) {
            case 0:
                VideoCourseClassifyData data = GsonUtil.fromJson(json, VideoCourseClassifyData.class);
                if (data != null && data.Data.size() > 0) {
                    // Categories are appended to the static list rather than replacing it.
                    ErrorQuestionFragment.categoryList.addAll(data.Data);
                    if (ErrorQuestionFragment.categoryList != null && ErrorQuestionFragment.categoryList.size() > 0) {
                        RightFragment.setErrorCategories(ErrorQuestionFragment.categoryList);
                        RightFragment.setCurrentCategoryType(4);
                        RightFragment.setErrorSelectedIndex(ErrorQuestionFragment.tabIndex);
                        RightFragment.changeClassify();
                    }
                    // The first category becomes current, and its page 1 is requested with an
                    // empty type and pageTime. The break below skips the empty-category toast.
                    ErrorQuestionFragment.categoryId = ErrorQuestionFragment.categoryList.get(0).CategoryId;
                    fragment.requestErrorPage(ErrorQuestionFragment.categoryId, "", "1", "");
                    break;
                }
                // Reached when parsing fails or the category Data list is empty.
                ToastUtils.showAppToast("请求的课程分类为空");
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                new ArrayList<>();
                ErrorQuestionData errorQuestionData = GsonUtil.fromJson(json, ErrorQuestionData.class);
                if (errorQuestionData != null && errorQuestionData.Data.size() > 0) {
                    // The Time from this response is sent back as pageTime by the next load-more
                    // request.
                    fragment.pageTime = errorQuestionData.Time;
                    ErrorQuestionDataInfo data2 = errorQuestionData.Data.get(0);
                    fragment.pageCount = data2.PageCount;
                    int InfoListSize = data2.InfoList.size();
                    if (InfoListSize == 0) {
                        ToastUtils.showToast(ErrorQuestionFragment.activity, "亲~没有符合条件的数据啦");
                        if (fragment.errorQuestions != null && fragment.errorQuestions.size() > 0) {
                            // An empty page 1 (a category with no questions) drops the rows shown
                            // before; the adapter holds this same list.
                            if (fragment.pageIndex == 1) {
                                fragment.errorQuestions.clear();
                            }
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    if (InfoListSize > 0) {
                        // Page 1 replaces the rows in place, and later pages append to the same
                        // list object.
                        if (fragment.pageIndex == 1) {
                            fragment.errorQuestions.clear();
                        }
                        fragment.errorQuestions.addAll(data2.InfoList);
                        fragment.emptyLayout.setVisibility(View.GONE);
                    }
                    // setData runs only when rows exist, so an empty result leaves the adapter's
                    // list as it is.
                    if (fragment.errorQuestions != null && fragment.errorQuestions.size() > 0) {
                        fragment.adapter.setData(fragment.errorQuestions);
                        fragment.adapter.notifyDataSetChanged();
                    }

                    // The footer stays on while pageIndex differs from the parsed PageCount. For
                    // example, PageCount "3" enables it on pages 1 and 2 and disables it on page
                    // 3.
                    if (PageUtil.toInt(fragment.pageCount) != 0 && fragment.pageIndex != PageUtil.toInt(fragment.pageCount)) {
                        fragment.listView.setFooterEnabled(true);
                        break;
                    } else {
                        fragment.listView.setFooterEnabled(false);
                        break;
                    }
                }
                // A null parse result or an empty Data list changes nothing beyond the dialog,
                // refresh and hasMore state.
                break;
        }
        fragment.hasMore = true;
    }
}
