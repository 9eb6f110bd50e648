/*
 * Backs a list of class hours with one row per hour, showing its lesson number, a required or
 * elective tag and its name, and highlights one selected row. getView inflates or reuses a row and
 * fills its texts from the hour at that position. It then calls applyStyle, which colours the row
 * through the holder field that getView has just set. setSelectedPosition only stores the index,
 * which getView reads on the next bind; position 0 is selected until it is called.
 */
package com.taltatia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.ClassHourItemInfo;

import java.util.ArrayList;

public final class ClassHourListAdapter extends BaseAdapter {
	/**
	 * Holds the row currently being bound. getView sets it and applyStyle reads it, so applyStyle
	 * only makes sense inside a getView call.
	 */
	private ClassHourItemHolder holder;
	private Context context;
	private LayoutInflater inflater;
	private String inflaterServiceName = Context.LAYOUT_INFLATER_SERVICE;
	private ArrayList<ClassHourItemInfo> hours = new ArrayList<ClassHourItemInfo>();
	private int selectedPosition = 0;
	private ClassHourItemInfo currentHour;

	public ClassHourListAdapter(Context context, ArrayList<ClassHourItemInfo> hours) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(inflaterServiceName);
		// The initial empty list is cleared and then replaced by the caller's list, which the
		// adapter keeps by reference rather than copying.
		if (null != this.hours) {
			this.hours.clear();
		}
		this.hours = hours;
	}

	/**
	 * A selected row gets white2 text and a visible marker. An unselected row gets white2 text
	 * when status is "1" and white3 otherwise, including null. Its marker is INVISIBLE, so it
	 * still takes up its space.
	 */
	private void applyStyle(String status, boolean selected) {
		if (selected) {
			holder.indexText.setTextColor(context.getResources().getColor(R.color.white2));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.white2));
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			if ("1".equals(status)) {
				holder.indexText.setTextColor(context.getResources().getColor(R.color.white2));
				holder.nameText.setTextColor(context.getResources().getColor(R.color.white2));
			} else {
				holder.indexText.setTextColor(context.getResources().getColor(R.color.white3));
				holder.nameText.setTextColor(context.getResources().getColor(R.color.white3));

			}
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		}
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return hours == null ? 0 : hours.size();
	}

	@Override
	public Object getItem(int position) {
		return hours.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.class_hour_select_item, null);
			holder = new ClassHourItemHolder(this);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.background);
			holder.indexText = (TextView) convertView.findViewById(R.id.index_txt);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_txt);
			convertView.setTag(holder);
		} else {
			holder = (ClassHourItemHolder) convertView.getTag();
		}
		currentHour = hours.get(position);
		if (null != currentHour) {
			// Lesson numbers are one-based, so position 0 reads as lesson 1. An IsLearn value that
			// matches neither constant leaves whatever index text the recycled row had before.
			String index = position + 1 + "";
			String isLearn = currentHour.IsLearn;
			if (ClassHourItemInfo.IS_ON_LEARN.equals(isLearn)) {
				holder.indexText.setText("[选]" + "第" + index + "课");
			} else if (ClassHourItemInfo.IS_LEARN.equals(isLearn)) {
				holder.indexText.setText("[必]" + "第" + index + "课");
			}
			holder.nameText.setText(currentHour.CourseName);
		}
		// The selected row is styled as status "1" whatever its IsStudy value. Other rows use
		// IsStudy, or null when the hour entry itself is null.
		if (selectedPosition == position) {
			applyStyle("1", true);
		} else {
			applyStyle(currentHour == null ? null : currentHour.IsStudy, false);
			convertView.clearAnimation();
		}
		return convertView;
	}

}
