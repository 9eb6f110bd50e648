/*
 * Handles a click on a history row's action area. When a listener is set, it reports the position
 * first, then collapses the row from its measured height over 220 ms. The collapse listener
 * removes the entry once the animation ends.
 */
package com.taltatia.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

	final int position;
	final View itemView;
	final HistoryBoxAdapter owner;

	ItemClickListener(HistoryBoxAdapter owner, int position, View itemView) {
		this.position = position;
		this.itemView = itemView;
		this.owner = owner;
	}

	@Override
	public final void onClick(View clicked) {
		if (owner.listener != null) {

			owner.listener.onItemSelected(position);

			int initialHeight = itemView.getMeasuredHeight();

			CollapseAnimation animation = new CollapseAnimation(owner,	itemView, initialHeight);
			animation.setAnimationListener(new CollapseListener(owner, position,
					itemView));
			animation.setDuration(220);

			itemView.startAnimation(animation);

		}
	}

}
