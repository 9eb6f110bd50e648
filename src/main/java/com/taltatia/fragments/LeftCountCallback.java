/*
 * Handles the left fragment's count request. On success it parses the JSON as UserNewData and
 * reads only the first Data entry. Each of three counts either sets and shows its badge or hides
 * it. A fourth count picks the news item's top icon, and only a pending count also starts an
 * animation. On failure all three badges are hidden, so no stale numbers stay on screen. Request
 * codes other than LeftFragment.requestTypeCode are ignored on both paths.
 */
package com.taltatia.fragments;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.taltatia.R;
import com.taltatia.bean.UserNewData;
import com.taltatia.bean.UserNewInfoData;
import com.taltatia.download.AppUtils;
import com.taltatia.download.GsonUtil;
import com.taltatia.listener.ResultCallback;

import java.util.List;

final class LeftCountCallback implements ResultCallback {
    final LeftFragment fragment;

    LeftCountCallback(LeftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailedResult(int requestCode, String errMessage) {
        switch (requestCode) {
            case LeftFragment.requestTypeCode:
                this.fragment.videoCourseSubMenu.setVisibility(View.GONE);
                this.fragment.exerciseSubMenu.setVisibility(View.GONE);
                this.fragment.zixunSubMenu.setVisibility(View.GONE);
                return;
            default:
        }
    }

    @Override
    public final void onSucceedResult(int requestCode, String result) {
        switch (requestCode) {
            case LeftFragment.requestTypeCode:
                List<UserNewInfoData> mData = GsonUtil.fromJson(result, UserNewData.class).Data;
                // A null or empty Data list leaves every badge and the news icon as they were.
                if (mData != null && mData.size() > 0) {
                    UserNewInfoData data = mData.get(0);
                    String courseCount = data.CourseBoxCount;
                    String practiceCount = data.PaperCount;
                    String infoCount = data.NewsCount;
                    String annoCount = data.NewNotices;
                    // A badge shows only when the count is non-empty and not the literal string
                    // "0". For example "12" shows AppUtils.formatBadgeCount("12"), while "" or "0"
                    // hides the badge.
                    if (!TextUtils.isEmpty(courseCount) && !courseCount.equals("0")) {
                        this.fragment.videoCourseSubMenu.setText(AppUtils.formatBadgeCount(courseCount));
                        this.fragment.videoCourseSubMenu.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.videoCourseSubMenu.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(practiceCount) && !practiceCount.equals("0")) {
                        this.fragment.exerciseSubMenu.setText(AppUtils.formatBadgeCount(practiceCount));
                        this.fragment.exerciseSubMenu.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.exerciseSubMenu.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(infoCount) && !infoCount.equals("0")) {
                        this.fragment.zixunSubMenu.setText(AppUtils.formatBadgeCount(infoCount));
                        this.fragment.zixunSubMenu.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.zixunSubMenu.setVisibility(View.GONE);
                    }

                    // With pending notices the news item gets the news_point drawable and starts
                    // anim_adjust_the_volume. Otherwise it gets red_update and no new animation is
                    // started.
                    if (!TextUtils.isEmpty(annoCount) && !annoCount.equals("0")) {
                        Drawable personalDrawable = this.fragment.getResources().getDrawable(R.drawable.news_point);
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // the bounds are set to the drawable's minimum size first.
                        personalDrawable.setBounds(0, 0, personalDrawable.getMinimumWidth(), personalDrawable.getMinimumHeight());
                        this.fragment.newsItem.setCompoundDrawables(null, personalDrawable, null, null);
                        Animation anim = AnimationUtils.loadAnimation(this.fragment.activity, R.anim.anim_adjust_the_volume);
                        this.fragment.newsItem.startAnimation(anim);
                        return;
                    } else {
                        // Same bounds rule as above, applied to the red_update drawable.
                        Drawable personalDrawable = this.fragment.getResources().getDrawable(R.drawable.red_update);
                        personalDrawable.setBounds(0, 0, personalDrawable.getMinimumWidth(), personalDrawable.getMinimumHeight());
                        this.fragment.newsItem.setCompoundDrawables(null, personalDrawable, null, null);
                        return;
                    }
                }

                return;
            default:
        }
    }
}
