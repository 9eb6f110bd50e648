package com.taltatia.adapter;

/**
 * Told when a document row's open button is tapped, with the row's attach id.
 */
public interface ItemActionListener {
	void openDownloadedFile(String attachId);
}
