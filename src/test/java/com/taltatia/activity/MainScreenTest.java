/*
 * After a login through Steps, opens SlidingActivity and waits for the left menu to finish
 * loading. It then checks the header name and that each left-menu item starts its screen. It also
 * checks that the news item swaps in the news fragment, and that picking a video category sends
 * the refresh broadcast. It ends by checking push is still enabled.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.taltatia.R;
import com.taltatia.fragments.ZiXunFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Main screen: the left menu shows the user and the badges and opens every screen; the right menu filters. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void menusOpenScreensAndFilter() throws Exception {
		Steps.server();
		Steps.loggedIn();
		SlidingActivity main = Steps.open(SlidingActivity.class);
		// The video course sub-item turning visible is taken as the sign that the left menu's data
		// has arrived.
		Steps.waitFor(() -> main.findViewById(R.id.leftmenu_subitem_videocourse).getVisibility() == View.VISIBLE);
		assertEquals("lisi", Steps.text(main, R.id.leftmenu_header_name));
		// The items and screens arrays are parallel: the click on items[i] must start screens[i].
		// For example, index 0 (the header name) must open UserCenterActivity and index 5
		// (message) NewsActivity. Both arrays must keep the same length and order.
		int[] items = { R.id.leftmenu_header_name, R.id.header_right_button, R.id.leftmenu_item_mycollect,
				R.id.leftmenu_item_mydownload, R.id.leftmenu_item_mypoints, R.id.leftmenu_item_message };
		Class<?>[] screens = { UserCenterActivity.class, MoreActivity.class, VideoCollectActivity.class,
				VideoDownloadManagementActivity.class, JiFenActivity.class, NewsActivity.class };
		for (int i = 0; i < items.length; i++) {
			main.findViewById(items[i]).performClick();
			assertEquals(screens[i].getName(), Steps.started().getComponent().getClassName());
		}
		// The news item starts no activity; it shows ZiXunFragment inside the main screen, so the
		// test waits on the fragment's visibility instead of a started intent.
		main.findViewById(R.id.leftmenu_item_zhiyeyuanxun).performClick();
		Steps.waitFor(() -> main.getZiXunFragment() != null && main.getZiXunFragment().isVisible());

		main.findViewById(R.id.leftmenu_item_videocourse).performClick();
		ListView categories = (ListView) main.findViewById(R.id.video_category_list);
		// At least two categories are needed so that position 1 exists to be clicked.
		Steps.waitFor(() -> categories.getAdapter().getCount() > 1);
		categories.performItemClick(null, 1, 1);
		boolean filtered = false;
		// The category filter is observed as a broadcast, so every intent the application
		// broadcast is scanned for the video refresh action rather than inspecting the list.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			filtered |= "broadcast.refresh.data.video".equals(sent.getAction());
		}
		assertTrue(filtered);
		// push is on (the default); opening the main screen again leaves it on
		assertTrue(PushManager.isPushEnabled(Steps.open(SlidingActivity.class)));
		Steps.settle();
	}
}
