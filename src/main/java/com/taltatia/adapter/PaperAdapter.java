/*
 * Lists test papers, each row with the paper name, its question count and an icon showing whether
 * it has been answered. getView inflates a row and caches its views the first time, and afterward
 * reuses the holder stored in the tag. It then rebinds all three views from the item at that
 * position.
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
import com.taltatia.bean.PaperTestItemInfo;

import java.util.ArrayList;

public final class PaperAdapter extends BaseAdapter {
  private PaperTestItemInfo currentItem;
  private ArrayList<PaperTestItemInfo> items;
  private LayoutInflater inflater;
  private String inflaterServiceName = "layout_inflater";
  private PaperHolder holder;

  public PaperAdapter(Context context) {
    this.inflater = ((LayoutInflater)context.getSystemService(this.inflaterServiceName));
  }

  public final void setItems(ArrayList<PaperTestItemInfo> items) {
    this.items = items;
  }

  public final int getCount() {
    // A null list counts as empty.
    return this.items == null ? 0 : this.items.size();
  }

  public final Object getItem(int itemId) {
    return this.items.get(itemId);
  }

  public final long getItemId(int itemId) {
    return itemId;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.paper_item, null);

      this.holder = new PaperHolder(this);
      this.holder.name = ((TextView)convertView.findViewById(R.id.paper_item_name));
      this.holder.count = ((TextView)convertView.findViewById(R.id.paper_item_count));
      this.holder.statusIcon = ((ImageView)convertView.findViewById(R.id.paper_item_icon));
      convertView.setTag(this.holder);
    } else {
      this.holder = ((PaperHolder)convertView.getTag());
    }
    this.currentItem = ((PaperTestItemInfo)this.items.get(position));

    if (this.currentItem != null) {
      this.holder.name.setText(this.currentItem.getPaperName());
      // Builds the count label around the total, so 20 questions gives "题目数量: 20道".
      this.holder.count.setText("题目数量: " + this.currentItem.getTotalQuestion() + "道");

      // Only an IsAnswer of "1" shows the finished icon; null or any other value shows the
      // in-progress icon.
      if ("1".equals(this.currentItem.getIsAnswer())) {
        this.holder.statusIcon.setImageResource(R.drawable.common_finished);
      } else {
        this.holder.statusIcon.setImageResource(R.drawable.common_doing);
      }

    }

    return convertView;
  }
}
