// Stand-in for the WeChat message cn.sharesdk.wechat.utils.WXMediaMessage (its media object).
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

	public IMediaObject mediaObject;

	/** The kinds of media a message carries. */
	public interface IMediaObject {
	}
}
