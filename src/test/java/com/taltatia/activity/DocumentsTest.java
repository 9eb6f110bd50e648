/*
 * Drives the documents screen of the main sliding activity against the stub server, which lists
 * two documents. The helpers read only the attached list rows that have a name view, so each check
 * compares document names in display order. One test searches, downloads the handbook, opens it as
 * a PDF view intent, and removes the download by swiping its row left and tapping the delete area.
 * The other test first creates an earlier download in storage and in the database, then filters
 * the list through the right menu.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.DataQueryBoxDao;
import com.taltatia.bean.DataQueryItemInfo;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.ui.widget.SwipePullRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Documents: list, search, download, open, swipe delete; and the right menu's download filter. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
	/**
	 * The two document names the stub server lists, in the order the list shows them.
	 */
	private static final String HANDBOOK = "安全生产手册", RULES = "消防操作规程";

	private static SlidingActivity openDocuments() throws Exception {
		Steps.server();
		Steps.loggedIn();
		SlidingActivity main = Steps.open(SlidingActivity.class);
		// Waiting for the left menu's video course subitem lets the menu's first load finish
		// before the documents item is tapped.
		Steps.waitFor(() -> main.findViewById(R.id.leftmenu_subitem_videocourse).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.leftmenu_item_dataquery).performClick();
		Steps.waitFor(() -> names(main).equals(Arrays.asList(HANDBOOK, RULES)));
		return main;
	}

	/** The rows the list shows, by document name. */
	private static List<View> rows(SlidingActivity main) {
		ListView list = (ListView) main.findViewById(R.id.pullListView);
		List<View> rows = new ArrayList<View>();
		// Only attached children are read, so rows scrolled out of view are not counted. The null
		// check gives an empty list before the list view exists.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			// Children without the name view, such as the list's header, are skipped.
			if (list.getChildAt(i).findViewById(R.id.tv_data_query_item_name) != null) rows.add(list.getChildAt(i));
		}
		return rows;
	}

	private static List<String> names(SlidingActivity main) {
		List<String> names = new ArrayList<String>();
		for (View row : rows(main)) names.add(text(row, R.id.tv_data_query_item_name));
		return names;
	}

	private static View row(SlidingActivity main, String name) {
		// Throws when the name is not shown, because indexOf then gives -1.
		return rows(main).get(names(main).indexOf(name));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static File handbookFile() {
		// The local path joins the download directory, the document name, the attach id d601 and
		// .pdf.
		return new File(StoragePaths.getDownloadDir() + HANDBOOK + "d601.pdf");
	}

	@Test
	public void listSearchDownloadOpenAndSwipeDelete() throws Exception {
		SlidingActivity main = openDocuments();
		// the search text goes to the server as the page request's "time"
		DataQueryHolder.dataQueryFragment.loadVideoPage("1", "规程");
		// Only the rules document matches the search text, so one row remains.
		Steps.waitFor(() -> names(main).equals(Arrays.asList(RULES)));
		DataQueryHolder.dataQueryFragment.loadVideoPage("1", "");
		Steps.waitFor(() -> names(main).size() == 2);

		row(main, HANDBOOK).findViewById(R.id.ib_download_all).performClick();
		Steps.waitFor(() -> text(row(main, HANDBOOK), R.id.tv_download_state).equals("已下载"));
		// The downloaded file must have the same length as the server's copy under
		// stubs/server/files.
		assertEquals(new File("stubs/server/files/handbook.pdf").length(), handbookFile().length());
		// State 3 in the download table marks the document as downloaded; the second test seeds
		// the same value.
		assertEquals(3, new DataQueryBoxDao(main).queryDataByAttachid("d601").getDownloadState().intValue());

		row(main, HANDBOOK).findViewById(R.id.ib_download_open).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("application/pdf", open.getType());
		assertEquals(handbookFile().getPath(), open.getData().getPath());

		// swipe the downloaded row left to its delete area, then tap it
		SwipePullRefreshListView list = (SwipePullRefreshListView) main.findViewById(R.id.pullListView);
		View row = row(main, HANDBOOK);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The gesture runs at the row's vertical middle, 20 ms per step: a down at x 200, moves to
		// 170, 100 and 20, then an up at 20.
		float[] xs = { 200, 170, 100, 20 };
		for (int i = 0; i <= xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[Math.min(i, xs.length - 1)], y, 0));
		}
		// The row is open once its horizontal scroll equals the list's back width.
		Steps.waitFor(() -> row.getScrollX() == list.getBackWidth());
		row.findViewById(R.id.rel_download_right_delete).performClick();
		assertFalse(handbookFile().exists());
		Steps.waitFor(() -> text(row(main, HANDBOOK), R.id.tv_download_state).equals("未下载"));
		assertEquals(View.VISIBLE, row(main, HANDBOOK).findViewById(R.id.ib_download_all).getVisibility());
		// Deleting resets the record to state 0 instead of removing it.
		assertEquals(0, new DataQueryBoxDao(main).queryDataByAttachid("d601").getDownloadState().intValue());
	}

	@Test
	public void rightMenuFiltersDownloadedAndNotDownloaded() throws Exception {
		// the handbook was downloaded before: its file and its downloadfile row (state 3)
		handbookFile().getParentFile().mkdirs();
		// The file only has to exist; four bytes are written.
		try (FileOutputStream out = new FileOutputStream(handbookFile())) {
			out.write("%PDF".getBytes());
		}
		DataQueryItemInfo done = new DataQueryItemInfo();
		done.setFileName(HANDBOOK);
		done.setAttachid("d601");
		done.setFilepath("http://127.0.0.1/files/handbook.pdf");
		done.setDownloadState(3);
		new DataQueryBoxDao(RuntimeEnvironment.getApplication()).insert(done);

		SlidingActivity main = openDocuments();
		assertEquals("已下载", text(row(main, HANDBOOK), R.id.tv_download_state));
		ListView menu = (ListView) main.findViewById(R.id.video_category_list);
		// Menu position 1 keeps downloaded documents, 2 keeps those not downloaded, and 0 shows
		// all of them again.
		menu.performItemClick(null, 1, 1);
		Steps.waitFor(() -> names(main).equals(Arrays.asList(HANDBOOK)));
		menu.performItemClick(null, 2, 2);
		Steps.waitFor(() -> names(main).equals(Arrays.asList(RULES)));
		menu.performItemClick(null, 0, 0);
		Steps.waitFor(() -> names(main).equals(Arrays.asList(HANDBOOK, RULES)));
	}
}
