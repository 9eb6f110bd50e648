/*
 * Shows a fixed array of drawable resource ids as full-screen image rows, with a footer button
 * only on the last row. A click on the footer is forwarded to the optional FooterCallback. Each
 * row's image is resized to the screen width and height on every bind, and row holders are cached
 * in the view tag.
 */
package com.taltatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taltatia.R;
import com.taltatia.download.AppUtils;

public final class ImageGalleryAdapter extends BaseAdapter {

	private int[] images;
	private ImageHolder holder;
	private Context context;
	
	private LayoutInflater inflater;
	private String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
	FooterCallback footerListener;
	
	public ImageGalleryAdapter(Context context, int[] images) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(inflaterService);
		this.images = images;
	}

	public final void setFooterListener(FooterCallback footerListener) {
		this.footerListener = footerListener;
	}

	@Override
	public final int getCount() {
		return images.length;
	}

	@Override
	public final Object getItem(int position) {
		// The item is its own position; the array holds resource ids, not data objects.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_image, null);
			
			holder = new ImageHolder(this);
			holder.image = (ImageView)convertView.findViewById(R.id.row_image_image);
			holder.footer = (ImageView)convertView.findViewById(R.id.row_image_footer);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		
		// Size is reapplied on every bind, so recycled rows always match the current screen size.
		holder.image.getLayoutParams().width = AppUtils.getScreenWidth(context);
		holder.image.getLayoutParams().height = AppUtils.getScreenHeight(context);
		holder.image.setBackgroundResource(images[position]);
		
		// The footer shows only on the last index, for example index 4 of 5 images. Every other
		// row hides it, so a recycled last row does not carry the footer along.
		if(position == images.length-1) {
			holder.footer.setVisibility(View.VISIBLE);
			if(AppUtils.getScreenWidth(context)<=480){
				holder.footer.setBackgroundResource(R.drawable.btn_tiyan);
			}else{
				holder.footer.setBackgroundResource(R.drawable.btn_tiyan);
			}
		}else{
			holder.footer.setVisibility(View.GONE);
		}
		
		// The listener is attached on every row, including rows where the footer is hidden.
		holder.footer.setOnClickListener(new FooterClickListener(this));

		return convertView;

	}

}
