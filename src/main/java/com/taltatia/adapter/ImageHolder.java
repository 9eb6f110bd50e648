/*
 * Caches a gallery row's image and footer views in its view tag.
 */
package com.taltatia.adapter;

import android.widget.ImageView;

final class ImageHolder {

	ImageView image;
	ImageView footer;
	final ImageGalleryAdapter owner;

	ImageHolder(ImageGalleryAdapter owner) {
		this.owner = owner;
	}
	
}
