/*
 * Click handler that cancels the owning HistoryScanFragment's clearDialog and leaves the history
 * untouched.
 */
package com.taltatia.fragments;

import android.view.View;

final class HistoryScanCancelListener implements View.OnClickListener {
	final HistoryScanFragment fragment;
	
	
	HistoryScanCancelListener(HistoryScanFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		fragment.clearDialog.cancel();
	}
}
