/*
 * Shows the course boxes that hold downloaded lessons, with the free space, and clears every
 * download on confirmation. refresh() reloads the boxes from CourseDownloadManager and runs on
 * every onResume. A tapped box opens its detail screen with its id and name as extras.
 * clearAllDownloads gathers the video ids first, waits for DownloadCacheClearThread to end, and
 * starts audio-file deletion on a thread it does not wait for. It then empties and saves the
 * records and calls refresh().
 */
package com.taltatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.adapter.CourseBoxAdapter;
import com.taltatia.bean.CourseBoxInfo;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.download.CourseDownloadManager;
import com.taltatia.download.PcmFileUtil;
import com.taltatia.download.StorageUtil;
import com.taltatia.ui.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理: the course boxes with downloaded lessons (count and size each), the free space, and
 * clear all. A box opens its lessons in VideoCourseDownloadManagementDetailActivity.
 */
public class VideoDownloadManagementActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView listView;
	private CourseBoxAdapter adapter;
	private View emptyLayout;
	private TextView freeSpaceText;

	/**
	 * Confirmed clear-all: stops every task, deletes every record, and every downloaded file on a
	 * thread of its own.
	 */
	static void clearAllDownloads(VideoDownloadManagementActivity activity) {
		CourseDownloadManager manager = CourseDownloadManager.getInstance();
		// The ids are gathered before clearAll() empties the records. The list is final so the
		// anonymous thread below can read it.
		final List<String> videoIds = new ArrayList<String>();
		for (CourseBoxInfo box : manager.getBoxes()) {
			for (CourseDownloadInfo info : manager.getBoxDownloads(box.getCourseBoxId())) {
				videoIds.add(info.getVideoId());
			}
		}
		// join() blocks this method until the clear thread ends. An interruption is only printed,
		// and the method still goes on to remove the records.
		Thread clear = new DownloadCacheClearThread(activity);
		clear.start();
		try {
			clear.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// This thread is not joined, so files may still be being deleted after refresh() has shown
		// the empty list.
		new Thread() {
			@Override
			public void run() {
				for (String videoId : videoIds) {
					PcmFileUtil.deleteAudioFile(videoId);
				}
			}
		}.start();
		// clearAll() empties the records in memory, and saveAll() then stores that empty state.
		manager.clearAll();
		manager.saveAll();
		activity.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_course_download_management, canSwipeBack);
		titleBarNextAndBack();
		titleBar.setTitle(getString(R.string.setting_download));
		titleBar.setRightText(getString(R.string.str_video_download_management_clear_all));
		titleBar.updateViews();
		listView = (ListView) findViewById(R.id.lv_video_course_download_management_packages);
		emptyLayout = findViewById(R.id.rl_video_download_management_empty_layout);
		freeSpaceText = (TextView) findViewById(R.id.tv_video_course_download_management_downloadsize);
		// The adapter starts with the current boxes, and refresh() later swaps in a new list from
		// the manager.
		adapter = new CourseBoxAdapter(this, listView, CourseDownloadManager.getInstance().getBoxes());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on each resume shows deletions made in the detail screen when the user comes
		// back.
		refresh();
	}

	final void refresh() {
		adapter.setCourseBoxes(CourseDownloadManager.getInstance().getBoxes());
		adapter.notifyDataSetChanged();
		// The empty layout shows only when the adapter has zero boxes.
		emptyLayout.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		// The free space, in MB, is filled into a format string resource.
		freeSpaceText.setText(getString(R.string.str_video_download_management_free_space, StorageUtil.getFreeSpaceMb()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		case R.id.right_button:
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitle(getString(R.string.str_video_download_management_clear_all));
			dialog.setMessage(getString(R.string.str_video_download_management_clear_confirm));
			dialog.setPositiveText(getString(R.string.ok));
			dialog.setNegativeText(getString(R.string.cancel));
			dialog.setPositiveListener(new DownloadManagementOkListener(this, dialog));
			dialog.setNegativeListener(new DownloadManagementCancelListener(this, dialog));
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CourseBoxInfo box = (CourseBoxInfo) adapter.getItem(position);
		Intent intent = new Intent(this, VideoCourseDownloadManagementDetailActivity.class);
		// These extra keys must match what VideoCourseDownloadManagementDetailActivity reads, or
		// the box id and title arrive as null.
		intent.putExtra("CourseBoxId", box.getCourseBoxId());
		intent.putExtra("CourseBoxName", box.getCourseBoxName());
		startActivity(intent);
	}
}
