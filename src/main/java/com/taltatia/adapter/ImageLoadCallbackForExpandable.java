/*
 * Delivers an async bitmap to the child row it was requested for. The image view is found inside
 * that row by its URL tag, and a null bitmap or a missing view is ignored. Resetting the tag
 * afterwards stops later callbacks from matching.
 */
package com.taltatia.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.taltatia.bitmapcache.BitmapCallback;

final class ImageLoadCallbackForExpandable implements BitmapCallback {

	final View row;
	final HistoryExpandableAdapter owner;
	
	ImageLoadCallbackForExpandable(HistoryExpandableAdapter owner, View row) {
		this.owner = owner;
		this.row = row;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		ImageView imageView = (ImageView) row.findViewWithTag(url); // 通过tag找到当前图片
		if(imageView!=null) {
			if(bitmap != null) {
				imageView.setImageBitmap(bitmap);
				imageView.setTag("");
			}
		}
		
	}

}
