/*
 * Caches the avatar, name, date and content views of one comment row, so ZiXunCommentAdapter can
 * rebind recycled rows.
 */
package com.taltatia.adapter;

import android.widget.TextView;

import com.taltatia.ui.widget.CircularImage;

final class CommentHolder {

	public CircularImage avatar;
	public TextView userName;
	public TextView date;
	public TextView content;
	final ZiXunCommentAdapter owner;

	CommentHolder(ZiXunCommentAdapter owner) {

		this.owner = owner;
	}
}
