/*
 * Reloads the list from the start: it resets the page number, clears time, which ZiXunCallback
 * sets from each list response, and then loads the first page.
 */
package com.taltatia.fragments;

final class ZiXunRefreshRunnable implements Runnable {
    final ZiXunFragment fragment;

    ZiXunRefreshRunnable(ZiXunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ZiXunFragment.resetPageNumber(this.fragment);
        this.fragment.time = "";
        this.fragment.loadFirstPage();
        ZiXunFragment.stopListLoading(this.fragment);
    }
}
