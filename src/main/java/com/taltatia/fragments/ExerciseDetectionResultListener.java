/*
 * Callback for the exercise screen, where code 1 carries the category list and code 2 a page of
 * exercises. Categories are appended to the static categoryList and handed to RightFragment as
 * type 2. Then either page 1 of the first category is requested or, if a categoryId is already
 * chosen, the list is refreshed the way the refresh receiver does it. A page result stores Time as
 * pageTime, replaces the list on page 1 or appends to it on later pages, and sets the load-more
 * footer. Both paths set hasMore again.
 */
package com.taltatia.fragments;

import android.text.TextUtils;
import android.view.View;

import com.taltatia.bean.ExerciseDetectionData;
import com.taltatia.bean.PaperTestItemInfo;
import com.taltatia.bean.VideoCourseClassifyData;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class ExerciseDetectionResultListener implements ResultCallback {
    final ExerciseDetectionFragment fragment;

    ExerciseDetectionResultListener(ExerciseDetectionFragment exerciseDetectionFragment) {
        fragment = exerciseDetectionFragment;
    }

    @Override
    public final void onFailedResult(int code, String t) {
        if (fragment.waitDialog != null) {
            fragment.waitDialog.cancel();
        }
        switch (code) {
            case 1:
                // A failed category request shows the top bar together with the empty layout.
                fragment.topBar.setVisibility(View.VISIBLE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (fragment.exerciseList.size() == 0) {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                }
                // The next load-more asks for the failed page again.
                if (fragment.pageIndex > 1) {
                    fragment.pageIndex--;
                }
                break;
        }
        // Runs for every failure code, whereas on success only code 2 ends the refresh.
        fragment.finishRefresh();
        fragment.hasMore = true;
        ToastUtils.showToast(ExerciseDetectionFragment.activity, t);
    }

    @Override
    public final void onSucceedResult(int code, String json) {
        if (fragment.waitDialog != null) {
            fragment.waitDialog.cancel();
        }
        switch (code) {
            case 1:
                VideoCourseClassifyData data = GsonUtil.fromJson(json, VideoCourseClassifyData.class);
                if (data != null && data.Data.size() > 0) {
                    ExerciseDetectionFragment.categoryList.addAll(data.Data);
                    if (ExerciseDetectionFragment.categoryList != null && ExerciseDetectionFragment.categoryList.size() > 0) {
                        RightFragment.setExerciseCategories(ExerciseDetectionFragment.categoryList);
                        RightFragment.setCurrentCategoryType(2);
                        RightFragment.setExerciseSelectedIndex(ExerciseDetectionFragment.tabIndex);
                        RightFragment.changeClassify();
                    }
                    // With no category chosen yet, the first one becomes current. Otherwise the
                    // chosen category is kept and reloaded from the reset page.
                    if (TextUtils.isEmpty(ExerciseDetectionFragment.categoryId)) {
                        ExerciseDetectionFragment.categoryId = ExerciseDetectionFragment.categoryList.get(0).CategoryId;
                        fragment.requestExercisePage("1", "");
                        break;
                    } else {
                        fragment.listView.startRefreshing();
                        fragment.listView.pullHeader(fragment.listView.getRefreshThreshold());
                        ExerciseDetectionFragment.resetState(fragment);
                        fragment.pageTime = "";
                        fragment.requestExercisePage("" + fragment.pageIndex, fragment.pageTime);
                        break;
                    }
                }
                // Reached when parsing fails or Data is empty; this path does not end the refresh.
                ToastUtils.showAppToast("请求的课程分类为空");
                break;
            case 2:
                ExerciseDetectionData exerciseData = GsonUtil.fromJson(json, ExerciseDetectionData.class);
                // A new list, so page 1 replaces the earlier rows instead of emptying the list the
                // adapter holds.
                ArrayList<PaperTestItemInfo> list = new ArrayList<PaperTestItemInfo>();
                if (exerciseData != null && exerciseData.Data.size() > 0) {
                    // PageCount is stored in the field named categoryName and parsed below as the
                    // page count.
                    fragment.categoryName = exerciseData.Data.get(0).PageCount;
                    fragment.pageTime = exerciseData.Time;
                    List<PaperTestItemInfo> infoList = exerciseData.Data.get(0).InfoList;
                    int infoListSize = infoList.size();
                    if (infoListSize == 0) {
                        ToastUtils.showToast(ExerciseDetectionFragment.activity, "亲~没有符合条件的数据啦");
                        if (fragment.exerciseList != null && fragment.exerciseList.size() > 0) {
                            // An empty page 1 replaces the rows shown before with the empty list.
                            if (fragment.pageIndex == 1) {
                                fragment.exerciseList = list;
                                fragment.adapter.setItems(list);
                            }
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    if (infoListSize > 0) {
                        if (fragment.pageIndex == 1) {
                            list.addAll(infoList);
                            fragment.exerciseList = list;
                        } else {
                            // Later pages append to the current list, which the adapter receives
                            // again below.
                            fragment.exerciseList.addAll(infoList);
                        }
                        fragment.emptyLayout.setVisibility(View.GONE);
                    }
                }
                // Runs even when parsing failed, so the adapter is given any rows already held.
                if (fragment.exerciseList != null && fragment.exerciseList.size() > 0) {
                    fragment.adapter.setItems(fragment.exerciseList);
                    fragment.adapter.notifyDataSetChanged();
                }

                // For example, with PageCount "4", pages 1 to 3 enable the footer and page 4
                // disables it. A count that parses to 0 also disables it.
                if (PageUtil.toInt(fragment.categoryName) != 0 && fragment.pageIndex != PageUtil.toInt(fragment.categoryName)) {
                    fragment.listView.setFooterEnabled(true);
                } else {
                    fragment.listView.setFooterEnabled(false);
                }
                fragment.finishRefresh();
                break;
        }
        // Set for every code so that the next load-more task can run.
        fragment.hasMore = true;
    }
}
