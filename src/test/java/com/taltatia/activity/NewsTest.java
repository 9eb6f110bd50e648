/*
 * Each test starts the stub server at the app's service_url and logs in before it runs. The
 * helpers build on one another: next waits for and takes the next started activity, newsTab opens
 * the main screen's news tab with its data loaded, and detail taps the first item and opens its
 * detail screen from the started intent. The tests cover messages, the news list and banner, the
 * detail page and text size, comments, sharing, the settings switches, the update check, feedback
 * and about.
 */
package com.taltatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.taltatia.R;
import com.taltatia.fragments.ZiXunFragment;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.stubserver.StubServer;
import com.taltatia.ui.widget.ConfirmDialog;
import com.taltatia.ui.widget.CustomSwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages, news (list, detail, comments, share), settings, update check, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	/**
	 * Set anew for every test, so tests can publish versions on the server the app is talking to.
	 */
	StubServer server;

	@Before
	public void start() {
		// The stub listens on the URL the app reads from R.string.service_url, so the app's
		// requests reach it with no change to app code.
		server = StubServer.startForUrl(RuntimeEnvironment.getApplication().getString(R.string.service_url));
		Steps.loggedIn();
	}

	/** The next activity the app starts (looked at before it is taken, so waiting has no side effect). */
	static Intent next() throws Exception {
		Steps.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// Unlike the peek, this removes the intent from the queue, so consecutive calls return
		// successive starts.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The main screen's news tab after the banner and the first page came in. */
	static ZiXunFragment newsTab() throws Exception {
		SlidingActivity main = Steps.open(SlidingActivity.class);
		main.findViewById(R.id.leftmenu_item_zhiyeyuanxun).performClick();
		// Three list items and two banner items are what the stub serves. Both counts are checked
		// so the tab is not returned while one of them is still missing.
		Steps.waitFor(() -> main.getZiXunFragment() != null && main.getZiXunFragment().getListItems().size() == 3
				&& main.getZiXunFragment().getBannerItems().size() == 2);
		return main.getZiXunFragment();
	}

	/** The detail of the first list item (n403, no comments yet), its content loaded. */
	static ZiXunDetailsActivity detail() throws Exception {
		ZiXunFragment tab = newsTab();
		Thread.sleep(500); // the list takes a tap within 500 ms of the last one for a double tap
		((ListView) tab.getActivity().findViewById(R.id.zixun_pull_listview)).performItemClick(null, 2, 2);
		ZiXunDetailsActivity page = Steps.open(ZiXunDetailsActivity.class, next());
		// The detail text arrives in a separate reply after the screen opens, so the test waits
		// for it before returning the page.
		Steps.waitFor(() -> page.strZiXunDetailsContent != null);
		return page;
	}

	@Test
	public void messagesListOpenAndMarkRead() throws Exception {
		NewsActivity news = Steps.open(NewsActivity.class);
		// The stub holds one message for this user, which starts unread (notice_state 0).
		Steps.waitFor(() -> news.newsItems.size() == 1);
		assertEquals("0", news.newsItems.get(0).getNotice_state());
		// The message points to course box b103; tapping it must open the course detail with that
		// id.
		news.newsList.performItemClick(null, 1, 1);
		Intent course = next();
		assertEquals(VideoCourseDetailActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("b103", course.getStringExtra("CourseBoxId"));
		NewsActivity again = Steps.open(NewsActivity.class);
		// A freshly opened list must show the same message as read (state 1), so the read mark was
		// stored, not just shown.
		Steps.waitFor(() -> again.newsItems.size() == 1 && "1".equals(again.newsItems.get(0).getNotice_state()));
	}

	@Test
	public void newsListWithBanner() throws Exception {
		ZiXunFragment news = newsTab();
		assertEquals("消防演练圆满完成", news.getListItems().get(0).Title);
		// There is one indicator dot per banner item: two banners give two dots.
		assertEquals(2, ((android.view.ViewGroup) news.getActivity().findViewById(R.id.indicator)).getChildCount());
		assertTrue(((android.support.v4.view.ViewPager) news.getActivity().findViewById(R.id.bannerPager)).getAdapter().getCount() > 0);
		// swiped forward and back, the live pages (the current one and both neighbours) each keep a view
		ViewPager pager = (ViewPager) news.getActivity().findViewById(R.id.bannerPager);
		pager.setCurrentItem(1, false);
		pager.setCurrentItem(2, false);
		pager.setCurrentItem(1, false);
		// At item 1 the live pages are 0, 1 and 2, so three child views remain after moving to 2
		// and back.
		assertEquals(3, pager.getChildCount());
		// a tap on the banner row itself (list position 1) opens nothing
		Thread.sleep(500); // the list takes a tap within 500 ms of the last one for a double tap
		((ListView) news.getActivity().findViewById(R.id.zixun_pull_listview)).performItemClick(null, 1, 1);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void newsDetailAndTextSize() throws Exception {
		ZiXunDetailsActivity page = detail();
		// The detail renders through a bundled asset page, and JsClass is the bridge that page
		// reads from. A bridge built directly on the activity returns the loaded title, content
		// and hit count.
		assertEquals("file:///android_asset/zixun/zixun.html", shadowOf(page.wbContent).getLastLoadedUrl());
		JsClass bridge = new JsClass(page);
		assertEquals("消防演练圆满完成", bridge.getTitles());
		assertTrue(bridge.getContent().contains("疏散演练") && bridge.getHits().startsWith("阅读:"));
		page.findViewById(R.id.rel_zixun_details_textsize).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_big).performClick();
		// The big option in the text-size popup sets the web view's text zoom to 150.
		assertEquals(150, page.wbContent.getSettings().getTextZoom());
	}

	@Test
	public void commentPostedThenListed() throws Exception {
		ZiXunDetailsActivity page = detail();
		Steps.type(page, R.id.et_publish_content, "演练很及时");
		page.findViewById(R.id.rel_publish).performClick();
		// After a comment is posted, the count in the title bar reads " 1 ", with surrounding
		// spaces as the screen formats it.
		Steps.waitFor(() -> " 1 ".equals(Steps.text(page, R.id.right_text)));
		page.findViewById(R.id.right_button).performClick();
		ZiXunCommentActivity comments = Steps.open(ZiXunCommentActivity.class, next());
		Steps.waitFor(() -> comments.comments != null && comments.comments.size() == 1);
		assertEquals("演练很及时", comments.comments.get(0).Remark);
		// With a comment present, the empty-state layout must be hidden.
		assertEquals(View.GONE, comments.emptyLayout.getVisibility());
	}

	@Test
	public void shareHandsItemToShareSdk() throws Exception {
		ZiXunDetailsActivity page = detail();
		page.findViewById(R.id.rel_zixun_details_share).performClick();
		// Sharing starts a chooser. The actual send intent is its EXTRA_INTENT, whose text must
		// carry the news link for item n403.
		Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("news.html?id=n403"));
	}

	@Test
	public void settingsSwitchesKeepState() throws Exception {
		MoreActivity more = Steps.open(MoreActivity.class);
		assertFalse(new CustomSwitchButton(more).isChecked()); // a switch declared with no state starts off
		CustomSwitchButton wifi = (CustomSwitchButton) more.findViewById(R.id.sbtn_more_wifi);
		CustomSwitchButton push = (CustomSwitchButton) more.findViewById(R.id.sbtn_more_push);
		wifi.performClick();
		push.performClick();
		// Both switches start on, so one click each turns them off.
		Steps.waitFor(() -> !wifi.isChecked() && !push.isChecked());
		// With a default of true, only an explicitly stored false passes.
		assertFalse(SettingsPrefs.getBoolean("IS_WIFI", true));
		// Turning the push switch off must also stop push through PushManager.
		assertFalse(PushManager.isPushEnabled(more));
		MoreActivity again = Steps.open(MoreActivity.class);
		// A new settings screen must read the push state back as off.
		assertFalse(((CustomSwitchButton) again.findViewById(R.id.sbtn_more_push)).isChecked());
		again.findViewById(R.id.more_token).performClick();
		assertEquals("cn.sharesdk.onekeyshare.GetTokenPage", next().getComponent().getClassName());
	}

	/**
	 * The before argument is the dialog from an earlier check (null the first time). The wait
	 * passes only on a different ConfirmDialog, so a stale one is not returned.
	 */
	static ConfirmDialog checkVersion(MoreActivity more, Dialog before) throws Exception {
		more.findViewById(R.id.more_version).performClick();
		Steps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog() != before);
		return (ConfirmDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void updateCheckOptionalThenForced() throws Exception {
		MoreActivity more = Steps.open(MoreActivity.class);
		more.findViewById(R.id.more_version).performClick();
		// With no version published, the stub reports the app as current and the screen shows a
		// toast rather than a dialog.
		Steps.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// The request callback is called directly, bypassing the server, with a success reply
		// whose Data is empty.
		more.requestCallback.onSucceedResult(1, "{\"Result\":\"true\",\"Data\":[]}"); // no version in the reply: no dialog
		assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		// An optional update yields a dialog naming the version, with a visible cancel button that
		// dismisses it.
		server.publishVersion("1.1", false, "修复问题");
		ConfirmDialog optional = checkVersion(more, null);
		assertTrue(((TextView) optional.findViewById(R.id.confirm_dialog_message)).getText().toString().contains("1.1"));
		assertEquals(View.VISIBLE, optional.findViewById(R.id.confirm_dialog_negative).getVisibility());
		optional.findViewById(R.id.confirm_dialog_negative).performClick();
		server.publishVersion("2.0", true, "必须升级");
		ConfirmDialog forced = checkVersion(more, optional);
		// A forced update hides the cancel button and cannot be cancelled, leaving the positive
		// button, which starts an ACTION_VIEW intent.
		assertEquals(View.GONE, forced.findViewById(R.id.confirm_dialog_negative).getVisibility());
		assertFalse(shadowOf(forced).isCancelable());
		forced.findViewById(R.id.confirm_dialog_positive).performClick();
		assertEquals(Intent.ACTION_VIEW, next().getAction());
	}

	@Test
	public void feedbackEmptyRefusedThenSent() throws Exception {
		Steps.open(MoreActivity.class).findViewById(R.id.more_feedback).performClick();
		FeedBackActivity feedback = Steps.open(FeedBackActivity.class, next());
		feedback.findViewById(R.id.right_button).performClick();
		// Empty content is refused with a toast before anything is sent.
		assertEquals("请输入内容~", ShadowToast.getTextOfLatestToast());
		Steps.type(feedback, R.id.feedback_edittext, "希望增加夜间模式");
		Steps.type(feedback, R.id.feedback_email_edittext, "lisi@example.com");
		feedback.findViewById(R.id.right_button).performClick();
		// The screen finishing is the sign that the feedback was accepted.
		Steps.waitFor(feedback::isFinishing);
		// an address whose top-level domain is longer than four letters is taken too
		FeedBackActivity again = Steps.open(FeedBackActivity.class);
		Steps.type(again, R.id.feedback_edittext, "希望增加离线下载");
		Steps.type(again, R.id.feedback_email_edittext, "lisi@example.online");
		again.findViewById(R.id.right_button).performClick();
		Steps.waitFor(again::isFinishing);
	}

	@Test
	public void aboutShowsItsPage() throws Exception {
		Steps.open(MoreActivity.class).findViewById(R.id.more_about_us).performClick();
		AboutUsActivity about = Steps.open(AboutUsActivity.class, next());
		// About shows a bundled asset page in its web view.
		assertEquals("file:///android_asset/aboutus.html",
				shadowOf((WebView) about.findViewById(R.id.about_us_webview)).getLastLoadedUrl());
	}
}
