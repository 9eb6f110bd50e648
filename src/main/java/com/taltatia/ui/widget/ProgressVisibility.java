package com.taltatia.ui.widget;

/** Whether NumberProgressBar draws its percent text. */
public enum ProgressVisibility {
	Visible, Invisible
}
