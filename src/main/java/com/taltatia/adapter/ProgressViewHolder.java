/*
 * Groups the cover, title, subtitle, date and numeric progress bar views of one row for
 * VideoCourseAdapter, which passes itself to the constructor.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.ui.widget.NumberProgressBar;

final class ProgressViewHolder {

	ProgressViewHolder(final VideoCourseAdapter videocourseAdapter) {
		this.adapter = videocourseAdapter;
	}

	private final VideoCourseAdapter adapter;

	public ImageView coverView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView dateView;
	public NumberProgressBar progressView;
}
