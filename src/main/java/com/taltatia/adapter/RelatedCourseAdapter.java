/*
 * Binds related courses to rows with a cover image, a title and a publish date. getView inflates a
 * row when none is recycled, sizes its cover to half the screen width less a margin, and stores a
 * holder in the tag. Recycled rows reuse that holder and keep their size. Covers load
 * asynchronously through RelatedImageCallback, which finds the view by its URL tag, and getView
 * passes the activity from setActivity to the loader.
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
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.RelatedCourseInfo;
import com.taltatia.bitmapcache.ImageDownloader;
import com.taltatia.download.AppUtils;
import com.taltatia.prefs.ExternalStoragePaths;

import java.util.List;

public final class RelatedCourseAdapter extends BaseAdapter {
  private RelatedCourseInfo currentItem;
  private List<RelatedCourseInfo> items;
  private Context context;
  private LayoutInflater inflater;
  private String inflaterServiceName = "layout_inflater";
  private RelatedCourseHolder holder;
  private Activity activity;
  private ImageDownloader imageLoader;
  /**
   * Package-visible so RelatedImageCallback can search it for the view tagged with a finished URL.
   */
  ListView listView;

  public RelatedCourseAdapter(Context context, ListView listView) {
    this.context = context;
    this.listView = listView;
    this.inflater = ((LayoutInflater)context.getSystemService(this.inflaterServiceName));
  }

  public final void setActivity(Activity activity) {
    this.activity = activity;
  }

  public final void setItems(List<RelatedCourseInfo> items) {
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
      convertView = this.inflater.inflate(R.layout.related_item, null);

      this.holder = new RelatedCourseHolder(this);
      this.holder.image = ((ImageView)convertView.findViewById(R.id.common_item_image));
      ImageView iv_cover = this.holder.image;
      WindowManager wm = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics outMetrics = new DisplayMetrics();
      wm.getDefaultDisplay().getMetrics(outMetrics);
      int width = outMetrics.widthPixels;
      int height = AppUtils.dpToPx(this.context, 105.8F); 
      int w = AppUtils.dpToPx(this.context, 10f);
      // Cover width is half the screen minus the margin: on a 720px screen with a margin that
      // converts to 20px, it is 360 - 20 = 340px, at a fixed height.
      android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(width / 2 - w, height);
      iv_cover.setLayoutParams(params);

      this.holder.title = ((TextView)convertView.findViewById(R.id.common_item_title));
      this.holder.date = ((TextView)convertView.findViewById(R.id.related_item_date));
      convertView.setTag(this.holder);
    } else {
      this.holder = ((RelatedCourseHolder)convertView.getTag());
    }
    this.currentItem = ((RelatedCourseInfo)this.items.get(position));

    if (this.currentItem != null) {
      this.holder.title.setText(this.currentItem.CourseBoxName);
      // A null date or the literal "0001-01-01" is treated as missing, and today's date is shown
      // instead.
      if ((this.currentItem.PublishDate != null) && (!"0001-01-01".equals(this.currentItem.PublishDate))) {
        this.holder.date.setText(this.currentItem.PublishDate);
      } else {
        this.holder.date.setText(AppUtils.formatDate(System.currentTimeMillis()));
      }

      String url = this.currentItem.Image;
      // An empty URL skips loading, and the row is reset to the placeholder with no tag.
      if (!TextUtils.isEmpty(url)) {
        // The URL tag is how RelatedImageCallback finds this view when the bitmap arrives; a row
        // rebound to a different URL in the meantime no longer matches.
        holder.image.setTag(url);
        // Created lazily, on the first row that has an image URL.
        if (imageLoader == null) {
          imageLoader = new ImageDownloader();
        }
        // Placeholder first, so a recycled row never shows the previous course's cover while the
        // new one loads.
        holder.image.setImageResource(R.drawable.course_default_image_v);
        imageLoader.display(url, holder.image, ExternalStoragePaths.zsglDir, activity, new RelatedImageCallback(this));
      } else {
        holder.image.setTag(null);
        holder.image.setImageResource(R.drawable.course_default_image_v);
      }
    }

    return convertView;
  }
}
