/*
 * Runnable for the first error question load. With no categories yet it requests the category
 * list, whose success callback then requests page 1 of the first category. Otherwise it requests
 * page 1 directly with an empty pageTime.
 */
package com.taltatia.fragments;

final class ErrorQuestionLoadTask implements Runnable {
    final ErrorQuestionFragment fragment;

    ErrorQuestionLoadTask(ErrorQuestionFragment errorQuestionFragment) {
        fragment = errorQuestionFragment;
    }

    @Override
    public final void run() {
        if (ErrorQuestionFragment.categoryList.size() == 0) {
            fragment.requestErrorList();
        } else {
            fragment.requestErrorPage(ErrorQuestionFragment.categoryId, fragment.concreteType, "1", "");
            fragment.finishRefresh();
        }
    }
}
