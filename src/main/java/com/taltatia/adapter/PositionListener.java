/*
 * Callback that receives a selected position.
 */
package com.taltatia.adapter;

public interface PositionListener {

	void onPositionSelected(int position);
	
}
