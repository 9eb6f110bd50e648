package com.taltatia.ui.widget.waitdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.AnimationUtils;

import com.taltatia.R;

/**
 * The spinner shown while a list loads; callers show it before a request and cancel it in the
 * result callback.
 */
public class WaitingDialog extends Dialog {

	public WaitingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_waiting);
		findViewById(R.id.waiting_dialog_spinner).startAnimation(
				AnimationUtils.loadAnimation(context, R.anim.loading));
	}
}
