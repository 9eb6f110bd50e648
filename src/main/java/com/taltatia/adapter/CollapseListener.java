package com.taltatia.adapter;

import android.view.View;
import android.view.animation.Animation;

final class CollapseListener implements Animation.AnimationListener {

	final int position;
	final View row;
	final HistoryBoxAdapter owner;
	private final Object item;
	
	CollapseListener(HistoryBoxAdapter owner, int position, View row) {
		this.owner = owner;
		this.position = position;
		this.row = row;
		this.item = owner.items.get(position);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		
		// Removes the entry that was at the bind-time position, then flags the row collapsed so
		// getView will not reuse it.
		owner.items.remove(item);
		((HistoryBoxHolder)row.getTag()).collapsed = true;
		owner.notifyDataSetChanged();
		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
