/*
 * Caches one history row's child views so getView can skip lookups. The collapse listener sets
 * collapsed after the row has been animated away, which tells getView not to reuse that row.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.ui.widget.CustomImageView;

final class HistoryBoxHolder {

	public RelativeLayout container;
	public RelativeLayout actionContainer;
	public TextView actionText;
	public ImageView actionIcon;
	public CustomImageView photo;
	public TextView courseName;
	public TextView lecturerName;
	public TextView dateText;
	public TextView statusText;

	public boolean collapsed = false;
	final HistoryBoxAdapter owner;

	HistoryBoxHolder(HistoryBoxAdapter owner) {
		this.owner = owner;
		this.collapsed = false;
	}

}
