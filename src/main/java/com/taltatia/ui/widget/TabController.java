/*
 * Serves pages to a ViewPager in the order they were added. instantiateItem attaches the stored
 * view to the container and returns it as the page key, destroyItem detaches it, and
 * isViewFromObject matches a view against that key.
 */
package com.taltatia.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabController extends PagerAdapter {
    private final ArrayList<View> views = new ArrayList<View>(3);

    /**
     * Pages added after the adapter is attached need notifyDataSetChanged before the pager sees
     * the new count.
     */
    public final void addView(View view) {
        views.add(view);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

}
