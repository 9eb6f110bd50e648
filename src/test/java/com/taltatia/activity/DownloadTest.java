/*
 * Tests lesson downloads for course box b101 against the stub server. It covers choosing lessons
 * in the course panel; pausing, resuming, deleting and clearing them on the management screens;
 * and playing a finished lesson offline through the app's local DRM server. setUp starts the
 * server, marks storage mounted, sets user u1002, opens that user's course database and empties
 * the task registry and the download manager, so every test starts with no downloads. seed writes
 * the box, lesson record and link an earlier session would leave. Statuses are compared as
 * numbers, with 400 for a finished download.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.download.Downloader;
import com.taltatia.R;
import com.taltatia.app.ZsglApp;
import com.taltatia.bean.CourseBoxInfo;
import com.taltatia.bean.CourseDownloadInfo;
import com.taltatia.download.CourseBoxDbHelper;
import com.taltatia.download.CourseDao;
import com.taltatia.download.CourseDownloadManager;
import com.taltatia.download.TaskRegistry;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.prefs.StoragePaths;
import com.taltatia.stubserver.StubServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Download lessons and manage the downloads; play a downloaded lesson offline. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private Application app;
	private StubServer server;
	/**
	 * The manager is one shared instance, which is why setUp clears it before every test.
	 */
	private final CourseDownloadManager manager = CourseDownloadManager.getInstance();

	/** The lesson's play report may still be out; it would answer into the next test. */
	@After
	public void tearDown() throws InterruptedException {
		Steps.settle();
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The server listens where the app's service_url points, so the app's requests reach it.
		server = StubServer.startForUrl(app.getString(R.string.service_url));
		// Lesson files live under external storage, which must read as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingsPrefs.putString("USER_ID", "u1002");
		// what LoginResultCallback does for the user who logs in
		CourseDao.helper = new CourseBoxDbHelper(app, CourseDao.dbName);
		// The registry and the manager are shared between tests; clearing both drops tasks left
		// over from an earlier test.
		TaskRegistry.clearAll();
		manager.clearAll();
	}

	static File file(String videoId) {
		// A lesson file is named by its video id with .pcm, for example cc0001.pcm, inside the
		// app's video directory.
		return new File(Environment.getExternalStorageDirectory(), StoragePaths.getVideoDirName() + "/" + videoId + ".pcm");
	}

	private int status(String course) {
		// Download records are keyed by box id and course id joined by an underscore, for example
		// b101_c203.
		return manager.findDownloadInfo("b101_" + course).getStatus();
	}

	/** A lesson of b101 as an earlier session left it: finished (with its file) or waiting. */
	private void seed(String course, String videoId, String name, boolean finished) throws Exception {
		// The box, the lesson record and the box-to-lesson link are all written, because the
		// management screens read all three.
		manager.addBox(new CourseBoxInfo("b101", "安全生产基础", "2014-05-12", "x"));
		// A finished lesson is stored with Downloader.FINISH and the other with Downloader.WAIT.
		manager.addDownloadInfo(new CourseDownloadInfo("b101", course, videoId, name, 0, null, finished ? Downloader.FINISH : Downloader.WAIT, new Date(), "x"));
		manager.addCourseToBox("b101", course, videoId);
		if (finished) {
			file(videoId).getParentFile().mkdirs();
			// The finished file holds three bytes, which the offline test reads back through the
			// DRM server.
			Files.write(file(videoId).toPath(), new byte[] { 1, 2, 3 });
		}
	}

	@Test
	public void lessonsChosenInTheCoursePanelDownload() throws Exception {
		Uri url = Uri.parse(app.getString(R.string.service_url));
		// Each lesson's video URL is registered with the shadow player as 60000 ms long, so the
		// screen can prepare whichever lesson it loads.
		for (String id : new String[] { "cc0001", "cc0002" }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + url.getEncodedAuthority() + "/video/" + id),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		Intent intent = new Intent(app, VideoCourseDetailActivity.class).putExtra("video_course_details_from", 0)
				.putExtra("CourseBoxId", "b101").putExtra("CourseBoxName", "安全生产基础").putExtra("PublishDate", "2014-05-12");
		final VideoCourseDetailActivity a = Robolectric.buildActivity(VideoCourseDetailActivity.class, intent).setup().get();
		// The surface callback is called directly, because Robolectric creates no real surface.
		a.surfaceCreated(((SurfaceView) a.findViewById(R.id.sur_public_class_detail_player)).getHolder());
		// Box b101 has three lessons; the wait ends once they have all loaded.
		Steps.waitFor(() -> a.listClssHour.size() == 3);
		a.findViewById(R.id.flDownLoad).performClick();
		// Tapping the panel's select control and then its ok button queues the chosen lessons.
		a.findViewById(R.id.tv_course_download_list_selected).performClick();
		a.findViewById(R.id.tv_course_download_list_ok).performClick();
		assertEquals("已添加2个文件到下载队列", ShadowToast.getTextOfLatestToast());
		// the two video lessons (the web lesson cannot be downloaded) end finished, in their files
		Steps.waitFor(() -> manager.getBoxDownloads("b101").size() == 2 && status("c201") == 400 && status("c203") == 400);
		// Each finished file is 2048 bytes long, the size these test videos come down at.
		assertEquals(2048, file("cc0001").length());
		assertEquals(2048, file("cc0002").length());
		// The course database reports the same finished status through its completed-download
		// lookup.
		assertEquals(400, CourseDao.getCompletedDownloadInfo("cc0002").getStatus());
	}

	@Test
	public void managementListsPausesResumesDeletesAndClears() throws Exception {
		seed("c201", "cc0001", "第一课 安全生产概述", true);
		seed("c203", "cc0002", "第三课 事故案例分析", false);
		VideoDownloadManagementActivity boxes = Robolectric.buildActivity(VideoDownloadManagementActivity.class).setup().get();
		ListView boxList = (ListView) boxes.findViewById(R.id.lv_video_course_download_management_packages);
		// The box row counts the two seeded lessons.
		assertEquals("2", ((TextView) boxList.getChildAt(0).findViewById(R.id.layout_mycourse_textview_count)).getText());
		// Tapping the box starts the detail screen; that intent is then used to build the detail
		// activity.
		shadowOf(boxList).performItemClick(0);
		Intent next = shadowOf(boxes).getNextStartedActivity();
		final VideoCourseDownloadManagementDetailActivity d = Robolectric
				.buildActivity(VideoCourseDownloadManagementDetailActivity.class, next).setup().get();
		final ListView rows = (ListView) d.findViewById(R.id.lv_class_download_handler);
		assertEquals(2, rows.getCount());

		// start the waiting lesson while the network stalls, pause it, then resume it
		server.stop();
		// A plain socket bound on the server's port accepts connections but never answers, so the
		// download stays in progress long enough to be paused.
		ServerSocket stall = new ServerSocket(server.getPort(), 50, InetAddress.getByName("127.0.0.1"));
		// Tapping ib_pause on the waiting row starts its task, as the wait for Downloader.DOWNLOAD
		// confirms.
		rows.getChildAt(1).findViewById(R.id.ib_pause).performClick();
		Steps.waitFor(() -> TaskRegistry.getTask("cc0002").getDownloadStatus() == Downloader.DOWNLOAD);
		// After ib_start, the record reads 300 and ib_cancel is shown.
		rows.getChildAt(1).findViewById(R.id.ib_start).performClick();
		assertEquals(300, status("c203"));
		assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.ib_cancel).getVisibility());
		stall.close();
		// The server is back on the same URL before the resume, so the task can finish at 400 with
		// the full 2048 bytes.
		server = StubServer.startForUrl(app.getString(R.string.service_url));
		// Here ib_cancel resumes the task.
		rows.getChildAt(1).findViewById(R.id.ib_cancel).performClick();
		Steps.waitFor(() -> status("c203") == 400);
		assertEquals(2048, file("cc0002").length());

		// delete the finished lesson: its record and its file go
		rows.getChildAt(0).findViewById(R.id.statusLayout).performClick();
		// The record and the file are both gone, and the adapter drops to one row.
		assertNull(manager.findDownloadInfo("b101_c201"));
		assertFalse(file("cc0001").exists());
		assertEquals(1, rows.getAdapter().getCount());

		// clear all from the box list
		boxes = Robolectric.buildActivity(VideoDownloadManagementActivity.class).setup().get();
		// right_button opens a confirm dialog, and its positive button clears every box and
		// record.
		boxes.findViewById(R.id.right_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick();
		assertTrue(manager.getBoxes().isEmpty());
		assertTrue(CourseDao.getAllDownloadInfos().isEmpty());
		Steps.waitFor(() -> !file("cc0002").exists()); // off the main thread
		// The empty layout shows once no box is left.
		assertEquals(View.VISIBLE, boxes.findViewById(R.id.rl_video_download_management_empty_layout).getVisibility());
	}

	@Test
	public void finishedLessonPlaysOfflineThroughTheLocalDrmServer() throws Exception {
		seed("c201", "cc0001", "第一课 安全生产概述", true);
		// With the server stopped, playback cannot depend on the network.
		server.stop();
		VideoCourseDownloadManagementDetailActivity d = Robolectric.buildActivity(VideoCourseDownloadManagementDetailActivity.class,
				new Intent().putExtra("CourseBoxId", "b101")).setup().get();
		((ListView) d.findViewById(R.id.lv_class_download_handler)).getChildAt(0).findViewById(R.id.ib_delete).performClick();
		Intent play = shadowOf(d).getNextStartedActivity();
		assertEquals(LocalMediaPlayActivity.class.getName(), play.getComponent().getClassName());
		// the player is handed the file through the app's DRM server, which serves it
		String drmUrl = "http://127.0.0.1:" + ((ZsglApp) app).getPort() + Uri.encode(file("cc0001").getPath(), "/");
		InputStream in = new URL(drmUrl).openStream();
		assertArrayEquals(new byte[] { 1, 2, 3 }, in.readAllBytes());
		in.close();
		// The shadow player sees a 60000 ms lesson at the DRM URL that takes 500 ms to prepare.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(drmUrl), new ShadowMediaPlayer.MediaInfo(60000, 500));
		SettingsPrefs.putInt("LOCAL_CURRENT_POSITION", 40000); // left by another lesson when the app was killed
		ActivityController<LocalMediaPlayActivity> screen = Robolectric.buildActivity(LocalMediaPlayActivity.class, play).setup();
		final LocalMediaPlayActivity p = screen.get();
		SurfaceHolder surface = ((SurfaceView) p.findViewById(R.id.player_surface_view)).getHolder();
		p.surfaceCreated(surface);
		// Preparation finishes on the looper, so prepared and isPlaying are polled.
		Steps.waitFor(() -> p.prepared && p.player.isPlaying());
		assertTrue(p.player.getCurrentPosition() < 30000); // from the start
		assertEquals("第一课 安全生产概述", ((TextView) p.findViewById(R.id.player_title)).getText());
		// the screen goes off and its surface with it; back on, playback goes on from where it was
		p.player.seekTo(30000);
		shadowOf(p.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device's player
		// Idling lets the seek complete before the screen stops.
		shadowOf(Looper.getMainLooper()).idle();
		screen.pause().stop();
		p.surfaceDestroyed(surface);
		// After the surface is destroyed comes the screen-off broadcast. Then the screen restarts
		// with a new surface and must continue from at least 30000 ms.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		screen.restart().resume();
		p.surfaceCreated(surface);
		Steps.waitFor(() -> p.prepared && p.player.isPlaying() && p.player.getCurrentPosition() >= 30000);
		// turned to landscape, the same player plays on
		RuntimeEnvironment.setQualifiers("+land");
		screen.configurationChange(app.getResources().getConfiguration());
		// Getting the same instance back after the configuration change means the activity was not
		// recreated.
		assertTrue(screen.get() == p && p.player.isPlaying());
		// a drag back at 2 s goes to the start; a drag forward in the last 10 s stays put
		p.player.pause();
		assertEquals(0, drag(p, 2000, -100));
		// Starting at 55000 ms of the 60000 ms lesson, a forward drag leaves the position at
		// 55000.
		assertEquals(55000, drag(p, 55000, 100));
	}

	/** From position at (ms), a horizontal finger drag over the player of dx pixels (negative: to the left); the position after it. */
	private static int drag(LocalMediaPlayActivity p, int at, float dx) {
		// The seek settles first, so the drag starts from a known position.
		p.player.seekTo(at);
		shadowOf(Looper.getMainLooper()).idle(); // the seek completes
		long t = SystemClock.uptimeMillis();
		// Down, a move by dx after 50 ms, and an up at the moved x 50 ms later, all at y 300, so
		// only the horizontal distance varies.
		p.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
		p.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300 + dx, 300, 0));
		p.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300 + dx, 300, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return p.player.getCurrentPosition();
	}
}
