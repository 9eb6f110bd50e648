/*
 * Backs a class-hour list whose rows show a lesson number, a required or elective tag, a name and
 * a studied or not-studied label, with one row marked as selected. The hour list comes from
 * setHours and is read directly by getView; until it is set, the count is zero. getView fills a
 * new or recycled row, sets the row drawable, then calls applyStyle. applyStyle works on the
 * holder field that getView has just assigned.
 */
package com.taltatia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.ClassHourItemInfo;

import java.util.ArrayList;

public final class ClassHourStatusAdapter extends BaseAdapter {
	private ClassHourStatusHolder holder;
	private Context context;
	private LayoutInflater inflater;
	private String inflaterServiceName = Context.LAYOUT_INFLATER_SERVICE;

	/**
	 * Stays null until setHours is called; getCount reports 0 while it is null.
	 */
	private ArrayList<ClassHourItemInfo> hours;
	private int selectedPosition = 0;
	private ClassHourItemInfo currentHour;

	public ClassHourStatusAdapter(Context context) {

		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(inflaterServiceName);
	}

	/**
	 * An unselected row takes its colours from IsStudy "0" or "1". Any other value leaves the
	 * colours of the recycled row unchanged. A selected row skips both status blocks and ends up
	 * blue in background, index and name.
	 */
	private void applyStyle(String status, boolean selected) {

		if ("0".equals(status)) {

			if (!selected) {
				holder.background.setBackgroundColor(context.getResources()
						.getColor(R.color.item_background));
				holder.indexText.setTextColor(context.getResources().getColor(
						R.color.item_index));
				holder.nameText.setTextColor(context.getResources().getColor(
						R.color.item_index));
			}
		} else if ("1".equals(status)) {

			if (!selected) {
				holder.background.setBackgroundColor(context.getResources()
						.getColor(R.color.item_learn_string));
				holder.indexText.setTextColor(context.getResources().getColor(
						R.color.item_learn_selected));
				holder.nameText.setTextColor(context.getResources().getColor(
						R.color.item_learn_selected));
			}
		}

		if (selected) {
			holder.background.setBackgroundColor(context.getResources()
					.getColor(R.color.blue));
			holder.indexText.setTextColor(context.getResources().getColor(
					R.color.blue));
			holder.nameText.setTextColor(context.getResources().getColor(
					R.color.blue));
		}
	}

	/**
	 * Only stores the index; nothing is redrawn here. The default is 0, so the first row starts
	 * selected.
	 */
	public void setSelectedPosition(int position) {

		selectedPosition = position;
	}

	/**
	 * Keeps the caller's list by reference, without copying it.
	 */
	public void setHours(ArrayList<ClassHourItemInfo> hours) {

		this.hours = hours;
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

			convertView = inflater.inflate(R.layout.class_hour_list_item, null);
			holder = new ClassHourStatusHolder(this);
			holder.background = (TextView) convertView
					.findViewById(R.id.background);
			holder.indexText = (TextView) convertView
					.findViewById(R.id.index_txt);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_txt);

			holder.statusText = (TextView) convertView
					.findViewById(R.id.status_txt);

			convertView.setTag(holder);
		} else {

			holder = (ClassHourStatusHolder) convertView.getTag();
		}
		currentHour = hours.get(position);
		if (currentHour != null) {

			// The lesson number is one-based, so position 2 reads as 第3课. An IsLearn value that
			// matches neither constant keeps the old index text of a recycled row.
			String index = position + 1 + "";
			String isLearn = currentHour.IsLearn;
			if (ClassHourItemInfo.IS_ON_LEARN.equals(isLearn)) {
				holder.indexText.setText("[选]" + "第" + index + "课");
			} else if (ClassHourItemInfo.IS_LEARN.equals(isLearn)) {
				holder.indexText.setText("[必]" + "第" + index + "课");
			}
			holder.nameText.setText(currentHour.CourseName);
			String isStudy = currentHour.IsStudy;
			// Only "0" and "1" set the status label. Any other value leaves the label text and
			// colour that a recycled row showed before.
			if ("0".equals(isStudy)) {
				holder.statusText.setText("未学");
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.item_course_undone));
			} else if ("1".equals(isStudy)) {
				holder.statusText.setText("已学");
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.blue));
			}
		}

		// Selection switches the row drawable between path2 and path1, and styles the row as
		// status "1" selected, which makes it all blue.
		if (selectedPosition == position) {
			convertView.setBackgroundResource(R.drawable.path2);
			applyStyle("1", true);
		} else {
			convertView.setBackgroundResource(R.drawable.path1);
			applyStyle(currentHour == null ? null : currentHour.IsStudy, false);
			convertView.clearAnimation();
		}

		return convertView;
	}
}
