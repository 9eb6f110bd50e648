/*
 * Exercises two custom widgets in a bare Activity through synthetic touch events: the
 * pull-to-refresh list and the sliding menu. Listener callbacks append letters or words to the
 * heard buffer, so each test checks the exact order of events with one string compare. touch
 * stamps each event with the current uptime and sends it straight to the view's
 * dispatchTouchEvent. The main looper is idled after setContentView so layout has run before any
 * touch, and idled for a second after each menu move so its animation has finished.
 */
package com.taltatia.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.taltatia.R;
import com.taltatia.slidingmenu.widget.MenuCallback;
import com.taltatia.slidingmenu.widget.SlidingMenu;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListWidgetsTest {
  /**
   * JUnit makes a new instance for each test, so each test starts with an empty buffer.
   */
  private final StringBuilder heard = new StringBuilder();

  /**
   * Down time and event time are both now and metaState is 0; each call obtains a new event.
   */
  private static void touch(ViewGroup view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  @Test
  public void pullPastHeaderRefreshesAndReportsScrolling() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    // Built from an empty attribute set, so the widget uses its defaults.
    PullRefreshListView list = new PullRefreshListView(activity, Robolectric.buildAttributeSet().build());
    list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
    list.setOnScrollListener(new PullListScrollListener() {
      public void onXScrolling(View view) { heard.append("x"); }
      public void onScrollStateChanged(AbsListView view, int state) { }
      public void onScroll(AbsListView view, int first, int visible, int total) { }
    });
    list.setRefreshListener(new RefreshLoadMoreListener() {
      public void onRefresh() { heard.append("R"); }
      public void onLoadMore() { heard.append("L"); }
    });
    activity.setContentView(list);
    shadowOf(Looper.getMainLooper()).idle();
    // A 20 px pull (y 40 to 60) fires onXScrolling once but stays short of a refresh.
    touch(list, MotionEvent.ACTION_DOWN, 100, 40);
    touch(list, MotionEvent.ACTION_MOVE, 100, 60);
    touch(list, MotionEvent.ACTION_UP, 100, 60);
    assertEquals("x", heard.toString()); // a short pull does not refresh
    // A 360 px pull goes past the header: another onXScrolling, then onRefresh on release, giving
    // "xxR".
    touch(list, MotionEvent.ACTION_DOWN, 100, 40);
    touch(list, MotionEvent.ACTION_MOVE, 100, 400);
    touch(list, MotionEvent.ACTION_UP, 100, 400);
    // The footer is enabled before loadMore so onLoadMore is heard, completing "xxRL".
    list.setFooterEnabled(true);
    list.loadMore();
    assertEquals("xxRL", heard.toString());
  }

  @Test
  public void toggleOpensLeftMenuAndRightMenuNeedsLeftRightMode() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    SlidingMenu menu = new SlidingMenu(activity, Robolectric.buildAttributeSet().build());
    FrameLayout content = new FrameLayout(activity);
    menu.addView(content);
    // Both menus reuse the list footer layout; the test checks only menu state and content offset,
    // not their contents.
    menu.setMenu(R.layout.pullrefresh_listview_footer);
    menu.setSecondaryMenu(R.layout.pullrefresh_listview_footer);
    menu.setOnOpenListener(new MenuCallback() {
      public void onMenuAction() { heard.append("open"); }
    });
    activity.setContentView(menu);
    shadowOf(Looper.getMainLooper()).idle();
    // In mode 0, showSecondaryMenu leaves the menu closed; mode 2 later lets the right menu open.
    menu.setMode(0);
    menu.showSecondaryMenu();
    assertFalse(menu.isMenuShowing());
    // toggle opens the left menu: after a second of animation the content has moved right and the
    // open listener has run once.
    menu.toggle();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(menu.isMenuShowing() && content.getTranslationX() > 0);
    assertEquals("open", heard.toString());
    // Closes the left menu again before the mode changes.
    menu.toggle();
    menu.setMode(2);
    menu.showSecondaryMenu();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // In mode 2 the secondary menu opens from the right, so the content moves left and its
    // translation is negative.
    assertTrue(menu.isMenuShowing() && content.getTranslationX() < 0);
    menu.showContent();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(menu.isMenuShowing());
    // With touch mode 0 set, a drag from x 5 to x 300 opens the left menu and moves the content
    // right.
    menu.setTouchModeAbove(0);
    touch(menu, MotionEvent.ACTION_DOWN, 5, 100);
    touch(menu, MotionEvent.ACTION_MOVE, 200, 100);
    touch(menu, MotionEvent.ACTION_UP, 300, 100);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(menu.isMenuShowing() && content.getTranslationX() > 0);
  }
}
