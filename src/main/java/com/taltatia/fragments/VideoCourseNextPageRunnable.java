/*
 * Requests the next course page unless a request is already loading or the last page has been
 * reached. In either of those cases it shows a toast instead.
 */
package com.taltatia.fragments;

import com.taltatia.download.ToastUtils;

final class VideoCourseNextPageRunnable implements Runnable {
    final VideoCourseFragment fragment;

    VideoCourseNextPageRunnable(VideoCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!this.fragment.loading) {
            // extraTag holds the server's PageCount. With "3", pages 2 and 3 are fetched and then
            // the no-more-data toast shows. A non-numeric extraTag makes parseInt throw
            // NumberFormatException.
            if (this.fragment.pageNumber < Integer.parseInt(this.fragment.extraTag)) {
                fragment.pageNumber++;
                // loading is set before the request and cleared by VideoCourseCallback, which
                // blocks a second request while one is in flight.
                this.fragment.loading = true;
                this.fragment.loadCourseBoxes((new StringBuilder(String.valueOf(this.fragment.pageNumber))).toString(), this.fragment.pageTime);
                VideoCourseFragment.stopListLoading();
            } else {
                ToastUtils.showAppToast("亲！已经没有数据啦！");
            }
        } else {
            ToastUtils.showAppToast("正在加载，请稍后...");
        }
    }
}
