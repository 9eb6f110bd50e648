/*
 * Guide shown before first use: a gallery pages through four guide images. Tapping the adapter's
 * footer records the guide as seen, then opens SlidingActivity when AppUtils reports a login, or
 * LoginActivity otherwise.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.os.Bundle;

import com.b.a.f;
import com.taltatia.R;
import com.taltatia.adapter.FooterCallback;
import com.taltatia.adapter.ImageGalleryAdapter;
import com.taltatia.download.AppUtils;
import com.taltatia.prefs.SettingsPrefs;
import com.taltatia.ui.widget.UserGallery;

/**
 * 新手向导
 */
public class FreshManActivity extends BaseActivity implements FooterCallback {

	private UserGallery gallery;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fresh_man);

		gallery = (UserGallery) super.findViewById(R.id.gallery1);

		ImageGalleryAdapter adapter = new ImageGalleryAdapter(this, new int[] {
				R.drawable.guide_one, R.drawable.guide_two,
				R.drawable.guide_three, R.drawable.guide_four });
		adapter.setFooterListener(this);
		gallery.setAdapter(adapter);
	}

	@Override
	public final void onFooterClick() {
		// Stored before choosing the next screen, so the flag is set whichever one opens.
		SettingsPrefs.putBoolean("IS_PASS_FRESHMAN", true);
		Intent intent = new Intent();
		boolean isLogin = AppUtils.checkLogin(FreshManActivity.this);
		
		if (isLogin) {
			intent.setClass(FreshManActivity.this, SlidingActivity.class);
		} else {
			intent.setClass(FreshManActivity.this, LoginActivity.class);
		}
		
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		f.b("FreshManActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		f.a("FreshManActivity");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing in onStop removes the guide from the back stack as soon as another screen
		// covers it.
		finish();
	}

}
