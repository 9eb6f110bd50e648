/*
 * Caches the four views of one status-list row, so ClassHourStatusAdapter can rebind recycled rows
 * without new lookups.
 */
package com.taltatia.adapter;

import android.widget.TextView;

final class ClassHourStatusHolder {

	public TextView background;
	public TextView indexText;
	public TextView nameText;
	public TextView statusText;
	final ClassHourStatusAdapter owner;

	ClassHourStatusHolder(ClassHourStatusAdapter owner) {

		this.owner = owner;
	}
}
