/* Stand-in for the WeWork (企业微信) SDK's WWAPIFactory, which the app keeps in its own package (the
   SDK is not served by any registry): the API it makes finds no WeWork app, so it registers and
   sends nothing. */
package net.telvilin.zhanwang.api;

import android.content.Context;
import android.content.Intent;

import net.telvilin.zhanwang.api.model.BaseMessage;

public class WWAPIFactory {

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean isWWAppInstalled() {
                return false;
            }

            @Override
            public int getWWAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean isWWAppSupportAPI() {
                return false;
            }

            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public boolean sendMessage(BaseMessage req) {
                return false;
            }

            @Override
            public boolean sendMessage(BaseMessage req, IWWAPIEventHandler listener) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWWAPIEventHandler handler) {
                return false;
            }

            @Override
            public void detach() {
            }

            @Override
            public boolean openWWApp() {
                return false;
            }
        };
    }
}
