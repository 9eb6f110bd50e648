/*
 * Click handler for the sticky group header. It collapses the fragment's lastGroup in the list,
 * records that group number as a string key in DataQueryHolder.selectedKeys, redraws the adapter
 * and hides the sticky header.
 */
package com.taltatia.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import com.taltatia.listener.DataQueryHolder;

final class HistoryScanCollapseListener implements View.OnClickListener {
	final HistoryScanFragment fragment;
	final ExpandableListView listView;
	
	
	HistoryScanCollapseListener(HistoryScanFragment fragment, ExpandableListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	public final void onClick(View v) {
		listView.collapseGroup(fragment.lastGroup);
		// The group number is stored as text, so lastGroup 3 adds the key "3".
		DataQueryHolder.selectedKeys.add("" + fragment.lastGroup);
		fragment.adapter.notifyDataSetChanged();
		fragment.stickyHeader.setVisibility(View.GONE);
	}
}
