package com.taltatia.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.ui.widget.NumberProgressBar;

/**
 * Holds the views of one DownloadManagementAdapter row. The adapter that creates it fills the fields and
 * stores it in the row's tag.
 */
final class ProgressItemHolder {

	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public TextView sizeText;
	public RelativeLayout statusLayout;
	public NumberProgressBar progressBar;
	public RelativeLayout progressLayout;
	public RelativeLayout actionLayout;
	public ImageButton downloadingPauseButton;
	public ImageButton pausedResumeButton;
	public ImageButton waitingStartButton;
	public ImageButton finishedPlayButton;
	public LinearLayout bottomLayout;
	final DownloadManagementAdapter owner;

	ProgressItemHolder(DownloadManagementAdapter owner) {

		this.owner = owner;
	}
}
