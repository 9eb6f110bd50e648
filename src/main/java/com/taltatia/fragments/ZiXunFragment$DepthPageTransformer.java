package com.taltatia.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth transition for the banner pages: the page on the left slides normally, and the incoming
 * page on the right fades and shrinks in place.
 */
public class ZiXunFragment$DepthPageTransformer implements ViewPager.PageTransformer {
    final ZiXunFragment fragment;

    public ZiXunFragment$DepthPageTransformer(ZiXunFragment fragment) {
        this.fragment = fragment;
    }

    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        // Fully off screen on either side, the page is transparent.
        if (position < -1F) {
            com.animation.view.ViewTransformHelper.setAlpha(view, 0F);
        } else if (position <= 0F) {
            com.animation.view.ViewTransformHelper.setAlpha(view, 1F);
            com.animation.view.ViewTransformHelper.setTranslationX(view, 0F);
            com.animation.view.ViewTransformHelper.setScaleX(view, 1F);
            com.animation.view.ViewTransformHelper.setScaleY(view, 1F);
        } else if (position <= 1F) {
            // Translating by -position * width cancels the pager's own slide, so the page stays
            // put while fading. At 0.5: alpha 0.5, scale 0.45 + 0.55 * 0.5 = 0.725.
            com.animation.view.ViewTransformHelper.setAlpha(view, 1F - position);
            com.animation.view.ViewTransformHelper.setTranslationX(view, pageWidth * -position);
            float scaleFactor = 0.45F + 0.55F * (1F - Math.abs(position));
            com.animation.view.ViewTransformHelper.setScaleX(view, scaleFactor);
            com.animation.view.ViewTransformHelper.setScaleY(view, scaleFactor);
        } else {
            com.animation.view.ViewTransformHelper.setAlpha(view, 0F);
        }
    }
}
