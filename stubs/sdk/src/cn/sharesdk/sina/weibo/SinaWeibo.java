// Stand-in for ShareSDK's Sina Weibo platform cn.sharesdk.sina.weibo.SinaWeibo (its name only).
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {

	public static final String NAME = "SinaWeibo";
}
