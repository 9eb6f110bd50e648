/*
 * Turns each fling into a single directional key press, so a fling moves the selection by one
 * item.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class UserGallery extends Gallery {

	public UserGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
	    int keyCode; 
	    // A finger moving right maps to DPAD_LEFT, the previous item; velocity is ignored and the
	    // fling is always consumed.
	    if(e2.getX() > e1.getX()){ 
	        keyCode = KeyEvent.KEYCODE_DPAD_LEFT; 
	    } 
	    else{ 
	        keyCode = KeyEvent.KEYCODE_DPAD_RIGHT; 
	    } 
	    this.onKeyDown(keyCode, null); 
	    return true; 
	}

}
