package com.taltatia.adapter;

import android.widget.TextView;

/**
 * Views of one lesson row, stored in the row's tag.
 */
final class ClassHourHolder2 {

	public TextView background;
	public TextView indexText;
	public TextView nameText;
	public TextView statusText;
	final ClassHourAdapter2 owner;

	ClassHourHolder2(ClassHourAdapter2 owner) {

		this.owner = owner;
	}
}
