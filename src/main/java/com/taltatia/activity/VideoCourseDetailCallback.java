/*
 * Turns each network result of the course detail screen into activity state. On failure it cancels
 * the activity's dialog if there is one and shows the message. For paged lists it also steps the
 * page index back, and for collect requests it restores the previous collection display. On
 * success it parses the JSON with GsonUtil, then replaces or appends the activity's lists, updates
 * adapters and sets list footers from the page count. Both lesson-list codes end in selecPosition.
 */
package com.taltatia.activity;

import android.text.TextUtils;
import android.view.View;

import com.taltatia.R;
import com.taltatia.adapter.ClassHourListAdapter;
import com.taltatia.bean.RelatedCourseData;
import com.taltatia.bean.ClassHourItemInfo;
import com.taltatia.bean.RelatedCourseInfo;
import com.taltatia.bean.RelatedCourseResult;
import com.taltatia.bean.VideoCourseCommentInfo;
import com.taltatia.bean.VideoCourseDetailInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.download.GsonUtil;
import com.taltatia.download.PageUtil;
import com.taltatia.download.ToastUtils;
import com.taltatia.listener.ResultCallback;
import com.taltatia.network.NetworkUtil;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Result handler for this activity's requests: GET_COURSE_LIST and
 * RELATEDCOURSE_CLICK_GET_COURSE_LIST load class hours, GET_COURSE_COMMENTLIST comments,
 * GET_RELATED_COURSE related courses, PUBLISH_COMMENT publishes a comment, COLLECT_COURSE and
 * CANCEL_COLLECT_COURSE change the collection state.
 */
class VideoCourseDetailCallback implements ResultCallback {
    final VideoCourseDetailActivity activity;

