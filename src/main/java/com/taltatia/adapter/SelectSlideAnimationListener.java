/*
 * Completes a group's select slide. When the arrow's slide starts, the group is collapsed. When it
 * ends, the arrow and divider are hidden, the check icon is shown, and the position is recorded as
 * a string so that getGroupView keeps this state on rebind.
 */
package com.taltatia.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.taltatia.listener.DataQueryHolder;

final class SelectSlideAnimationListener implements Animation.AnimationListener {

	final SelectSlideClickListener owner;

	SelectSlideAnimationListener(SelectSlideClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		
		// 隐藏按钮和分隔线
		owner.owner.buttonViews.get(owner.position).setVisibility(View.GONE);
		owner.owner.rowViews.get(owner.position).setVisibility(View.GONE);

		// 显示选中状态图标
		owner.owner.checkViews.get(owner.position).setVisibility(View.VISIBLE);

		DataQueryHolder.selectedKeys.add(owner.position + ""); // 添加到选中集合
		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		owner.owner.listView.collapseGroup(owner.position); // 动画开始时折叠此组
	}

}
