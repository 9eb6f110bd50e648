/*
 * Menu callback that makes the owning LeftFragment request user info each time the menu action
 * fires.
 */
package com.taltatia.fragments;

import com.taltatia.slidingmenu.widget.MenuCallback;

final class LeftFragmentMenuListener implements MenuCallback {
	final LeftFragment fragment;
	
	
	LeftFragmentMenuListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	public final void onMenuAction() {
		fragment.requestUserInfo();
	}
}
