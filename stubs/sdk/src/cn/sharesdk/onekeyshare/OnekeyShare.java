// Stand-in for ShareSDK's one-key share UI cn.sharesdk.onekeyshare.OnekeyShare: collects the share and
// hands its title, text and URL to Android's share chooser (ACTION_SEND).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String url;
	private String comment;
	private String site;
	private String siteUrl;
	private boolean silent;
	private boolean dialogMode;
	private boolean disableSSO;
	private final List<String> hiddenPlatforms = new ArrayList<String>();

	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void addHiddenPlatform(String platform) {
		hiddenPlatforms.add(platform);
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setDialogMode() {
		dialogMode = true;
	}

	/**
	 * Unlike ShareSDK's OnekeyShare, which shares the image URL, comment and site fields and
	 * honours the silent, dialog and hidden-platform settings, this stub's show passes on only the
	 * title, text and URL.
	 */
	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + "\n" + url);
		context.startActivity(Intent.createChooser(send, title));
	}
}
