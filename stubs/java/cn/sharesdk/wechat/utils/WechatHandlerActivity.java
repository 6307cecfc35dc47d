/* Stand-in for ShareSDK's WechatHandlerActivity (ShareSDK is not served by any registry): the
   screen WeChat would open to hand the app a message. WeChat is not here, so no message comes;
   the screen closes at once. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
