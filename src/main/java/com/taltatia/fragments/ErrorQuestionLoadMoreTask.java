/*
 * Runnable that requests the next error question page, and does so only while hasMore is set. It
 * uses the static categoryId, the fragment's concreteType and the pageTime saved from the last
 * result.
 */
package com.taltatia.fragments;

final class ErrorQuestionLoadMoreTask implements Runnable {
    final ErrorQuestionFragment fragment;

    ErrorQuestionLoadMoreTask(ErrorQuestionFragment errorQuestionFragment) {
        fragment = errorQuestionFragment;
    }

    @Override
    public final void run() {
        if (fragment.hasMore) {
            fragment.pageIndex++;
            fragment.requestErrorPage(ErrorQuestionFragment.categoryId, fragment.concreteType, "" + fragment.pageIndex, fragment.pageTime);
            fragment.finishRefresh();
            fragment.hasMore = false;
        }
    }
}
