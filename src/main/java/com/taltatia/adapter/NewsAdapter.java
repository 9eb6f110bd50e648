/*
 * Binds notice items to rows that show a marker image, a formatted time and the notice text.
 * getView reuses a recycled row's holder or inflates a new one, then styles the row by the notice
 * state. State "0" shows the marker and the tint color; any other state hides the marker and uses
 * the normal text color. The list passed to setItems is kept by reference.
 */
package com.taltatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.NewsJsonInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PageUtil;

import java.util.ArrayList;
import java.util.List;

public final class NewsAdapter extends BaseAdapter {
  private NewsJsonInfo currentItem;
  private List<NewsJsonInfo> items;
  private LayoutInflater inflater;
  private String inflaterServiceName = "layout_inflater";
  private NewsHolder holder;

  public NewsAdapter(Context context) {
    this.inflater = ((LayoutInflater) context.getSystemService(this.inflaterServiceName));
  }

  public final void setItems(ArrayList<NewsJsonInfo> items) {
    this.items = items;
  }

  public final int getCount() {
    // A null list counts as empty, and getItem then returns null.
    return this.items == null ? 0 : this.items.size();
  }
  
  public final Object getItem(int itemId) {
	    return this.items == null ? null : this.items.get(itemId);
  }

  public final long getItemId(int itemId) {
    return itemId;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.staging_item, null);

      this.holder = new NewsHolder(this);
      this.holder.image = ((ImageView)convertView.findViewById(R.id.staging_item_image));
      this.holder.title = ((TextView)convertView.findViewById(R.id.staging_item_title));
      this.holder.content = ((TextView)convertView.findViewById(R.id.staging_item_content));
      convertView.setTag(this.holder);
    } else {
      this.holder = ((NewsHolder)convertView.getTag());
    }
    this.currentItem = ((NewsJsonInfo)this.items.get(position));

    if (this.currentItem != null) {
      String state = this.currentItem.getNotice_state();
      String content = this.currentItem.getNotice_Info();
      String date = this.currentItem.getNotice_SetDataTicks();

      // Both branches set visibility, text and color, so a recycled row never keeps another
      // notice's styling; a null state takes the second branch.
      if ("0".equals(state)) {
        this.holder.image.setVisibility(View.VISIBLE);
        // The title view shows the notice time, not a heading: the tick string is parsed by
        // PageUtil.parseLong and formatted by AppUtils.formatDateTimeMinutes.
        this.holder.title.setText(AppUtils.formatDateTimeMinutes(PageUtil.parseLong(date)));
        this.holder.title.setTextColor(convertView.getResources().getColor(R.color.tint_strip));
        this.holder.content.setText(content);
      } else {
        this.holder.image.setVisibility(View.GONE);
        this.holder.title.setText(AppUtils.formatDateTimeMinutes(PageUtil.parseLong(date)));
        this.holder.title.setTextColor(convertView.getResources().getColor(R.color.staging_item_text));
        this.holder.content.setText(content);
      }
    }
    return convertView;
  }
}
