/*
 * Stops any animation running on the left fragment's loading image whenever this task is run.
 */
package com.taltatia.fragments;

final class ClearAnimationRunnable implements Runnable {
    final LeftFragment fragment;

    ClearAnimationRunnable(LeftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadingImage.clearAnimation();
    }
}
