package com.taltatia.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one document row; attachId is the document the row shows now.
 */
final class DataQueryViewHolder {
	String attachId;
	ImageView image;
	TextView name;
	ImageButton downloadButton;
	ImageButton pauseButton;
	ImageButton resumeButton;
	ImageButton openButton;
	ProgressBar progressBar;
	TextView stateText;
	RelativeLayout deleteLayout;
}
