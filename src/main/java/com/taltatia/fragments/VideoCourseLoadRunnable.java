/*
 * Starts loading. Without a categoryId it loads categories, and their callback then fetches the
 * courses. Otherwise it requests course page 1 directly and ends the list's loading state.
 */
package com.taltatia.fragments;

final class VideoCourseLoadRunnable implements Runnable {
    final VideoCourseFragment fragment;

    VideoCourseLoadRunnable(VideoCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (VideoCourseFragment.categoryId == null) {
            this.fragment.loadCategories();
        } else {
            this.fragment.loadCourseBoxes("1", "");
            VideoCourseFragment.stopListLoading();
        }
    }
}
