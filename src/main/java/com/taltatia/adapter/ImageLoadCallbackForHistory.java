/*
 * Delivers an async bitmap by searching the whole list view for the view tagged with its URL.
 * After the bitmap is set, the tag is cleared so the view no longer matches; a missing view or
 * null bitmap is ignored.
 */
package com.taltatia.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taltatia.bitmapcache.BitmapCallback;

final class ImageLoadCallbackForHistory implements BitmapCallback {

	final HistoryBoxAdapter owner;
	
	ImageLoadCallbackForHistory(HistoryBoxAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		ImageView imageView = (ImageView) owner.listView.findViewWithTag(url); // 通过tag找到当前图片
		if(imageView!=null){
			if(bitmap != null) {
				imageView.setImageBitmap(bitmap);
				imageView.setTag("");
			}
		}
	}
	
}
