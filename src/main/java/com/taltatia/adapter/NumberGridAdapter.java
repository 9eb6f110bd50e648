/*
 * Fills a grid with numbered cells for a window of count indices starting at offset. Each cell
 * shows the one-based number offset+position+1 and is highlighted when the zero-based index
 * offset+position is in the selected list.
 */
package com.taltatia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltatia.R;

import java.util.List;

public final class NumberGridAdapter extends BaseAdapter {

	private List<Integer> selected;
	private int count, offset;
	private Context context;
	private TextViewHolder holder;
	private LayoutInflater inflater;
	private String inflaterService = Context.LAYOUT_INFLATER_SERVICE;

	public NumberGridAdapter(Context context, int count,
			List<Integer> selected) {
		this.context = context;
		this.count = count;
		this.selected = selected;
		inflater = (LayoutInflater) context.getSystemService(inflaterService);
	}

	/**
	 * Does not refresh the grid; the new offset takes effect on the next bind.
	 */
	public final void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		// Ids are absolute zero-based indices: offset 20 and position 3 give id 23, which is shown
		// as 24.
		return offset+position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_number, null);
			holder = new TextViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.row_number_text);
			
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();

		}
		
		holder.title.setText(""+(offset+position+1));
		// The selected list is read on every bind. Both branches set the color and background, so
		// recycled cells always reset.
		if(selected.contains(offset+position)){
			holder.title.setTextColor(Color.WHITE);
			holder.title.setBackgroundResource(R.drawable.bg_btn_red_f4425c);
		}else{
			holder.title.setTextColor(Color.DKGRAY);
			holder.title.setBackgroundResource(R.drawable.bg_btn_white_cccccc);
		}

		return convertView;

	}

}
