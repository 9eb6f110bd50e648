/*
 * Caches the title and the two answer-mark views of one question row for QuestionAdapter.
 */
package com.taltatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class QuestionHolder {

	final QuestionAdapter owner;
	public TextView title;
	public ImageView correctIcon;
	public ImageView wrongIcon;

	public QuestionHolder(QuestionAdapter owner) {
		this.owner = owner;
	}
}
