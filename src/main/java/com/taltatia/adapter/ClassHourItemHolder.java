/*
 * Caches the three views of one class-hour selection row, so ClassHourListAdapter can rebind a
 * recycled row without looking the views up again.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ClassHourItemHolder {

	public ImageView selectedIcon;
	public TextView indexText;
	public TextView nameText;
	final ClassHourListAdapter owner;

	ClassHourItemHolder(ClassHourListAdapter classHourListAdapter) {
		this.owner = classHourListAdapter;
	}
}
