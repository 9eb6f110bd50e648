/*
 * Caches the cover, title, description, hit count and publish-date views of one news row, for
 * ZiXunItemAdapter to rebind.
 */
package com.taltatia.adapter;

import android.widget.TextView;

import com.taltatia.ui.widget.CustomImageView;

final class ItemHolder {

	public CustomImageView cover;
	public TextView title;
	public TextView description;

	public TextView hits;
	public TextView pubDate;
	final ZiXunItemAdapter owner;

	ItemHolder(ZiXunItemAdapter owner) {

		this.owner = owner;
	}
}
