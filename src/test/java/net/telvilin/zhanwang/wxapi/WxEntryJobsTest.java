/*
 * Imitates WeChat's side of the open SDK. A request or response is written into a Bundle and sent
 * through MMessageActV2 to the named entry activity, and the activity it started is picked up with
 * Ui.follow. The pay tests then read the next intent, the toast, and whether the entry screen is
 * finishing. The message test reads the toast alone.
 */
package net.telvilin.zhanwang.wxapi;

import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import net.telvilin.zhanwang.activities.pay.PayResultActivity;
import net.telvilin.zhanwang.server.Seed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat entry screens, started the way WeChat starts them through its SDK. */
@RunWith(RobolectricTestRunner.class)
public class WxEntryJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Seed.reset();
    }

    /** What WeChat does: it sends the bundle to the app's entry screen over the SDK's channel. */
    private <T extends Activity> T fromWeChat(Class<T> entry, Bundle bundle) throws Exception {
        // The token key and value, the target class and the content together make the bundle look
        // like a message sent by WeChat.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send must report success for the entry activity to be started at all.
        assertTrue(MMessageActV2.send(app, args));
        return follow(entry);
    }

    private WXPayEntryActivity payAnswered(int errCode) throws Exception {
        PayResp resp = new PayResp();
        // Only errCode is set; the other PayResp fields keep their defaults when written into the
        // bundle.
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return fromWeChat(WXPayEntryActivity.class, bundle);
    }

    @Test
    public void paidOrderOpensTheResultScreenAsPaid() throws Exception {
        WXPayEntryActivity entry = payAnswered(0);

        Intent next = next();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        // errCode 0 means paid and arrives as a true data extra, after which the entry screen
        // finishes.
        assertTrue(next.getBooleanExtra("data", false));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledPaymentShowsUnpaidAndAFailedOneOnlyToasts() throws Exception {
        WXPayEntryActivity cancelled = payAnswered(-2);
        Intent next = next();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        // Defaulting to true here proves that the entry put an explicit false for the cancel code
        // -2.
        assertFalse(next.getBooleanExtra("data", true));
        assertTrue(cancelled.isFinishing());

        WXPayEntryActivity failed = payAnswered(-1);
        // Code -1 only shows a toast: no activity is started and the entry screen stays open.
        assertEquals("支付异常", toast());
        assertNull(next());
        assertFalse(failed.isFinishing());
    }

    @Test
    public void messageShownFromWeChatToastsItsExtInfo() throws Exception {
        WXAppExtendObject object = new WXAppExtendObject();
        // The toast must show extInfo unchanged.
        object.extInfo = "exhibition=3";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(object);
        Bundle bundle = new Bundle();
        req.toBundle(bundle);

        fromWeChat(WXEntryActivity.class, bundle);
        assertEquals("exhibition=3", toast());
    }
}