    VideoCourseDetailCallback(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedResult(int requestCode, String message) {
        if (this.activity.dialog != null) {
            this.activity.dialog.cancel();
        }
        switch (requestCode) {
            case VideoCourseDetailActivity.GET_COURSE_LIST:
                this.activity.showLoadFail();
                ToastUtils.showToast(this.activity, message);
                return;
            case VideoCourseDetailActivity.GET_COURSE_COMMENTLIST:
                // Ends the refresh or load-more state so the list can be pulled again, for the
                // failed page.
                this.activity.onStopRefrshAndLoadMore(2);
                ToastUtils.showToast(this.activity, message);
                // Example: a failure at pageIndex 3 leaves 2, while pageIndex 1 stays 1, so the
                // index never drops below the first page.
                if (this.activity.pageIndex > 1) {
                    this.activity.pageIndex--;
                }
                return;
            case VideoCourseDetailActivity.GET_RELATED_COURSE:
                // Same rollback for the related-course list: it passes 3 to
                // onStopRefrshAndLoadMore and steps back relatedCoursePageIndex.
                this.activity.onStopRefrshAndLoadMore(3);
                ToastUtils.showToast(this.activity, message);
                if (this.activity.relatedCoursePageIndex > 1) {
                    this.activity.relatedCoursePageIndex--;
                }
                return;
            case VideoCourseDetailActivity.PUBLISH_COMMENT:
                ToastUtils.showToast(this.activity, message);
                return;
            case VideoCourseDetailActivity.COLLECT_COURSE:
                ToastUtils.showToast(this.activity, message);
                // Failure of code 11 calls showNotCollected, failure of code 12 calls
                // showCollected.
                this.activity.showNotCollected();
                return;
            case VideoCourseDetailActivity.CANCEL_COLLECT_COURSE:
                ToastUtils.showToast(this.activity, message);
                this.activity.showCollected();
                return;
            case VideoCourseDetailActivity.RELATEDCOURSE_CLICK_GET_COURSE_LIST:
                this.activity.showLoadFail();
                ToastUtils.showToast(this.activity, message);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSucceedResult(int requestCode, String message) {
        VideoCourseDetailInfo detailInfo;
        switch (requestCode) {
            case VideoCourseDetailActivity.GET_COURSE_LIST:
                // On success, only the two lesson-list cases and PUBLISH_COMMENT cancel the
                // dialog; comment, related-course and collect results leave it open.
                if (this.activity.dialog != null) {
                    this.activity.dialog.cancel();
                }
                // The Wi-Fi dialog shows when the IS_WIFI preference, true by default, is set and
                // NetworkUtil reports network type 0. Parsing goes on either way.
                if (SettingsPrefs.getBoolean("IS_WIFI", true) && NetworkUtil.getNetworkType(this.activity) == 0) {
                    this.activity.showWIFIDialog();
                }
                detailInfo = GsonUtil.fromJson(message, VideoCourseDetailInfo.class);
                // With no data the video identifiers are cleared, and strISAV becomes "", so the
                // touch handler in LockOverlayTouchListener no longer returns early.
                if (detailInfo == null || detailInfo.Data.size() <= 0) {
                    // An empty Data list takes the same path as an unparsable reply. The toast
                    // says there is no matching data, and the screen shows a no-playable-video
                    // error along with the empty-lessons view.
                    ToastUtils.showToast(this.activity, "哎呀~没有符合条件的数据啦");
                    this.activity.cancelLoading();
                    this.activity.strISAV = "";
                    this.activity.strCCVideoId = "";
                    this.activity.strCCKeyId = "";
                    this.activity.strCCUserId = "";
                    this.activity.showError("亲,木有可以播放的视频啊");
                    this.activity.showLayout();
                    this.activity.llEmptyClass.setVisibility(View.VISIBLE);
                    return;
                }
                // Both old lists are emptied in place. listClssHour is then pointed at the parsed
                // Data, while listCourse keeps its object and is refilled below.
                this.activity.listClssHour.clear();
                this.activity.listCourse.clear();
                this.activity.listClssHour = (ArrayList) detailInfo.Data;
                int selectPosition = 0;
                // One pass finds the lesson matching strCourseId and collects the IS_AV items into
                // listCourse, the playable subset that courseList shows. The last match wins:
                // matches at indexes 2 and 5 give selectPosition 5. No match, or an empty
                // strCourseId, leaves 0.
                for (int i = 0; i < this.activity.listClssHour.size(); i++) {
                    if (!TextUtils.isEmpty(this.activity.strCourseId) && this.activity.strCourseId.equals(this.activity.listClssHour.get(i).CourseId)) {
                        selectPosition = i;
                    }
                    if (ClassHourItemInfo.IS_AV.equals(this.activity.listClssHour.get(i).ISAV)) {
                        this.activity.listCourse.add(this.activity.listClssHour.get(i));
                    }
                }
                this.activity.classHourAdapter.setHours(this.activity.listClssHour);
                // Each load builds a new ClassHourListAdapter over the refilled listCourse.
                this.activity.courseHourAdapter = new ClassHourListAdapter(this.activity.getApplicationContext(), this.activity.listCourse);
                this.activity.courseList.setAdapter(this.activity.courseHourAdapter);
                this.activity.llEmptyClass.setVisibility(View.GONE);
                // The selection uses the index into the full list, with -1 as the second argument,
                // as the completion listener does.
                this.activity.selecPosition(selectPosition, -1);
                this.activity.hideLoadFail();
                return;
            case VideoCourseDetailActivity.GET_COURSE_COMMENTLIST:
                // The refresh or load-more state ends first, whatever the reply holds.
                this.activity.onStopRefrshAndLoadMore(2);
                VideoCourseCommentInfo info = GsonUtil.fromJson(message, VideoCourseCommentInfo.class);
                // A null or empty result leaves the loaded comments and PageCount as they were.
                // Only on page 1 does it show the no-comments toast and the empty view.
                if (info == null || info.Data.get(0).InfoList.size() <= 0) {
                    if (this.activity.pageIndex == 1) {
                        ToastUtils.showToast(this.activity, "哎呀~还没有评论哦");
                        this.activity.llEmptyComment.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Page 1 replaces the list with the parsed one and later pages append to it,
                    // so pageIndex alone decides between replacing and appending.
                    this.activity.PageCount = info.Data.get(0).PageCount;
                    if (this.activity.pageIndex == 1) {
                        this.activity.listCommentInfo.clear();
                        this.activity.listCommentInfo = (ArrayList) info.Data.get(0).InfoList;
                    } else {
                        this.activity.listCommentInfo.addAll(info.Data.get(0).InfoList);
                    }
                    this.activity.mCommentAdapter.setComments(this.activity.listCommentInfo);
                    this.activity.mCommentAdapter.notifyDataSetChanged();
                    this.activity.llEmptyComment.setVisibility(View.GONE);
                }
                // The footer is off when PageCount parses to 0 or pageIndex equals it. With
                // PageCount 3, pageIndex 3 disables it and pageIndex 2 enables it for another
                // load.
                if (PageUtil.toInt(this.activity.PageCount) == 0 || this.activity.pageIndex == PageUtil.toInt(this.activity.PageCount)) {
                    this.activity.mCommentListView.setFooterEnabled(false);
                    return;
                } else {
                    this.activity.mCommentListView.setFooterEnabled(true);
                    return;
                }
            case VideoCourseDetailActivity.GET_RELATED_COURSE:
                // Works like the comments case, except that the reply's Time is kept in
                // relatedCourseTime and a null parse result on page 1 also shows the empty view.
                this.activity.onStopRefrshAndLoadMore(3);
                RelatedCourseResult resultBean = GsonUtil.fromJson(message, RelatedCourseResult.class);
                if (resultBean != null) {
                    this.activity.relatedCourseTime = resultBean.Time;
                    RelatedCourseData dataBean = resultBean.Data.get(0);
                    this.activity.relatedCoursePageCount = dataBean.PageCount;
                    List<RelatedCourseInfo> courses = dataBean.InfoList;
                    if (courses == null || courses.size() <= 0) {
                        if (this.activity.relatedCoursePageIndex == 1) {
                            ToastUtils.showToast(this.activity, "哎呀~我们会尽快推荐适合您的课程");
                            this.activity.llEmptyRelated.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (this.activity.relatedCoursePageIndex == 1) {
                            // Page 1 uses the parsed list itself as listRelatedCourse; later pages
                            // addAll into it.
                            this.activity.listRelatedCourse = courses;
                        } else {
                            this.activity.listRelatedCourse.addAll(courses);
                        }
                        this.activity.llEmptyRelated.setVisibility(View.GONE);
                        this.activity.mRelatedCourseAdapter.setItems(this.activity.listRelatedCourse);
                        this.activity.mRelatedCourseAdapter.notifyDataSetChanged();
                    }
                } else if (this.activity.relatedCoursePageIndex == 1) {
                    ToastUtils.showToast(this.activity, "哎呀~我们会尽快推荐适合您的课程");
                    this.activity.llEmptyRelated.setVisibility(View.VISIBLE);
                }
                // Same footer rule with relatedCoursePageCount: a count of 0, or reaching the last
                // page, turns loading more off.
                if (PageUtil.toInt(this.activity.relatedCoursePageCount) == 0 || this.activity.relatedCoursePageIndex == PageUtil.toInt(this.activity.relatedCoursePageCount)) {
                    this.activity.mRelatedCourseListView.setFooterEnabled(false);
                    return;
                } else {
                    this.activity.mRelatedCourseListView.setFooterEnabled(true);
                    return;
                }
            case VideoCourseDetailActivity.PUBLISH_COMMENT:
                if (this.activity.dialog != null) {
                    this.activity.dialog.cancel();
                }
                // The input is cleared and a success dialog is shown. CommentPublishedTimerTask,
                // handed to AppUtils.runOnce with 500, posts PUBLISH_COMMENT_SUCCESS, whose
                // handler case cancels dialogSuccess and may reload comments.
                this.activity.etPublishContent.setText(null);
                this.activity.dialogSuccess = new LoadingDialog(this.activity, "评论发布成功", R.anim.success);
                this.activity.dialogSuccess.show();
                AppUtils.runOnce(new CommentPublishedTimerTask(this), 500);
                com.b.a.f.a(this.activity, "VideoComment");
                return;
            case VideoCourseDetailActivity.COLLECT_COURSE:
                // Only a toast; the collected display itself is not changed here.
                ToastUtils.showToast(this.activity, "课件收藏成功~");
                com.b.a.f.a(this.activity, "VideoCollect");
                return;
            case VideoCourseDetailActivity.CANCEL_COLLECT_COURSE:
                ToastUtils.showToast(this.activity, "取消收藏成功~");
                com.b.a.f.a(this.activity, "CancelVideoCollect");
                return;
            // Same as code 4, except coursePosition records the matched index and the first item
            // is always selected.
            case VideoCourseDetailActivity.RELATEDCOURSE_CLICK_GET_COURSE_LIST:
                if (this.activity.dialog != null) {
                    this.activity.dialog.cancel();
                }
                if (SettingsPrefs.getBoolean("IS_WIFI", true) && NetworkUtil.getNetworkType(this.activity) == 0) {
                    this.activity.showWIFIDialog();
                }
                detailInfo = GsonUtil.fromJson(message, VideoCourseDetailInfo.class);
                // The empty case here clears only strISAV and strCCVideoId and shows the
                // empty-lessons view, with no error message or showLayout call.
                if (detailInfo == null || detailInfo.Data.size() <= 0) {
                    ToastUtils.showToast(this.activity, "哎呀~没有符合条件的数据啦");
                    this.activity.cancelLoading();
                    this.activity.strISAV = "";
                    this.activity.strCCVideoId = "";
                    this.activity.llEmptyClass.setVisibility(View.VISIBLE);
                    return;
                }
                this.activity.listClssHour.clear();
                this.activity.listCourse.clear();
                this.activity.listClssHour = (ArrayList) detailInfo.Data;
                // coursePosition moves only on a match, so with no match it keeps its earlier
                // value.
                for (int i = 0; i < this.activity.listClssHour.size(); i++) {
                    if (!TextUtils.isEmpty(this.activity.strCourseId) && this.activity.strCourseId.equals(this.activity.listClssHour.get(i).CourseId)) {
                        this.activity.coursePosition = i;
                    }
                    if (ClassHourItemInfo.IS_AV.equals(this.activity.listClssHour.get(i).ISAV)) {
                        this.activity.listCourse.add(this.activity.listClssHour.get(i));
                    }
                }
                this.activity.classHourAdapter.setHours(this.activity.listClssHour);
                this.activity.courseList.setAdapter(this.activity.courseHourAdapter);
                this.activity.llEmptyClass.setVisibility(View.GONE);
                this.activity.selecPosition(0, -1);
                this.activity.hideLoadFail();
                return;
            default:
                return;
        }
    }
}
