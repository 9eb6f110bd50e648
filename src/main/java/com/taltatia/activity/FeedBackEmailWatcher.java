/*
 * Same rule as the content watcher, but for clearEmailLayout: visible while the watched text has
 * characters, GONE when it is empty or null.
 */
package com.taltatia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.taltatia.download.SimpleTextWatcher;

final class FeedBackEmailWatcher extends SimpleTextWatcher {

	final FeedBackActivity activity;

	FeedBackEmailWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s))
			activity.clearEmailLayout.setVisibility(View.GONE);
		else
			activity.clearEmailLayout.setVisibility(View.VISIBLE);
	}

}
