// Stand-in for the WeChat app-extend media object cn.sharesdk.wechat.utils.WXAppExtendObject.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

	public String extInfo;
}
