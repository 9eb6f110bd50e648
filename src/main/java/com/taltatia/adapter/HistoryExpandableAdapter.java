/*
 * Shows history entries grouped by day in an ExpandableListView. Each group header shows the
 * formatted date of the group's first entry, and each child row shows a course title, play hour
 * and an async-loaded image. Group headers register their arrow, selected icon and divider in
 * per-position maps, and the slide click listeners read those maps to animate a group into the
 * selected state. Selected groups are kept as position strings in DataQueryHolder.selectedKeys.
 * setDays replaces the data and clears the maps and the selection, since positions then refer to
 * different days.
 */
package com.taltatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.HistoryBoxInfo;
import com.taltatia.bean.HistoryOneDayInfo;
import com.taltatia.download.AppUtils;
import com.taltatia.download.PageUtil;
import com.taltatia.bitmapcache.ImageDownloader;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.prefs.ExternalStoragePaths;
import com.taltatia.ui.widget.CustomImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HistoryExpandableAdapter extends BaseExpandableListAdapter {

	private GroupHolder groupHolder;
	private LayoutInflater childInflater;
	private ChildHolder childHolder;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Slide geometry shared by all groups. buttonX, rowX, buttonWidth, margin, slideLeft and
	 * slideRight are measured by the first select click (while buttonX is still 0) and reused
	 * after that; screenWidth is set in the constructor.
	 */
	int buttonWidth, buttonX, rowX, screenWidth, margin, slideLeft, slideRight;
	Map<Integer, ImageView> buttonViews; // 用来保存滑出按钮的数组
	Map<Integer, ImageView> checkViews; // 用来保存选中按钮的数组
	Map<Integer, View> rowViews; // 用来保存每组分隔线的数组
	ExpandableListView listView;
	private String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
	private List<HistoryOneDayInfo> days;
	private HistoryBoxInfo currentChild;
	private int width = 0;
	private ImageDownloader imageLoader;

	public HistoryExpandableAdapter(LayoutInflater layoutInflater,
			Context context, ExpandableListView listView) {
		this.context = context;
		this.listView = listView;
		this.inflater = layoutInflater;
		this.days = new ArrayList<HistoryOneDayInfo>();
		this.buttonViews = new HashMap<Integer, ImageView>();
		this.checkViews = new HashMap<Integer, ImageView>();
		this.rowViews = new HashMap<Integer, View>();
		// Reads the screen width in pixels from the activity's display; the cast requires the
		// context to be an Activity.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		this.screenWidth = dm.widthPixels;
	}

	/**
	 * Creates a fresh child holder, looks up the child row's views and stores the holder as the
	 * view tag for later reuse.
	 */
	private void bindChildHolder(View convertView) {
		childHolder = new ChildHolder(this);
		childHolder.childContainer = (LinearLayout) convertView
				.findViewById(R.id.row_history_course_based_details_container); // child布局
		childHolder.header = (RelativeLayout) convertView
				.findViewById(R.id.row_history_course_based_details_header);

		childHolder.countText = (TextView) convertView
				.findViewById(R.id.row_history_course_based_details_header_text);
		childHolder.arrow = (ImageView) convertView
				.findViewById(R.id.row_history_course_based_details_header_arrow);
		childHolder.image = (CustomImageView) convertView
				.findViewById(R.id.row_history_course_based_details_image);
		childHolder.title = (TextView) convertView
				.findViewById(R.id.row_history_course_based_details_title);
		childHolder.subtitle = (TextView) convertView
				.findViewById(R.id.row_history_course_based_details_subtitle);
		convertView.setTag(childHolder);
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the list after swapping days.
	 */
	public final void setDays(List<HistoryOneDayInfo> days) {
		this.days = days;
		buttonViews.clear();
		checkViews.clear();
		rowViews.clear();
		DataQueryHolder.selectedKeys.clear();
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// Throws if either index is out of range for the current days list.
		return days.get(groupPosition).getListHistoryBoxInfo()
				.get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Child ids are child positions only, so the same id repeats across groups.
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = childInflater.from(context).inflate(
					R.layout.row_course_history_collect_based_details, null);
			bindChildHolder(convertView);
		} else {
			// A row whose holder is marked expanded is not reused; a new row is inflated and bound
			// instead.
			if (((ChildHolder) convertView.getTag()).expanded) {
				convertView = childInflater.from(context).inflate(
						R.layout.row_course_history_collect_based_details,
						null);
				bindChildHolder(convertView);
			} else {
				childHolder = (ChildHolder) convertView.getTag();
			}
		}

		LinearLayout.LayoutParams rowHolderParams = new LinearLayout.LayoutParams(
				this.width, ViewGroup.LayoutParams.MATCH_PARENT);
		childHolder.childContainer.setLayoutParams(rowHolderParams);

		LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
				this.width, ViewGroup.LayoutParams.MATCH_PARENT);
		childHolder.header.setLayoutParams(actionParams);

		// Stored in a field shared across calls; the image branch below reads it.
		currentChild = days.get(groupPosition).getListHistoryBoxInfo()
				.get(childPosition);

		if (currentChild != null) {
			childHolder.title.setText(currentChild.getCourseName());
			// The subtitle is the hour of play. parseLong gives seconds, which are multiplied by
			// 1000L to get milliseconds, and "点" is appended.
			childHolder.subtitle
					.setText(AppUtils.getHour(PageUtil.parseLong(currentChild
							.getPlayDate()) * 1000L)
							+ "点");

			currentChild.getIsLearn();
		}

		String image = currentChild != null ? currentChild.getImage() : null;
		
		if (!TextUtils.isEmpty(image)) {

			// The URL tag lets the load callback find this image view inside its row.
			childHolder.image.setTag(image);
			if (imageLoader == null) {
				imageLoader = new ImageDownloader();
			}
			childHolder.image.setImageResource(R.drawable.default_backgroup_pic); // 设置占位
			// The callback searches only inside this row for the URL tag. A row rebound to another
			// image before the load finishes therefore keeps the newer image.
			imageLoader.display(image, childHolder.image,
					ExternalStoragePaths.zsglDir, (Activity) context,
					new ImageLoadCallbackForExpandable(this, convertView)); // 异步图片
		} else {
			childHolder.image.setTag(null);
			childHolder.image.setImageResource(R.drawable.default_backgroup_pic);
		}

		// Keyed by "group,child", for example "2,0" for the first child of the third group;
		// rebinding a position overwrites its entry.
		DataQueryHolder.historyChildViews.put(groupPosition + "," + childPosition,
				convertView);

		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// The child count is the size of that day's entry list.
		return days.get(groupPosition).getListHistoryBoxInfo().size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return days.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return days.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Group rows use the inflater passed to the constructor.
			convertView = inflater.inflate(
					R.layout.row_course_history_collect_based_header, null);

			groupHolder = new GroupHolder(this);
			groupHolder.header = (RelativeLayout) convertView
					.findViewById(R.id.row_history_course_based_header);
			groupHolder.arrow = (ImageView) convertView
					.findViewById(R.id.row_history_course_based_header_arrow);
			groupHolder.icon = (ImageView) convertView // 被选中状态
					.findViewById(R.id.row_history_course_based_header_selected_icon);
			groupHolder.divider = convertView
					.findViewById(R.id.row_history_course_based_header_divider);
			groupHolder.title = (TextView) convertView
					.findViewById(R.id.row_history_course_based_header_title);

			convertView.setTag(groupHolder);

		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}

		// The header date comes from the group's first entry, so a day with an empty entry list
		// throws here. The entry's seconds are scaled by 1000L to milliseconds, as in the child
		// subtitle.
		HistoryBoxInfo item = days.get(groupPosition).getListHistoryBoxInfo()
				.get(0);

		String time = AppUtils.formatDate(PageUtil.parseLong(item
				.getPlayDate()) * 1000L);
		groupHolder.title.setText(time);

		// Selection is keyed by the group position as a string, for example "3", so the state
		// follows positions rather than days.
		if (DataQueryHolder.selectedKeys.contains(groupPosition + "")) { // 被选上
			groupHolder.arrow.setVisibility(View.GONE);
			groupHolder.icon.setVisibility(View.VISIBLE);
			groupHolder.divider.setVisibility(View.GONE);
		} else {
			groupHolder.arrow.setVisibility(View.VISIBLE);
			groupHolder.icon.setVisibility(View.GONE);
			groupHolder.divider.setVisibility(View.VISIBLE);
		}

		// The maps are updated on every bind, so each one holds the views last bound at that
		// position; the slide listeners look them up by position.
		buttonViews.put(groupPosition, groupHolder.arrow);
		checkViews.put(groupPosition, groupHolder.icon);
		rowViews.put(groupPosition, groupHolder.divider);
		// New listeners are created per bind, so each one captures the current group position.
		groupHolder.arrow.setOnClickListener(new SelectSlideClickListener(this,
				groupPosition));
		groupHolder.icon.setOnClickListener(new DeselectSlideClickListener(this,
				groupPosition));

		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
