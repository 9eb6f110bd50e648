package com.taltatia.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.R;

/**
 * The pull lists' footer row: a progress bar and a hint, shown while more pages can be loaded.
 */
public class PullRefreshListViewFooter extends LinearLayout {
    private final View content;
    private final View progressBar;
    private final TextView hintText;

    public PullRefreshListViewFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pullrefresh_listview_footer, this);
        content = findViewById(R.id.PullRefreshListView_footer_content);
        progressBar = findViewById(R.id.PullRefreshListView_footer_progressbar);
        hintText = (TextView) findViewById(R.id.PullRefreshListView_footer_text);
    }

    /** Collapses the footer row to nothing. */
    public void hide() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = 0;
        content.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(lp);
    }

    /** Shows the progress and loading hint while a page loads, the normal hint otherwise. */
    public void update(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        hintText.setText(loading ? R.string.pullrefresh_listview_header_hint_loading
                : R.string.pullrefresh_listview_footer_hint_normal);
    }

    public int getBottomMargin() {
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }

    public void setBottomMargin(int margin) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.bottomMargin = Math.max(margin, 0);
        content.setLayoutParams(lp);
    }
}
