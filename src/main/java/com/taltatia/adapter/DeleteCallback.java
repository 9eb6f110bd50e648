package com.taltatia.adapter;

/**
 * Told when a swiped document row's delete area is tapped, with the row's position.
 */
public interface DeleteCallback {
	void onItemDelete(int position);
}
