/*
 * Receives the position of a history row whose action area was clicked.
 */
package com.taltatia.adapter;

public interface ItemSelectListener {

	void onItemSelected(int position);
	
}
