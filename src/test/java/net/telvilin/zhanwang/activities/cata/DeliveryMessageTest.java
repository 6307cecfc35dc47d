/*
 * Checks that an inquiry sent from DeliveryMessageActivity goes to the merchant and that an
 * inquiry with no merchant is turned away. send opens the form with the intent it is given, fills
 * in all four fields and taps btn_go, and the caller reads the toast and whether the form is
 * finishing.
 */
package net.telvilin.zhanwang.activities.cata;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.person.MsgCenterActivity;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An inquiry sent to a merchant reaches the received inquiries of that merchant's user. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryMessageTest {

    /**
     * Resets the seed so the count of received inquiries starts from the seeded rows each time.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    /**
     * Fills in every field, so the only input that differs between the tests is the merchant extra
     * on the intent.
     */
    private DeliveryMessageActivity send(Intent intent) throws Exception {
        DeliveryMessageActivity form = open(DeliveryMessageActivity.class, intent);
        type(form, R.id.et_remark, "赵六");
        type(form, R.id.et_phone, "13511112222");
        type(form, R.id.et_company_name, "杭州新展贸易有限公司");
        type(form, R.id.et_info, "请报价20套展架");
        click(form, R.id.btn_go);
        return form;
    }

    private static Intent form() {
        return new Intent(RuntimeEnvironment.getApplication(), DeliveryMessageActivity.class);
    }

    @Test
    public void inquiryReachesTheMerchantsReceivedList() throws Exception {
        logIn("13800000000");
        // The merchant id goes in as a String extra "1".
        DeliveryMessageActivity form = send(form().putExtra("merchantId", "1"));
        assertEquals("投递成功", toast());
        assertTrue(form.isFinishing());

        // Logging in as the second user makes the message centre load that user's received
        // inquiries.
        logIn("13900000000");
        MsgCenterActivity received = open(MsgCenterActivity.class);
        RecyclerView rows = received.findViewById(R.id.rv_msg);
        // The seed gives this user four inquiries, so a fifth row shows that the one just sent
        // arrived.
        assertEquals(5, rows.getAdapter().getItemCount());
        TextView demand = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_msg);
        // Row 0 is the newest, and its remark line shows the inquiry text that was typed.
        assertEquals("备注：请报价20套展架", demand.getText().toString());
    }

    @Test
    public void inquiryWithoutAMerchantIsRefused() throws Exception {
        logIn("13800000000");
        // The intent carries no merchantId, so the server reply decides the toast.
        DeliveryMessageActivity form = send(form());

        assertEquals("商家不存在", toast());
        // A refused inquiry leaves the form open, so the user can still correct and send it.
        assertFalse(form.isFinishing());
    }
}
