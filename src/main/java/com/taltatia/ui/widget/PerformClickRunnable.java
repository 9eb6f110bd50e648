package com.taltatia.ui.widget;

/** Delivers a tap on the switch as a click. */
final class PerformClickRunnable implements Runnable {
	final CustomSwitchButton button;

	PerformClickRunnable(CustomSwitchButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		button.performClick();
	}
}
