/*
 * Binds a list of class-hour items to rows that show a cover image, course name, formatted collect
 * date and a required or elective tag. getView inflates or reuses a row and points the shared
 * holder field at that row's views. It sizes the content area to itemWidth and attaches a click
 * listener that collapses the row and then removes it. Covers start as a placeholder and are
 * filled in later by an asynchronous loader whose callback finds the view through its URL tag.
 * getView hands the activity from setActivity to that loader, and to LayoutInflater.from when a
 * collapsed row is replaced.
 */
package com.taltatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.ClassHourItemInfo;
import com.taltatia.bitmapcache.ImageDownloader;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PageUtil;
import com.taltatia.prefs.ExternalStoragePaths;

import java.util.List;

public final class ClassHourAdapter extends BaseAdapter {
  private Context context;
  /**
   * Points at the holder of the row currently being bound; initHolder or getView reassigns it on
   * every call, so it only describes the row of the current getView pass.
   */
  private ClassHourHolder holder;
  private ClassHourItemInfo currentItem;
  private LayoutInflater inflater;
  private String inflaterServiceName = "layout_inflater";
  private int itemWidth = 0;
  private Activity activity;
  private ImageDownloader imageLoader;
  /**
   * Notified with the row position when a row's content is tapped; while it is null, taps do
   * nothing.
   */
  ItemSelectListener listener = null;
  /**
   * Raw list shared with CollapseAnimationListener, which removes entries after a collapse, so
   * getCount shrinks by one per collapsed row.
   */
  List items;
  ListView listView;

  /**
   * Builds a holder for a freshly inflated row, caches its child views, fixes the cover size and
   * stores the holder as the view tag so later calls can reuse it.
   */
  private void initHolder(View view) {
    holder = new ClassHourHolder(this);
    holder.image = ((ImageView)view.findViewById(R.id.common_item_image));
    ImageView coverImage = holder.image;
    WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    int width = metrics.widthPixels;
    int height = AppUtils.dpToPx(context, 105.8F);
    int margin = AppUtils.dpToPx(context, 10.0F);
    // Cover width is half the screen minus the margin: with a 1080px screen and a margin that
    // converts to 30px, it is 540 - 30 = 510px, at a fixed height.
    android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(width / 2 - margin, height);
    coverImage.setLayoutParams(layoutParams);
    holder.title = ((TextView)view.findViewById(R.id.common_item_text));
    holder.subtitle = ((TextView)view.findViewById(R.id.common_item_subtitle));
    holder.tagText = ((TextView)view.findViewById(R.id.common_item_image_text));
    holder.contentLayout = ((RelativeLayout)view.findViewById(R.id.common_item_content));
    holder.actionLayout = ((LinearLayout)view.findViewById(R.id.common_item_bottom_line));
    view.setTag(holder);
  }

  public ClassHourAdapter(Context context, ListView listView, int itemWidth, ItemSelectListener listener) {
    this.context = context;
    this.listView = listView;
    this.itemWidth = itemWidth;
    this.listener = listener;
    this.inflater = ((LayoutInflater)context.getSystemService(this.inflaterServiceName));
  }

  public final void setActivity(Activity activity) {
    this.activity = activity;
  }

  public final void setItems(List items) {
    this.items = items;
  }

  public final int getCount() {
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
      convertView = this.inflater.inflate(R.layout.offline_item, null);
      initHolder(convertView);
    } else if (((ClassHourHolder)convertView.getTag()).expanded) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.offline_item, null);
      initHolder(convertView);
    } else {
      this.holder = ((ClassHourHolder)convertView.getTag());
    }

    // The action area fills its parent in both directions (-1 is MATCH_PARENT), while the content
    // area gets the fixed itemWidth; both are set again on every bind.
    android.widget.LinearLayout.LayoutParams actionParams = new android.widget.LinearLayout.LayoutParams(-1, -1);
    holder.actionLayout.setLayoutParams(actionParams);
    android.widget.LinearLayout.LayoutParams contentParams = new android.widget.LinearLayout.LayoutParams(itemWidth, -1);
    holder.contentLayout.setLayoutParams(contentParams);
    // A new listener is made on each bind so a tap carries this bind's position and row view.
    holder.contentLayout.setOnClickListener(new ClassHourClickListener(this, position, convertView));

    this.currentItem = ((ClassHourItemInfo)this.items.get(position));

    if (this.currentItem != null) {
      this.holder.title.setText(this.currentItem.CourseName);
      String CollectDate = this.currentItem.CollectDate;
      this.holder.subtitle.setText(AppUtils.formatDateTimeMinutes(PageUtil.parseLong(CollectDate)));

      // Any IsLearn value other than IS_LEARN, including null, gets the elective label.
      if (ClassHourItemInfo.IS_LEARN.equals(this.currentItem.IsLearn))
        this.holder.tagText.setText("必修");
      else {
        this.holder.tagText.setText("选修");
      }
      String url = this.currentItem.Image;
      if (!TextUtils.isEmpty(url)) {
        // Tagging the image with its URL lets ClassHourImageCallback find it later; if the row is
        // rebound to another URL first, the earlier result no longer matches.
        holder.image.setTag(url);
        // Created lazily, on the first row that has an image URL.
        if (this.imageLoader == null) {
          this.imageLoader = new ImageDownloader();
        }
        // The placeholder is set first so a recycled row does not show the previous item's cover
        // while the new one loads.
        holder.image.setImageResource(R.drawable.course_default_image_v);
        imageLoader.display(url, holder.image, ExternalStoragePaths.zsglDir, activity, new ClassHourImageCallback(this));
      } else {
        // Clearing the tag keeps a pending load for this row's previous URL from landing on it.
        holder.image.setTag(null);
        holder.image.setImageResource(R.drawable.course_default_image_v);
      }
    }
    return convertView;
  }
}
