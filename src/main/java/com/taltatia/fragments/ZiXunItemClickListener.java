/*
 * Opens ZiXunDetailsActivity for a tapped item, ignoring taps that AppUtils.isDoubleClick reports
 * as repeats. The intent carries the item itself, a ziXunInFoId of 0, and a position taken from
 * the banner pager.
 */
package com.taltatia.fragments;

import android.content.Intent;

import com.taltatia.activity.ZiXunDetailsActivity;
import com.taltatia.adapter.OnAdItemClickListener;
import com.taltatia.bean.ZiXunItemInfo;
import com.taltatia.download.AppUtils;

final class ZiXunItemClickListener implements OnAdItemClickListener {
    final ZiXunFragment fragment;

    ZiXunItemClickListener(ZiXunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(ZiXunItemInfo itemInfo) {
        if (!AppUtils.isDoubleClick()) {
            Intent itemDetailIntent = new Intent();
            itemDetailIntent.setClass(ZiXunFragment.activity, ZiXunDetailsActivity.class);
            itemDetailIntent.putExtra("ziXunInFo", itemInfo);
            itemDetailIntent.putExtra("ziXunInFoId", 0);
            if (this.fragment.bannerItems != null && this.fragment.bannerItems.size() != 0) {
                // The pager index grows without wrapping, because ZiXunAutoScrollRunnable keeps
                // adding 1, so it is reduced modulo the banner count. For example, item 7 with 3
                // banners gives position 1. With no banners the position is 0, which also avoids
                // dividing by zero.
                itemDetailIntent.putExtra("position", this.fragment.bannerPager.getCurrentItem() % this.fragment.bannerItems.size());
            } else {
                itemDetailIntent.putExtra("position", 0);
            }

            this.fragment.startActivity(itemDetailIntent);
        }
    }
}
