/*
 * Forwards a click on the gallery footer to the adapter's footer callback, and does nothing when
 * no callback is set.
 */
package com.taltatia.adapter;

import android.view.View;

final class FooterClickListener implements android.view.View.OnClickListener {

	final ImageGalleryAdapter owner;

	FooterClickListener(ImageGalleryAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View clicked) {
		if(owner.footerListener != null) {
			owner.footerListener.onFooterClick();
		}
	}
	
}
