/*
 * One test checks that stored study time turns into points only once and that quitting keeps the
 * running session. The study-time file is seeded, the points screen turns whole ten-minute blocks
 * into points and leaves the remainder, and a second opening shows the new total. A security
 * manager then turns System.exit from the double back press into an exception, so the test
 * survives to read the file again.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import com.taltatia.R;
import com.taltatia.download.PaperAnswerFile;
import com.taltatia.listener.DataQueryHolder;
import com.taltatia.prefs.StoragePaths;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Study time: each 10 minutes of stored study time earns a point once; exit (back twice) keeps the time. */
@RunWith(RobolectricTestRunner.class)
public class StudyTimeTest {

	private static final String FILE = StoragePaths.studyTimeFileName;

	@Test
	public void studyTimeEarnsPointsOnceAndExitKeepsIt() throws Exception {
		Steps.server();
		Steps.loggedIn();
		DataQueryHolder.isStudying = false;
		// 1500000 ms is 25 minutes: two whole 10-minute blocks become points, leaving 300000 ms (5
		// minutes), which the next wait expects.
		PaperAnswerFile.writeTextFile("1500000", StoragePaths.getDataDir(), FILE);
		Steps.open(JiFenActivity.class);
		Steps.waitFor(() -> "300000".equals(PaperAnswerFile.readTextFile(StoragePaths.getDataDir() + FILE)));
		JiFenActivity points = Steps.open(JiFenActivity.class);
		// The stub's 2 stored points plus the two earned give 4; the 300000 ms left is under one
		// block, so reopening earns nothing more.
		Steps.waitFor(() -> "4".equals(Steps.text(points, R.id.total_points_view)));

		LoginActivity login = Steps.open(LoginActivity.class);
		// A session begun 60000 ms ago; on exit it should be added to the 300000 left, hence at
		// least 360000 afterwards.
		DataQueryHolder.studyStartTime = System.currentTimeMillis() - 60000;
		// checkPermission is left empty so every other permission check passes; only exit is
		// intercepted.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Throwing with the status in the message lets the test go on and assert the exit
				// code.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// Reached only if the second back press returns without calling exit.
			fail("the second back exits");
		} catch (SecurityException exited) {
			assertEquals("exit 0", exited.getMessage());
		} finally {
			// Cleared in finally so later tests run without the manager, whether or not exit
			// happened.
			System.setSecurityManager(null);
		}
		assertTrue(points.isFinishing() && login.isFinishing());
		long kept = Long.parseLong(PaperAnswerFile.readTextFile(StoragePaths.getDataDir() + FILE));
		assertTrue(String.valueOf(kept), kept >= 360000);
	}
}
