/*
 * Checks, under Robolectric, that ClearTextHelper wiring an EditText to a clear view shows that
 * view while the focused field holds text, and that a click on the view empties the field and
 * hides the view again.
 */
package com.taltatia.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

  @Test
  public void clearButtonShowsWhileFieldHasTextAndEmptiesIt() {
    // setupActivity runs the activity through create, start and resume, so the views added below
    // sit in a live window and can take focus and clicks.
    Activity activity = Robolectric.setupActivity(Activity.class);
    LinearLayout root = new LinearLayout(activity);
    EditText field = new EditText(activity);
    FrameLayout clear = new FrameLayout(activity);
    root.addView(field);
    root.addView(clear);
    activity.setContentView(root);
    new ClearTextHelper(field, clear, new FocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
      }
    });
    field.requestFocus();
    field.setText("zhangsan");
    assertEquals(View.VISIBLE, clear.getVisibility());
    clear.performClick();
    assertEquals("", field.getText().toString());
    assertEquals(View.GONE, clear.getVisibility());
  }
}
