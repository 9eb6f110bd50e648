/*
 * Forwards a click on one ad pager page to the adapter's item listener, if one is set.
 */
package com.taltatia.adapter;

import android.view.View;

import com.taltatia.bean.ZiXunItemInfo;

final class AdPageClickListener implements View.OnClickListener {

	final ZiXunADViewPagerAdapter adapter;
	final int position;

	AdPageClickListener(ZiXunADViewPagerAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		if (adapter.clickListener != null) {

			// The modulo maps a page position past the end of the list back onto it: position 7
			// with 3 items selects item 1.
			adapter.clickListener.onItemSelected((ZiXunItemInfo) adapter.items
					.get(position % adapter.items.size()));
		}

	}

}
