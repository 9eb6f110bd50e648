/*
 * Binds a list of video-course categories to rows built from one layout, showing each category
 * name and marking the row at the selected position with a flag icon. getView inflates a row only
 * when no recycled view is given. It stores a ClassifyViewHolder in the row's tag and reads that
 * holder back on later binds instead of searching for child views again. The category list and the
 * selected index come from setters and are read on every bind.
 */
package com.taltatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.VideoCourseClassify;

import java.util.ArrayList;

/**
 * 自定义Adapter
 */
public final class ClassifyAdapter extends BaseAdapter {

	public ClassifyAdapter(final Context context) {
		inflater = (LayoutInflater) context.getSystemService(inflaterServiceName);
	}

	private LayoutInflater inflater;

	private ClassifyViewHolder holder;

	private VideoCourseClassify classify;

	private String inflaterServiceName = "layout_inflater";

	private int selectedPosition = 0;

	/**
	 * Only stores the index; rows change when the list next calls getView, for example after
	 * notifyDataSetChanged.
	 */
	public final void setSelectedPosition(final int position) {
		this.selectedPosition = position;
	}

	// 分类集合数据
	private ArrayList<VideoCourseClassify> categories;

	public final void setCategories(final ArrayList<VideoCourseClassify> categories) {
		this.categories = categories;
	}

	@Override
	public final int getCount() {
		// A null list yields zero rows, so getItem and getView are not asked for any position
		// before setCategories runs.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public final Object getItem(final int position) {
		return categories.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {

		View view = convertView;

		if (view == null) {
			view = inflater.inflate(R.layout.layout_videocourse_classify, null);
			holder = new ClassifyViewHolder(this);
			holder.badgeView = (TextView) view.findViewById(R.id.layout_videocourseclassify_availablecount);
			holder.selectedIcon = (ImageView) view.findViewById(R.id.layout_videocourseclassify_selectedflag);
			holder.nameView = (TextView) view.findViewById(R.id.layout_videocourseclassify_name);

			view.setTag(holder);
		} else {
			holder = (ClassifyViewHolder) view.getTag();
		}

		classify = categories.get(position);
		if (classify != null) {
			holder.nameView.setText(classify.CategoryName);
			// The selected row shows the flag icon and every other row hides it; the badge is
			// hidden in both branches.
			if (selectedPosition == position) {
				holder.badgeView.setVisibility(View.INVISIBLE);
				holder.selectedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.badgeView.setVisibility(View.INVISIBLE);
				holder.selectedIcon.setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}
}
