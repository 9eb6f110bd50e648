/*
 * Shows clearContentLayout while the watched text has characters and hides it with GONE, so it
 * takes no layout space, when the text is empty or null.
 */
package com.taltatia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.taltatia.download.SimpleTextWatcher;

final class FeedBackContentWatcher extends SimpleTextWatcher {

	final FeedBackActivity activity;

	FeedBackContentWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			activity.clearContentLayout.setVisibility(View.GONE);
		} else {
			activity.clearContentLayout.setVisibility(View.VISIBLE);
		}
	}

}
