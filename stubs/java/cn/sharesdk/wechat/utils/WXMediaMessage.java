/* Stand-in for ShareSDK's WXMediaMessage (ShareSDK is not served by any registry). */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
