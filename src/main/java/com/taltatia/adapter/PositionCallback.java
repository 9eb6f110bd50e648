/*
 * Receives the position of a download row whose status area was tapped.
 */
package com.taltatia.adapter;

/**
 * 位置
 */
public interface PositionCallback {
	void onPositionSelected(int position);
}
