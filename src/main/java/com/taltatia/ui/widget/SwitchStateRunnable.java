package com.taltatia.ui.widget;

/** Sets the state the thumb's slide ended on. */
final class SwitchStateRunnable implements Runnable {
	final CustomSwitchButton button;
	final boolean checked;

	SwitchStateRunnable(CustomSwitchButton button, boolean checked) {
		this.button = button;
		this.checked = checked;
	}

	@Override
	public void run() {
		button.setChecked(checked);
	}
}
