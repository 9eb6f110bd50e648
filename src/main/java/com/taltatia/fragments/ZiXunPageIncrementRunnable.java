/*
 * Loads the next list page by incrementing pageNumber before loadItemsPage runs. ZiXunCallback
 * steps the number back if that page fails.
 */
package com.taltatia.fragments;

final class ZiXunPageIncrementRunnable implements Runnable {
    final ZiXunFragment fragment;

    ZiXunPageIncrementRunnable(ZiXunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ZiXunFragment zixunFragment = this.fragment;
        zixunFragment.pageNumber++;
        this.fragment.loadItemsPage();
        ZiXunFragment.stopListLoading(this.fragment);
    }
}
