/*
 * Receives the list position of a clicked question row.
 */
package com.taltatia.adapter;

public interface OnQuestionSelectedListener {
	void onQuestionSelected(int position);
}
