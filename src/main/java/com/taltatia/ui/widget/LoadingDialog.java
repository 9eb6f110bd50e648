package com.taltatia.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.R;

/**
 * A small dialog with an icon and a message. The animation resource decides the icon: a rotating
 * animation turns a spinner, any other (e.g. R.anim.success) shows the success mark.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		this(context, context.getString(R.string.loading_dialog_message), R.anim.loading);
	}

	public LoadingDialog(Context context, String message, int animRes) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		Animation animation = AnimationUtils.loadAnimation(context, animRes);
		ImageView icon = (ImageView) findViewById(R.id.loading_dialog_icon);
		icon.setImageResource(isRotation(animation) ? R.drawable.dialog_spinner : R.drawable.dialog_success);
		icon.startAnimation(animation);
		((TextView) findViewById(R.id.loading_dialog_message)).setText(message);
	}

	private static boolean isRotation(Animation animation) {
		if (animation instanceof AnimationSet) {
			for (Animation child : ((AnimationSet) animation).getAnimations()) {
				if (child instanceof RotateAnimation) {
					return true;
				}
			}
		}
		return animation instanceof RotateAnimation;
	}
}
