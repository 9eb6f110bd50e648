package com.taltatia.activity;

import com.taltatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Points: the points screen shows the counts the server stores. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

	@Test
	public void pointsShowStoredTotal() throws Exception {
		Steps.server();
		Steps.loggedIn();
		JiFenActivity points = Steps.open(JiFenActivity.class);
		Steps.waitFor(() -> "2".equals(Steps.text(points, R.id.total_points_view)));
	}
}
