/*
 * Shows a local HTML page from the app's assets in a WebView with JavaScript on, and lets page
 * script call back into native code through an object registered as "android". onCreate sets the
 * layout, then runs updateTitle, initLayout and showLayout in that order. initLayout must come
 * before showLayout, because it finds the WebView and sets urlString, and loadUrl uses both. The
 * left title-bar button closes the screen.
 */
package com.taltatia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.taltatia.R;

@SuppressLint({ "ResourceAsColor", "SetJavaScriptEnabled" })
public class AboutUsActivity extends BaseActivity implements OnClickListener{
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
        {
		case R.id.left_button:
			AboutUsActivity.this.finish();
			break;
		}
	}

	private WebView webViewAbout;
	private String urlString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// canSwipeBack defaults to true in BaseActivity, so this layout is placed inside a
		// left-edge SwipeBack container.
		setContentView(R.layout.activity_aboutus, canSwipeBack);
		
		updateTitle();
		initLayout();
		showLayout();
		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		com.b.a.f.b("AboutUsActivity");
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		com.b.a.f.a("AboutUsActivity");
	}

	public void initLayout() {
		
       webViewAbout=(WebView) findViewById(R.id.about_us_webview);
 	   webViewAbout.getSettings().setJavaScriptEnabled(true);
 	   // Page script reaches the JsClass methods as android.home() and android.call(num).
 	   webViewAbout.addJavascriptInterface(new JsClass(), "android");
 	   webViewAbout.getSettings().setDefaultTextEncodingName("utf-8");
 	   urlString="file:///android_asset/aboutus.html";
	}

	public void sendServer() {

		
	}

	public void showLayout() {

		webViewAbout.loadUrl(urlString);
	}

	public void updateTitle() {

		titleBarNextAndBack();
		titleBar.setRightVisible(false);
		titleBar.setTitle("关于我们");
		titleBar.updateViews();
	}
	
    // Only methods marked @JavascriptInterface are callable from the page, and the WebView runs
    // them on its own background thread, not the UI thread.
    class JsClass
   {
       @JavascriptInterface
        public void home()
        {
  		 Intent intent = new Intent(
  		   Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
  		 startActivity(intent);
        }
       @JavascriptInterface
        public void call(String num)
        {
	       // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
	       // place the call.
	       Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+num));
	        startActivity(intent);
        }
    }
}
