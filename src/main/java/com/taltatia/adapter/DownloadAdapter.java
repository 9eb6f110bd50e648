/*
 * Shows a list of downloadable course products, each row with a state icon and the course name.
 * getView inflates a row only when none is recycled, caching its two views in a DownloadHolder
 * stored as the row tag. It then rebinds both views from the item at that position. The items list
 * is held by reference and can be read or replaced through the getter and setter.
 */
package com.taltatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.OnlineLearnDownloadProduct;

import java.util.List;

public final class DownloadAdapter extends BaseAdapter {
  private Context context;
  private OnlineLearnDownloadProduct currentItem;
  private ListView listView;
  private List<OnlineLearnDownloadProduct> items;

  public DownloadAdapter(Context context, ListView listView, List<OnlineLearnDownloadProduct> items) {
    this.context = context;
    this.listView = listView;
    this.items = items;
  }

  public final List<OnlineLearnDownloadProduct> getItems() {
    return this.items;
  }

  public final void setItems(List<OnlineLearnDownloadProduct> items) {
    this.items = items;
  }

  public final int getCount() {
    // A null list counts as empty.
    return this.items == null ? 0 : this.items.size();
  }

  public final Object getItem(int position) {
	  return this.items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    DownloadHolder holder;
    if (convertView == null) {
      holder = new DownloadHolder(this);
      convertView = View.inflate(this.context, R.layout.download_item, null);
      holder.icon = ((ImageView)convertView.findViewById(R.id.download_item_icon));
      holder.title = ((TextView)convertView.findViewById(R.id.download_item_title));
      convertView.setTag(holder);
    } else {
      holder = (DownloadHolder)convertView.getTag();
    }
    this.currentItem = this.items.get(position);
    // States 0 to 3 map to the stop, selected, downloaded and play icons; any other value sets no
    // icon, so a recycled row keeps the icon it last showed.
    switch (this.currentItem.getState()) {
      case 0:
        holder.icon.setImageResource(R.drawable.download_item_stop);

        break;
      case 1:
        holder.icon.setImageResource(R.drawable.download_item_selected);

        break;
      case 2:
        holder.icon.setImageResource(R.drawable.download_downloaded);

        break;
      case 3:
        holder.icon.setImageResource(R.drawable.course_resource_play);
    }

    // The title comes from CourseName in the product's course info.
    holder.title.setText(this.currentItem.getCourseInfo().CourseName);
    return convertView;
  }
}
