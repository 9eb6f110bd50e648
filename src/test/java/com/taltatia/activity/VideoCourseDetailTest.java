/*
 * Drives the course detail screen through Robolectric against the stub server, one test per
 * feature. setUp gives each test a fresh stub server, a user and a fixed length for each streamed
 * lesson; open builds the screen for a course box and waits for its lesson list; tearDown waits
 * for the app's requests to drain. The screen controller is kept in a field so a test can send a
 * configuration change to the same activity. Tests read the activity's player, adapters and lists
 * directly.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.ClassHourItemInfo;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.stubserver.StubServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Course detail against the stub server: lessons, play, web lesson, comments, related, collect. */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseDetailTest {
	private Application app;

	/** The lesson's play report may still be out; it would answer into the next test. */
	@After
	public void tearDown() throws InterruptedException {
		Steps.settle();
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		StubServer.startForApp(app);
		SettingsPrefs.putString("USER_ID", "u1001");
		SettingsPrefs.putBoolean("IS_WIFI", false);
		// the media decoder's part: the streamed lesson videos last a minute
		Uri url = Uri.parse(app.getString(R.string.service_url));
		for (String id : new String[] { "cc0001", "cc0002", "cc0003" }) {
			// The key is built from the service_url authority so it matches the address each
			// lesson is streamed from; MediaInfo gives a 60000 ms duration and no preparation
			// delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + url.getEncodedAuthority() + "/video/" + id),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
	}

	/**
	 * Set by open so a test can drive lifecycle and configuration changes on the activity it
	 * built.
	 */
	private ActivityController<VideoCourseDetailActivity> screen;

	/**
	 * Starts the screen with detail route 0 and the box id, name and date extras, returning only
	 * once the lesson list has items so callers can read it at once.
	 */
	private VideoCourseDetailActivity open(String boxId) throws Exception {
		Intent intent = new Intent(app, VideoCourseDetailActivity.class).putExtra("video_course_details_from", 0)
				.putExtra("CourseBoxId", boxId).putExtra("CourseBoxName", "安全生产基础").putExtra("PublishDate", "2014-05-12");
		screen = Robolectric.buildActivity(VideoCourseDetailActivity.class, intent).setup();
		final VideoCourseDetailActivity a = screen.get();
		// the system creates the player surface as the screen shows
		a.surfaceCreated(((SurfaceView) a.findViewById(R.id.sur_public_class_detail_player)).getHolder());
		Steps.waitFor(() -> a.classHourAdapter.getCount() > 0);
		return a;
	}

	@Test
	public void lessonsLoadAndTheFirstPlaysAndIsReported() throws Exception {
		final VideoCourseDetailActivity a = open("b101");
		// The stub's box b101 has three lessons.
		assertEquals(3, ((ListView) a.findViewById(R.id.lv_class_hour)).getAdapter().getCount());
		assertTrue(((TextView) a.findViewById(R.id.tv_summary)).getText().toString().contains("安全生产方针"));
		// No click is made: the first lesson starts on its own, and the wait covers the player
		// being created after the lesson answer.
		Steps.waitFor(() -> a.player != null && a.player.isPlaying());
		// The first lesson shows IsStudy "1" once its play has been reported.
		assertEquals("1", ((ClassHourItemInfo) a.classHourAdapter.getItem(0)).IsStudy);
		// the web lesson loads its page instead of the player
		a.findViewById(R.id.tab_text_two).performClick();
		((ListView) a.findViewById(R.id.lv_class_hour)).performItemClick(null, 1, 1);
		// On the second tab, position 1 is a web lesson: the WebView loads its page and the scroll
		// container around it is shown.
		assertTrue(shadowOf((WebView) a.findViewById(R.id.wbv_course)).getLastLoadedUrl().endsWith("/files/lesson_web.html"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.sv_course).getVisibility());
	}

	@Test
	public void turnedToLandscapeTheLessonPlaysOnFullScreen() throws Exception {
		final VideoCourseDetailActivity a = open("b101");
		Steps.waitFor(() -> a.isPrepared && a.player.isPlaying());
		// Switching the qualifiers to landscape and passing the new configuration in; assertSame
		// shows the activity handles the change without being recreated, and the player keeps
		// playing.
		RuntimeEnvironment.setQualifiers("+land");
		screen.configurationChange(app.getResources().getConfiguration());
		assertSame(a, screen.get());
		assertTrue(a.isLandScreen && a.player.isPlaying());
	}

	@Test
	public void dragBackAtTheStartOfTheVideoGoesToTheStart() throws Exception {
		final VideoCourseDetailActivity a = open("b101");
		Steps.waitFor(() -> a.isPrepared && a.player.isPlaying());
		// Paused at 1000 ms so the drag's seek is the only thing moving the position.
		a.player.pause();
		a.player.seekTo(1000);
		shadowOf(Looper.getMainLooper()).idle(); // the seek completes
		// a finger drag to the left over the video
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 10, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// A leftward drag starting 1 s into the video leaves the position at 0 rather than before
		// the start.
		assertEquals(0, a.player.getCurrentPosition());
	}

	@Test
	public void commentsListAndAPostedCommentAppears() throws Exception {
		final VideoCourseDetailActivity a = open("b101");
		a.findViewById(R.id.tab_text_three).performClick();
		// The stub holds two comments for b101; the posted one raises the count to three.
		Steps.waitFor(() -> a.mCommentAdapter.getCount() == 2);
		a.findViewById(R.id.flComment).performClick();
		((EditText) a.findViewById(R.id.et_public_class_detail_publish_comment_content)).setText("现场规范很实用");
		a.findViewById(R.id.rel_public_class_detail_publish_comment_publish).performClick();
		Steps.waitFor(() -> a.mCommentAdapter.getCount() == 3);
		// The list's text is the failure message, so a miss shows what was loaded.
		assertTrue(a.listCommentInfo.toString(), a.listCommentInfo.stream().anyMatch(c -> "现场规范很实用".equals(c.Content)));
	}

	@Test
	public void aRelatedCourseOpensItsLessons() throws Exception {
		final VideoCourseDetailActivity a = open("b101");
		a.findViewById(R.id.tab_text_four).performClick();
		Steps.waitFor(() -> a.mRelatedCourseAdapter.getCount() == 2);
		// Position 1 picks a related course; its lessons, once loaded, replace the current three
		// with one.
		a.mRelatedCourseListView.performItemClick(null, 1, 0);
		Steps.waitFor(() -> a.classHourAdapter.getCount() == 1);
		assertEquals("灭火器的使用", ((ClassHourItemInfo) a.classHourAdapter.getItem(0)).CourseName);
	}

	@Test
	public void collectShowsInTheCollectionListAndUncollectRemovesIt() throws Exception {
		VideoCourseDetailActivity a = open("b101");
		a.findViewById(R.id.flCollect).performClick();
		// The label is checked without waiting, so the click changes it before any answer arrives.
		assertEquals("已收藏", ((TextView) a.findViewById(R.id.btnCollect)).getText().toString());
		final VideoCollectActivity list = Robolectric.buildActivity(VideoCollectActivity.class).setup().get();
		Steps.waitFor(() -> list.adapter.getCount() == 2);
		// a row opens the course at its lesson (a tap within 500 ms of the last is a double tap)
		Thread.sleep(500);
		list.listView.performItemClick(null, 1, 0);
		Intent opened = shadowOf(list).getNextStartedActivity();
		// The started intent carries route 3, unlike the 0 that open passes.
		assertEquals(3, opened.getIntExtra("video_course_details_from", -1));
		// the row's delete area uncollects: the list opened again lacks it
		String removed = list.collectList.get(0).CourseId;
		list.listView.getChildAt(1).findViewById(R.id.common_item_content).performClick();
		Thread.sleep(500);
		final VideoCollectActivity again = Robolectric.buildActivity(VideoCollectActivity.class).setup().get();
		Steps.waitFor(() -> again.adapter.getCount() == 1);
		// The one remaining entry is another course, so the removal reached the server and not
		// just this screen.
		assertTrue(!removed.equals(again.collectList.get(0).CourseId));
	}
}
