/*
 * Binds video course boxes to rows with a cover, title, date, counts of required and elective
 * items, and a numeric progress bar. getView inflates a row and sizes its cover only when none is
 * recycled, keeping the views in a ProgressViewHolder stored as the tag. It then rebinds every
 * view from the item at that position. Covers go through a lazily created ImageDownloader that
 * receives the activity from setActivity.
 */
package com.taltatia.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.taltatia.bean.VideoCourseBoxInfo;
import com.taltatia.bitmapcache.ImageDownloader;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PageUtil;
import com.taltatia.prefs.ExternalStoragePaths;
import com.taltatia.ui.widget.NumberProgressBar;

import java.util.ArrayList;

public final class VideoCourseAdapter extends BaseAdapter {
  private ProgressViewHolder holder;
  private VideoCourseBoxInfo currentItem;
  private ArrayList<VideoCourseBoxInfo> items;
  private Context context;
  private LayoutInflater inflater;
  private String inflaterServiceName = "layout_inflater";
  ListView listView;
  private Activity activity;
  private ImageDownloader imageLoader;

  public VideoCourseAdapter(Context context, ListView listView) {
    this.context = context;
    this.listView = listView;
    this.inflater = ((LayoutInflater)context.getSystemService(this.inflaterServiceName));
  }

  public final void setActivity(Activity activity) {
    this.activity = activity;
  }

  public final void setItems(ArrayList<VideoCourseBoxInfo> items) {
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
      convertView = this.inflater.inflate(R.layout.progress_item, null);

      this.holder = new ProgressViewHolder(this);

      this.holder.coverView = ((ImageView)convertView.findViewById(R.id.course_item_cover));
      ImageView iv_cover = this.holder.coverView;

      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics outMetrics = new DisplayMetrics();
      wm.getDefaultDisplay().getMetrics(outMetrics);
      int width = outMetrics.widthPixels;
      int height = AppUtils.dpToPx(context, 105.8F);
      int w = AppUtils.dpToPx(context, 10f);
      // Cover width is half the screen minus the margin, for example 1080 / 2 - 30 = 510px if the
      // margin converts to 30px; the height is fixed.
      android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(width / 2 - w, height);
      iv_cover.setLayoutParams(params);

      // subtitleView is bound to the date view and dateView to the count view, and below they are
      // filled with the date and the counts in that way.
      this.holder.subtitleView = ((TextView)convertView.findViewById(R.id.course_item_date));
      this.holder.dateView = ((TextView)convertView.findViewById(R.id.course_item_count));
      this.holder.titleView = ((TextView)convertView.findViewById(R.id.course_item_title));
      this.holder.progressView = ((NumberProgressBar)convertView.findViewById(R.id.course_item_progressbar));
      convertView.setTag(this.holder);
    } else {
      this.holder = ((ProgressViewHolder)convertView.getTag());
    }
    this.currentItem = ((VideoCourseBoxInfo)this.items.get(position));

    if (this.currentItem != null) {
      this.holder.titleView.setText(this.currentItem.CourseBoxName);
      String date = this.currentItem.PublishDate;
      // Only a null or empty PublishDate falls back to today's date.
      if ((date != null) && (!date.isEmpty())) {
        this.holder.subtitleView.setText(date);
      } else {
        this.holder.subtitleView.setText(AppUtils.formatDate(System.currentTimeMillis()));
      }

      // Shows the two counts after the required and elective labels, so LearnCount 3 and
      // NoLearnCount 2 give "必修 3 选修 2".
      this.holder.dateView.setText("必修 " + this.currentItem.LearnCount + " 选修 " + this.currentItem.NoLearnCount);
      // Percent is a string, converted with PageUtil.toInt before it is set on the bar.
      this.holder.progressView.setProgress(PageUtil.toInt(this.currentItem.Percent));
      String url = this.currentItem.Image;
      // Every row is tagged with its URL and sent to the loader, whether or not the URL is null or
      // empty.
      this.holder.coverView.setTag(url);
      // Created once, on the first bound row.
      if (this.imageLoader == null) {
        this.imageLoader = new ImageDownloader();
      }
      // Placeholder first, so a recycled row does not show the previous cover while the new one
      // loads.
      this.holder.coverView.setImageResource(R.drawable.course_default_image_v);
      this.imageLoader.display(url, this.holder.coverView, ExternalStoragePaths.zsglDir, this.activity, new ImageViewTagCallback(this));
    }
    return convertView;
  }
}
