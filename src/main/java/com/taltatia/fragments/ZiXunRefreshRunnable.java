package com.taltatia.fragments;

/**
 * Clearing time and resetting the page makes the reload start again from page 1.
 */
final class ZiXunRefreshRunnable implements Runnable {
    final ZiXunFragment fragment;

    ZiXunRefreshRunnable(ZiXunFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void run() {
        this.fragment.resetPageNumber();
        this.fragment.time = "";
        this.fragment.loadFirstPage();
        this.fragment.onLoad();
    }
}
