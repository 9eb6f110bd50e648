/*
 * Caches a category row's three child views so that recycled rows skip repeated findViewById
 * lookups.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ClassifyViewHolder {

	ClassifyViewHolder(final ClassifyAdapter classifyAdapter) {
		this.adapter = classifyAdapter;
	}

	private final ClassifyAdapter adapter;

	public TextView badgeView;
	public TextView nameView;
	public ImageView selectedIcon;
}
