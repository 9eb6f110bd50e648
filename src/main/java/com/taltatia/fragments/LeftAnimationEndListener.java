/*
 * Animation listener that waits for an animation to finish and then calls
 * LeftFragment.openMenuItem with the stored position. Start and repeat events do nothing.
 */
package com.taltatia.fragments;

import android.view.animation.Animation;

final class LeftAnimationEndListener implements Animation.AnimationListener {
    /**
     * Menu position captured at construction and passed unchanged to openMenuItem.
     */
    final int position;

    final LeftFragment fragment;

    LeftAnimationEndListener(LeftFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        LeftFragment.openMenuItem(this.fragment, this.position);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
