/*
 * Builds a title bar from the view_title layout, inflated once and added as this view's child,
 * with a marquee title, a left and a right button, and divider views beside each. The setters only
 * store values in fields. Nothing on screen changes until updateViews applies the title,
 * visibility, text and icons in one pass. Callers attach click handlers through getLeftButton and
 * getRightButton.
 */
package com.taltatia.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatia.guangda.R;

public class TitleBarView extends RelativeLayout {
	private RelativeLayout rootView;
	private RelativeLayout contentLayout;
	private TextView leftTextView;
	private ImageView leftImageView;
	private TextView rightTextView;
	private ImageView rightImageView;
	private AlwaysMarqueeTextView titleText;
	private FrameLayout leftButton;
	private FrameLayout rightButton;
	private Context context;
	private LayoutInflater inflater;
	private String title;
	private String rightText;
	private String leftText;
	private int rightIconRes;
	private int leftIconRes;
	
	private boolean contentVisible=true;
	private boolean rightVisible=true;
	private boolean leftVisible=true;
	private OnClickListener rightClickListener;
	private OnClickListener leftClickListener;

	/**
	 * Two left and two right divider views, at indexes 0 to 3 in lookup order.
	 */
	private View[] buttonViews;
	
	public TitleBarView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView(){
		inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the layout root's own layout parameters are dropped and
		// addView gives it default ones.
		rootView = (RelativeLayout) inflater.inflate(R.layout.view_title, null);
		
		buttonViews=new View[4];
		
		buttonViews[0]=rootView.findViewById(R.id.left_line);
		buttonViews[1]=rootView.findViewById(R.id.left_line2);
		buttonViews[2]=rootView.findViewById(R.id.right_line);
		buttonViews[3]=rootView.findViewById(R.id.right_line2);
		
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
		leftTextView = (TextView) rootView.findViewById(R.id.left_text);
		leftImageView = (ImageView) rootView.findViewById(R.id.left_img);
		leftButton = (FrameLayout) rootView.findViewById(R.id.left_button);
		titleText = (AlwaysMarqueeTextView) rootView.findViewById(R.id.title_text);
		rightTextView = (TextView) rootView.findViewById(R.id.right_text);
		rightImageView = (ImageView) rootView.findViewById(R.id.right_img);
		rightButton = (FrameLayout) rootView.findViewById(R.id.right_button);
		addView(rootView);
		// Both listener fields are still null at this point, so the buttons are left without click
		// handlers.
		rightButton.setOnClickListener(rightClickListener);
		leftButton.setOnClickListener(leftClickListener);
	}
	
	public final void setDefaultRightIcon() {
		// Takes effect at the next updateViews.
		this.rightIconRes = R.drawable.plus_white;
	}
	
	public final void setTitle(String title){
		this.title=title;
	}
	
	public final void setRightVisible(boolean rightVisible){
		this.rightVisible=rightVisible;
	}
	
	public final void updateViews(){
		if(!contentVisible){
			contentLayout.setVisibility(View.GONE);
		}else{
			contentLayout.setVisibility(View.VISIBLE);
			titleText.setText(title);
			if(!leftVisible){
				// Hidden buttons become INVISIBLE and keep their layout space, while their
				// dividers, text and icon become GONE.
				leftButton.setVisibility(View.INVISIBLE);

				buttonViews[0].setVisibility(View.GONE);
				buttonViews[1].setVisibility(View.GONE);
				
				leftTextView.setVisibility(View.GONE);
				leftImageView.setVisibility(View.GONE);
			}else{
				leftButton.setVisibility(View.VISIBLE);

				buttonViews[0].setVisibility(View.VISIBLE);
				buttonViews[1].setVisibility(View.VISIBLE);
				
				// Any non-null leftText, even an empty one, shows text instead of the icon.
				if(null != leftText){
					leftImageView.setVisibility(View.GONE);
					leftTextView.setText(leftText);
					leftTextView.setVisibility(View.VISIBLE);
					leftImageView.setVisibility(View.GONE);
				}else{
					leftTextView.setText(null);
					leftTextView.setVisibility(View.GONE);
					// A resource id of 0 leaves whatever image the layout gave the ImageView.
					if(leftIconRes != 0)
						leftImageView.setImageResource(leftIconRes);
					leftTextView.setVisibility(View.GONE);
					leftImageView.setVisibility(View.VISIBLE);
				}
			}
			
			if(!rightVisible){
				rightButton.setVisibility(View.INVISIBLE);

				// The right dividers are only touched when both were found in the layout.
				if(null!=buttonViews[2]&&null!=buttonViews[3]){
					buttonViews[2].setVisibility(View.GONE);
					buttonViews[3].setVisibility(View.GONE);
				}
				
				rightTextView.setVisibility(View.GONE);
				rightImageView.setVisibility(View.GONE);
			}else{
				rightButton.setVisibility(View.VISIBLE);
				if(null!=buttonViews[2]&&null!=buttonViews[3]){
					buttonViews[2].setVisibility(View.VISIBLE);
					buttonViews[3].setVisibility(View.VISIBLE);
				}
				// Here an empty right text falls back to the icon.
				if(!TextUtils.isEmpty(rightText)){
					rightTextView.setText(rightText);
					rightTextView.setVisibility(View.VISIBLE);
					rightImageView.setVisibility(View.GONE);
				}else{
					rightTextView.setText(null);
					rightTextView.setVisibility(View.GONE);
					if(rightIconRes != 0)
						rightImageView.setImageResource(rightIconRes);
					rightTextView.setVisibility(View.GONE);
					rightImageView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	public final void setLeftText(String text){
		this.leftText=text;
	}
	
	public final void showLeft(){
		this.leftVisible=true;
	}
	
	public final void setRightText(String text){
		this.rightText=text;
	}
	
	public final FrameLayout getLeftButton(){
		return this.leftButton;
	}
	
	public final FrameLayout getRightButton(){
		return this.rightButton;
	}
	
}
