/*
 * Callback run when the gallery footer image is clicked.
 */
package com.taltatia.adapter;

public interface FooterCallback {

	void onFooterClick();
	
}
