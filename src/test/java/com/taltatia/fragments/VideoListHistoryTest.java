package com.taltatia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.taltatia.R;
import com.taltatia.activity.SlidingActivity;
import com.taltatia.activity.Steps;
import com.taltatia.bean.VideoCourseBoxInfo;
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
import org.robolectric.shadows.ShadowDialog;

/** The course list by category and the study history by day, from the main screen; a failed page is asked for again; the error bank's emptied rows stay gone. */
@RunWith(RobolectricTestRunner.class)
public class VideoListHistoryTest {
	private ActivityController<SlidingActivity> screen;
	private SlidingActivity main;

	@Before
	public void setUp() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		StubServer.startForApp(app);
		SettingsPrefs.putString("USER_ID", "u1001");
		VideoCourseFragment.classifyList.clear();
		HistoryScanFragment.classifyList.clear();
		ErrorQuestionFragment.categoryList.clear();
		screen = Robolectric.buildActivity(SlidingActivity.class).setup();
		main = screen.get();
	}

	/** A request still out would answer into the next test's main looper. */
	@After
	public void tearDown() throws InterruptedException {
		Steps.settle();
	}

	private <T> T fragment(Class<T> type) {
		return type.cast(main.getSupportFragmentManager().findFragmentByTag(type.getName()));
	}

	@Test
	public void courseListFollowsTheCategoryAndPages() throws Exception {
		final VideoCourseFragment list = fragment(VideoCourseFragment.class);
		Steps.waitFor(() -> list.videoAdapter.getCount() == 3); // the first category takes in all
		assertTrue(!VideoCourseFragment.listView.footerEnabled); // one page only
		VideoCourseFragment.listView.performItemClick(null, 4, 0); // the load-more row after the boxes opens nothing
		// the right menu's last category
		((ListView) main.findViewById(R.id.video_category_list)).performItemClick(null, 2, 2);
		Steps.waitFor(() -> list.videoAdapter.getCount() == 1 && "班组管理".equals(list.courseBoxes.get(0).CourseBoxName));
	}

	@Test
	public void emptyVersionAndCategoryRepliesAreTaken() throws Exception {
		final VideoCourseFragment list = fragment(VideoCourseFragment.class);
		Steps.waitFor(() -> list.videoAdapter.getCount() == 3);
		String empty = "{\"Result\":\"true\",\"Data\":[]}";
		list.responseListener.onSucceedResult(0, empty); // a version reply with no version
		main.sendBroadcast(new Intent("broadcast.clear.data")); // what logging out sends: categories dropped
		Steps.waitFor(() -> VideoCourseFragment.classifyList.isEmpty());
		list.responseListener.onSucceedResult(1, empty); // then a category reply with none
		Steps.waitFor(() -> list.videoAdapter.getCount() == 3); // the current category's list loads again
	}

	@Test
	public void aLaterPageIsAppendedAndTheLastStopsLoadMore() throws Exception {
		final VideoCourseFragment list = fragment(VideoCourseFragment.class);
		Steps.waitFor(() -> list.videoAdapter.getCount() == 3);
		list.pageNumber = 1;
		list.responseListener.onSucceedResult(2, "{\"Data\":[{\"PageCount\":\"2\",\"InfoList\":[{\"CourseBoxName\":\"A\"}]}]}");
		assertTrue(VideoCourseFragment.listView.footerEnabled);
		list.pageNumber = 2;
		list.responseListener.onSucceedResult(2, "{\"Data\":[{\"PageCount\":\"2\",\"InfoList\":[{\"CourseBoxName\":\"B\"}]}]}");
		assertEquals(2, list.courseBoxes.size());
		assertEquals("B", ((VideoCourseBoxInfo) list.courseBoxes.get(1)).CourseBoxName);
		assertTrue(!VideoCourseFragment.listView.footerEnabled);
	}

	@Test
	public void aFailedPageIsAskedForAgain() throws Exception {
		final VideoCourseFragment list = fragment(VideoCourseFragment.class);
		Steps.waitFor(() -> list.videoAdapter.getCount() == 3);
		list.pageNumber = 2; // the course list's load-more of page 2 fails
		list.responseListener.onFailedResult(2, "网络异常，请稍后重试");
		assertEquals(1, list.pageNumber);
		main.findViewById(R.id.leftmenu_item_errorquestion).performClick();
		Steps.waitFor(() -> fragment(ErrorQuestionFragment.class) != null && fragment(ErrorQuestionFragment.class).getView() != null);
		ErrorQuestionFragment errors = fragment(ErrorQuestionFragment.class);
		Steps.settle();
		errors.pageIndex = 2; // and so does the error bank's
		errors.responseCallback.onFailedResult(1, "网络异常，请稍后重试");
		assertEquals(1, errors.pageIndex);
		errors.listView.performItemClick(null, errors.listView.getCount() - 1, 0); // nor does its load-more row
	}

	@Test
	public void errorBankRowsGoneForAnEmptyCategoryOrALogoutStayGone() throws Exception {
		main.findViewById(R.id.leftmenu_item_errorquestion).performClick();
		Steps.waitFor(() -> fragment(ErrorQuestionFragment.class) != null && fragment(ErrorQuestionFragment.class).errorQuestions.size() > 0);
		ErrorQuestionFragment errors = fragment(ErrorQuestionFragment.class);
		Steps.settle();
		screen.pause().resume(); // the app left and come back to
		errors.responseCallback.onSucceedResult(1, "{\"Data\":[{\"PageCount\":\"0\",\"InfoList\":[]}]}"); // a category with none
		screen.pause().resume();
		assertEquals(0, errors.errorQuestions.size());
		errors.requestErrorPage(ErrorQuestionFragment.categoryId, "", "1", "");
		Steps.waitFor(() -> errors.errorQuestions.size() > 0);
		screen.pause(); // off to the user centre, where the user logs out
		main.sendBroadcast(new Intent("broadcast.clear.data"));
		Steps.waitFor(() -> ErrorQuestionFragment.categoryList.isEmpty());
		screen.resume();
		assertEquals(0, errors.errorQuestions.size());
	}

	@Test
	public void historyShowsStudiedLessonsByDayAndClears() throws Exception {
		main.findViewById(R.id.leftmenu_item_historyscan).performClick();
		Steps.waitFor(() -> fragment(HistoryScanFragment.class) != null && fragment(HistoryScanFragment.class).dayList != null);
		final HistoryScanFragment history = fragment(HistoryScanFragment.class);
		assertEquals(2, history.adapter.getGroupCount());
		assertEquals(1, history.adapter.getChildrenCount(0));
		main.findViewById(R.id.clear_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.confirm_dialog_positive).performClick();
		Steps.waitFor(() -> history.adapter.getGroupCount() == 0);
		assertEquals(View.VISIBLE, history.emptyLayout.getVisibility());
	}
}
