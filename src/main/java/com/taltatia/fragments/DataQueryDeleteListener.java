/*
 * Handles a delete request for one row of the data-query list. It looks up the row's attach id in
 * the shared DataQueryHolder lists, resets that row's view and drops it from
 * SwipeListView.swipedViews, has the fragment delete the download, and then redraws the adapter.
 */
package com.taltatia.fragments;

import android.view.View;

import com.taltatia.adapter.DataQueryAdapter;
import com.taltatia.adapter.DeleteCallback;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.ui.widget.SwipeListView;

final class DataQueryDeleteListener implements DeleteCallback {
	final DataQueryFragment fragment;
	
	
	DataQueryDeleteListener(DataQueryFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemDelete(int position) {
		// position indexes DataQueryHolder.allItems, and the attach id it yields is the key into
		// documentRowViews.
		String attachId = DataQueryHolder.allItems.get(position).getAttachid();
		DataQueryAdapter.resetItemView(DataQueryHolder.documentRowViews.get(attachId));
		View hiddenView = DataQueryHolder.documentRowViews.get(attachId);
		SwipeListView.swipedViews.remove(hiddenView);
		fragment.deleteDownload(attachId);
		fragment.adapter.notifyDataSetChanged();
	}
}
