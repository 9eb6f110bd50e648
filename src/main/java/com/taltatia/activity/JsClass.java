/*
 * Hands the detail screen's data to the page in its WebView, which reaches these getters from
 * JavaScript. Except for getDefUrl and getTextSize, each getter reads the activity's field or view
 * at call time, so what it returns depends on what the activity has filled in by then.
 */
package com.taltatia.activity;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

class JsClass {
	final ZiXunDetailsActivity activity;
	public JsClass(ZiXunDetailsActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public String getUrl(){
		if (!TextUtils.isEmpty(activity.strUrlHotImage)
				&& activity.strUrlHotImage.startsWith("http://")) {
			return activity.strUrlHotImage;
		} else {
			return getDefUrl();
		}
	}

	@JavascriptInterface
	public String getDefUrl() {
		return "zixun_default.png";
	}

	@JavascriptInterface
	public String getTitles() {
		return activity.strZiXunDetailsTitle;
	}
	@JavascriptInterface
	public int getScreenWidth() {
		return activity.wbContent.getWidth();
	}
	@JavascriptInterface
	public String getPubDate() {
		return activity.strZiXunDetailsPubDate;
	}
	@JavascriptInterface
	public String getHits(){
		return activity.strZiXunDetailsHits;
	}
	@JavascriptInterface
	public String getContent(){
		return activity.strZiXunDetailsContent;
	}
	@JavascriptInterface
	public int getTextSize(){
		// Always returns 3. It does not follow the activity's fontSize after the zoom buttons
		// change it.
		return 3;
	}
}
