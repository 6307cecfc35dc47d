/* Stand-in for the JPush SDK's JCommonService (not served by any registry): a service that offers
   no binding, as there is no push service behind it. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
