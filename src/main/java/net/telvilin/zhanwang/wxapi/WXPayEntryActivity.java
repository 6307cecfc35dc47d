/*
 * Receives WeChat payment results. onCreate, and onNewIntent for later deliveries, pass the
 * incoming intent to the WeChat API, which calls back onResp. A success or a cancel opens
 * PayResultActivity with a boolean "data" extra and closes this screen. A payment error shows a
 * toast and logs the response instead.
 */
package net.telvilin.zhanwang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.pay.PayResultActivity;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    private static final String TAG = "WXPayEntryActivity";
    /**
     * The handler is created in onCreate, which must run before onNewIntent uses it.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent parses the intent and dispatches to onReq or onResp on this object.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so that later getIntent calls return the newest
        // delivery, not the one that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Only pay responses are handled; any other response type is logged above and then
        // ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The intent is built before the switch, but it is started only for codes 0 and -2.
            Intent intent=new Intent(this, PayResultActivity.class);
            // The codes follow the WeChat SDK's BaseResp.ErrCode values: 0 is success, -1 is a
            // general error and -2 is a user cancel. Any other code takes no action.
            switch (resp.errCode) {
                case 0:
                    intent.putExtra("data",true);
                    startActivity(intent);
                    finish();
                    break;
                // On an error the activity is not finished and no result screen opens, so the
                // pay_result layout stays visible.
                case -1:
                    T.showShort("支付异常");
                    L.e("errStr"+resp.errStr+"---errCode"+resp.errCode+"---openId"+resp.openId+resp.transaction+resp.getType());
                    break;
                case -2:
                    intent.putExtra("data",false);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    }


}
