/*
 * Moves the banner pager forward one page and reposts autoScrollTask after 3000 ms, so each run
 * schedules the next one and the banner keeps advancing.
 */
package com.taltatia.fragments;

final class ZiXunAutoScrollRunnable implements Runnable {
    final ZiXunFragment fragment;

    ZiXunAutoScrollRunnable(ZiXunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.bannerPager.setCurrentItem(this.fragment.bannerPager.getCurrentItem() + 1);
        this.fragment.autoScrollHandler.postDelayed(this.fragment.autoScrollTask, 3000L);
    }
}
