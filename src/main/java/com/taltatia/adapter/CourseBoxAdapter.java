/*
 * Lists course boxes with a cover image, title, date, the number of downloads recorded for the box
 * and their summed size. Row views are inflated once and reused through a CourseBoxViewHolder kept
 * in the view tag. Download count and size are read from CourseDownloadManager on every bind.
 * Covers are fetched through one lazily created ImageDownloader, whose CourseBoxImageCallback
 * finds the cover by its URL tag in listView.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.CourseBoxInfo;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.download.CourseDownloadManager;
import com.taltatia.bitmapcache.ImageDownloader;
import com.taltatia.prefs.ExternalStoragePaths;

import java.util.List;

public final class CourseBoxAdapter extends BaseAdapter {

	/**
	 * The context must be an Activity: the constructor casts it, and any other Context type throws
	 * ClassCastException.
	 */
	public CourseBoxAdapter(final Context context, final ListView listView, final List<CourseBoxInfo> courseboxes) {
		this.context = context;
		this.listView = listView;
		this.courseBoxes = courseboxes;
		// the image loader hands covers back on this activity's UI thread
		this.activity = (Activity) context;
		this.inflater = (LayoutInflater) context.getSystemService(inflaterServiceName);
	}

	private CourseBoxViewHolder holder = null;

	private LayoutInflater inflater;

	private Activity activity;

	private List<CourseBoxInfo> courseBoxes;

	private String inflaterServiceName = "layout_inflater";

	/**
	 * Package-visible so CourseBoxImageCallback can find the cover tagged with a loaded image's
	 * URL.
	 */
	ListView listView;

	private Context context;

	private ImageDownloader imageLoader;

	/**
	 * Adds up the number before the first "M" in each download's progress text and rounds the sum
	 * up to two decimals. For texts "12.5M / 40.0M" and "3.251M / 9.0M", the sum 15.751 becomes
	 * ceil(1575.1)/100 = 15.76, shown as "15.76M". With no download list the result is the fixed
	 * "0.0M".
	 */
	private static String getDownloadedSize(final String courseboxID) {
		final List<CourseDownloadInfo> downloads = CourseDownloadManager.getInstance().getBoxDownloads(courseboxID);
		if (downloads == null) {
			return "0.0M";
		}
		double totalSize = 0;
		for (CourseDownloadInfo downloadInfo : downloads) {
			final String progressText = downloadInfo.getProgressText();
			// Downloads without progress text add nothing; a text whose part before the first M is
			// not a number makes parseDouble throw NumberFormatException.
			if (progressText != null) {
				final String[] progressBuffer = progressText.split("M");
				final double currentValue = Double.parseDouble(progressBuffer[0]);
				totalSize = totalSize + currentValue;
			}
		}
		double result = Math.ceil(totalSize * 100) / 100;
		String size = result + "M";
		return size;
	}

	public final void setCourseBoxes(final List<CourseBoxInfo> courseboxes) {
		this.courseBoxes = courseboxes;
	}

	@Override
	public final int getCount() {
		return courseBoxes == null ? 0 : courseBoxes.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.courseBoxes == null ? null : this.courseBoxes.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {

		if (convertView == null) {
			holder = new CourseBoxViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_myhdcourse, null);
			holder.coverView = (ImageView) convertView.findViewById(R.id.layout_mycourse_imageview);
			// 屏幕宽度
			final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			final DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			final int screenWidth = metrics.widthPixels;
			final int cHeight = AppUtils.dpToPx(context, 105.8F);
			final int gap = AppUtils.dpToPx(context, 10);
			// Each cover is half the screen width minus the gap: a 1080-pixel screen with a gap of
			// 30 pixels gives 510 pixels, and the height is 105.8dp converted to pixels. This runs
			// only for new views, so recycled rows keep the size they got at inflation.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2 - gap, cHeight);
			holder.coverView.setLayoutParams(params);

			holder.titleView = (TextView) convertView.findViewById(R.id.layout_mycourse_textview_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.layout_mycourse_textview_date);
			holder.countView = (TextView) convertView.findViewById(R.id.layout_mycourse_textview_count);
			holder.sizeView = (TextView) convertView.findViewById(R.id.layout_mycourse_textview_filesize);
			convertView.setTag(holder);
		} else {
			holder = (CourseBoxViewHolder) convertView.getTag();
		}

		if (courseBoxes != null && courseBoxes.size() > 0) {
			final CourseBoxInfo courseboxInfo = courseBoxes.get(position);
			final String title = courseboxInfo.getCourseBoxName();
			holder.titleView.setText(title);
			final String date;
			// A missing or empty publish date falls back to today's date, formatted from the
			// current time.
			if (courseboxInfo.getPublishDate() != null && !courseboxInfo.getPublishDate().isEmpty()) {
				date = courseboxInfo.getPublishDate();
			} else {
				date = AppUtils.formatDate(System.currentTimeMillis());
			}
			holder.dateView.setText(date);

			final String courseboxID = courseboxInfo.getCourseBoxId();
			final List<CourseDownloadInfo> downloads = CourseDownloadManager.getInstance().getBoxDownloads(courseboxID);
			// A null download list from the manager is shown as a count of zero.
			String count = "0";
			if (downloads != null) {
				count = "" + downloads.size();
			}
			holder.countView.setText(count);

			String size = getDownloadedSize(courseboxInfo.getCourseBoxId());
			holder.sizeView.setText(size);

			final String imgUrl = courseboxInfo.getImage();
			holder.coverView.setTag(imgUrl);
			if (imageLoader == null) {
				imageLoader = new ImageDownloader();
			}

			// The placeholder hides a cover left from the row's previous box until the image for
			// this URL arrives.
			holder.coverView.setImageResource(R.drawable.defaultimage_myhdcourse);
			imageLoader.display(imgUrl, holder.coverView, ExternalStoragePaths.zsglDir, activity, new CourseBoxImageCallback(this));
		}

		return convertView;
	}
}
