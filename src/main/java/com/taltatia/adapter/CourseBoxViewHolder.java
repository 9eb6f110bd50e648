/*
 * Holds the cover, title, date, count and size views of one course-box row, kept in the row's tag
 * for reuse.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CourseBoxViewHolder {

	CourseBoxViewHolder(final CourseBoxAdapter courseboxAdapter) {
		this.adapter = courseboxAdapter;
	}

	private final CourseBoxAdapter adapter;

	public ImageView coverView;
	public TextView titleView;
	public TextView dateView;
	public TextView countView;
	public TextView sizeView;
}
