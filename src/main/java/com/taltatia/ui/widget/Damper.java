package com.taltatia.ui.widget;

/** DampView's pull: the content's bottom follows the finger at 1/2.5 of its travel. */
final class Damper {
	final DampView view;
	private final int bottom;

	Damper(DampView view, int left, int bottom) {
		this.view = view;
		this.bottom = bottom;
	}

	int getDampedHeight(float dy) {
		return (int) (bottom + dy / 2.5F);
	}
}
