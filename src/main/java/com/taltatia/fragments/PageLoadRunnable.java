package com.taltatia.fragments;

final class PageLoadRunnable implements Runnable {
    final HistoryScanFragment fragment;

    PageLoadRunnable(HistoryScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Advances the page and sends the current keyword.
        fragment.pageIndex++;
        fragment.loadPage("" + fragment.pageIndex, fragment.keyword);
    }
}
