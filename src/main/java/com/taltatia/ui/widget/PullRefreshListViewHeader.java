/*
 * Builds the header row of the pull-to-refresh lists. An inflated content layout is added with
 * height zero, so changing that one height shows the header by the pulled distance.
 * setVisibleHeight and getVisibleHeight write and read that height, setState switches the progress
 * view and hint text, and setRefreshTime and currentTime fill the time line.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pull lists' header row: a container whose height is the pulled distance, holding the
 * header content (hint, progress, last refresh time). States: 0 normal, 1 ready, 2 refreshing.
 */
public class PullRefreshListViewHeader extends LinearLayout {
    private final LinearLayout container;
    private final View progressBar;
    private final TextView hintText;
    private final TextView timeText;

    public PullRefreshListViewHeader(Context context) {
        super(context);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pullrefresh_listview_header, null);
        // Height 0 keeps the header closed until setVisibleHeight is called; the inner container
        // carries the pulled height, not this view.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Bottom gravity places the container at the lower edge of this layout.
        setGravity(Gravity.BOTTOM);
        progressBar = findViewById(R.id.PullRefreshListView_header_progressbar);
        hintText = (TextView) findViewById(R.id.PullRefreshListView_header_text);
        timeText = (TextView) findViewById(R.id.PullRefreshListView_header_last_refresh_time);
    }

    /**
     * Any state other than 1 or 2 gets the normal hint and a hidden progress view; for example,
     * setState(2) shows the progress view with the loading hint.
     */
    public void setState(int state) {
        progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        hintText.setText(state == 2 ? R.string.pullrefresh_listview_header_hint_loading
                : state == 1 ? R.string.pullrefresh_listview_header_hint_ready
                : R.string.pullrefresh_listview_header_hint_normal);
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // A negative height, such as from an upward drag, is clamped to 0: -30 becomes 0 and the
        // header closes.
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Returns the last height set through the layout params, so it is 0 right after
        // construction.
        return container.getLayoutParams().height;
    }

    void setRefreshTime(String time) {
        timeText.setText(time);
    }

    /** The current time as the header shows it. */
    static String currentTime() {
        // Formats a two-digit month and day, then 24-hour hours and minutes; a new formatter is
        // built on each call.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
