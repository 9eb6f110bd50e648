package com.taltatia.ui.widget;

/** One frame of the thumb's slide; queues the next frame until the slide reaches an end. */
final class SwitchAnimationRunnable implements Runnable {
	final CustomSwitchButton button;

	SwitchAnimationRunnable(CustomSwitchButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		if (!button.animating) {
			return;
		}
		CustomSwitchButton.animateStep(button);
		if (button.animating) {
			button.postFrame(this);
		}
	}
}
