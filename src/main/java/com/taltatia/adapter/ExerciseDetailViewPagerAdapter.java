/*
 * Pages a ViewPager over a fixed list of prebuilt views. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, so isViewFromObject
 * compares by identity. destroyItem removes the view again, and no page state is saved or
 * restored.
 */
package com.taltatia.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ExerciseDetailViewPagerAdapter extends PagerAdapter {

	//ViewPage List
	private List<View> pageViews;

	/**
	 * @param pageViews 页面视图集合
	 */
	public ExerciseDetailViewPagerAdapter(List<View> pageViews) {
		this.pageViews = pageViews;
	}

	/**
	 * @param pageViews 页面视图集合
	 */
	public ExerciseDetailViewPagerAdapter(ArrayList<View> pageViews) {
		this.pageViews = pageViews;
	}

	

	/**
	 * 返回当前添加的view的个数
	 */
	@Override
	public int getCount() {
		// A null or empty list counts as zero pages.
		if (pageViews != null && pageViews.size() > 0) {
			return pageViews.size();
		} else {
			return 0;
			
		}

	}

	/**
	 * 请求显示某个数据
	 * @param position 第几个界面
	 * @return 显示的数据实体
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pageViews.get(position));
		return pageViews.get(position);
	}

	/**
	 *  根据instantiateItem给我们返回的data对象，判断相应的View显示
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 *  移除指定位置的页面
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		// Removal is skipped when the list is null or empty, matching getCount.
		if (pageViews != null && pageViews.size() > 0) {
			((ViewPager) container).removeView(pageViews.get(position));
		}
	}



	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager keeps no adapter state across a save and restore.
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public int getItemPosition(Object object) {
		// Falls back to the PagerAdapter default, which treats every page as unchanged.
		return super.getItemPosition(object);
	}

}
