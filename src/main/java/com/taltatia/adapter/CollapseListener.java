package com.taltatia.adapter;

import android.view.View;
import android.view.animation.Animation;

final class CollapseListener implements Animation.AnimationListener {

	final int position;
	final View row;
	final HistoryBoxAdapter owner;
	
	CollapseListener(HistoryBoxAdapter owner, int position, View row) {
		this.owner = owner;
		this.position = position;
		this.row = row;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		
		// Removes the entry at the bind-time position, then flags the row collapsed so getView
		// will not reuse it.
		owner.items.remove(position);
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
