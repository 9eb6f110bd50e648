/*
 * Receives the news item behind a clicked ad page.
 */
package com.taltatia.adapter;

import com.taltatia.bean.ZiXunItemInfo;

public interface OnAdItemClickListener {

	void onItemSelected(ZiXunItemInfo item);
}
