/*
 * When a row's status area is tapped, reports the position that row had at bind time to the
 * adapter's PositionCallback; nothing happens without a callback.
 */
package com.taltatia.adapter;

import android.view.View;

final class DownloadPositionClickListener implements View.OnClickListener {
	 
	DownloadPositionClickListener(final DownloadManagementAdapter downloadAdapter, final int itemPosition) {
		this.adapter = downloadAdapter;
		this.position = itemPosition;
	}

	private final DownloadManagementAdapter adapter;
	private final int position;
	
	@Override
	public final void onClick(final View view) {
		if (adapter.positionListener != null) { 
			adapter.positionListener.onPositionSelected(position);
		}
	}
}
