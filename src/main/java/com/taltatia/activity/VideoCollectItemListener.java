/*
 * Item-select listener that passes the chosen list position to VideoCollectActivity.cancelCollect
 * for that entry.
 */
package com.taltatia.activity;

import com.taltatia.adapter.ItemSelectListener;

final class VideoCollectItemListener implements ItemSelectListener {
	final VideoCollectActivity activity;

	VideoCollectItemListener(VideoCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(int position) {
		activity.cancelCollect(position);
	}
}
