package com.taltatia.activity;

import static org.junit.Assert.assertEquals;

import android.widget.Gallery;

import com.taltatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start: the first start shows the guide, its last page leads to login; later starts go there after the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

	@Test
	public void firstRunGuideThenLogin() throws Exception {
		Steps.open(StartActivity.class);
		FreshManActivity guide = Steps.open(FreshManActivity.class, Steps.started());
		Gallery gallery = (Gallery) guide.findViewById(R.id.gallery1);
		int last = gallery.getAdapter().getCount() - 1;
		gallery.getAdapter().getView(last, null, gallery).findViewById(R.id.row_image_footer).performClick();
		assertEquals(LoginActivity.class.getName(), Steps.started().getComponent().getClassName());

		Steps.open(StartActivity.class);
		assertEquals(LoginActivity.class.getName(), Steps.started().getComponent().getClassName());
	}
}
