/*
 * Holds the four child views of one comment row; the holder is stored in the row's tag so recycled
 * rows skip lookups.
 */
package com.taltatia.adapter;

import android.widget.TextView;

import com.taltatia.ui.widget.CircularImage;

final class CommentViewHolder {

	CommentViewHolder(final CommentAdapter commentAdapter) {
		this.adapter = commentAdapter;
	}

	private final CommentAdapter adapter;

	public CircularImage avatarView;
	public TextView nameView;
	public TextView dateView;
	public TextView contentView;
}
