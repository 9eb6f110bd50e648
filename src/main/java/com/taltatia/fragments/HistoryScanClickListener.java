/*
 * Click handler that passes each tap straight to the owning HistoryScanFragment's clearHistory
 * method.
 */
package com.taltatia.fragments;

import android.view.View;

final class HistoryScanClickListener implements View.OnClickListener {
	final HistoryScanFragment fragment;
	
	
	HistoryScanClickListener(HistoryScanFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		fragment.clearHistory();
	}
}
