package com.taltatia.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** The app's short message toast, shown in the middle of the screen. */
public class MessageToast {

	public static Toast makeText(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
}
