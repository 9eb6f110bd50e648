/*
 * Runs the activity's deferred work on the handler's thread, choosing the action by message code.
 * The actions are restoring sensor orientation, closing the comment success dialog and reloading
 * comments, showing load or play errors, and closing the screen when course data can't be fetched.
 */
package com.taltatia.activity;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import com.taltatia.download.ToastUtils;

class VideoCourseDetailHandler extends Handler {
    final VideoCourseDetailActivity activity;

    VideoCourseDetailHandler(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case VideoCourseDetailActivity.MSG_RESTORE_SENSOR_ORIENTATION:
                // Back to SCREEN_ORIENTATION_SENSOR, so orientation again follows the device.
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                return;
            case VideoCourseDetailActivity.PUBLISH_COMMENT_SUCCESS:
                if (this.activity.dialogSuccess != null) {
                    this.activity.dialogSuccess.cancel();
                }
                // Comments reload from page 1, with time cleared, when the pager shows item 2 or
                // the comment adapter already holds items. Otherwise nothing is fetched here.
                if (this.activity.mViewPager.getCurrentItem() == 2) {
                    this.activity.pageIndex = 1;
                    this.activity.time = "";
                    this.activity.getCourseCommentList();
                    return;
                } else if (this.activity.mViewPager.getCurrentItem() != 2 && this.activity.mCommentAdapter.getCount() > 0) {
                    this.activity.pageIndex = 1;
                    this.activity.time = "";
                    this.activity.getCourseCommentList();
                    return;
                } else {
                    return;
                }
            case VideoCourseDetailActivity.LOAD_ERROR:
                this.activity.showError("课件加载错误,先看看别的吧.");
                return;
            case VideoCourseDetailActivity.PLAY_ERROR:
                this.activity.showError("播放异常,请退出重试");
                return;
            // A failed fetch of the video file data shows an app-wide toast and then finishes the
            // activity.
            case VideoCourseDetailActivity.NOCOURSEDATA:
                ToastUtils.showAppToast("获取视频文件数据失败！");
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
