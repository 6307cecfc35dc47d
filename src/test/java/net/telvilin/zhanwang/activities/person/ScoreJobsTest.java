/*
 * Checks the score (会展币) screens for user 2 against seeded server tables, asserting both on-screen
 * text and the rows the server writes. Each test resets the seed and logs in, then grants score by
 * editing the users row directly where needed. The flows covered are a top-up package that becomes
 * an order, the balance screen and its links, the limits on exchanging score for money, and the
 * payment-way picker. Private activity fields are read or overwritten by reflection where no view
 * exposes them.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.tapRow;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.pay.IntegralListActivity;
import net.telvilin.zhanwang.activities.pay.IntegralRuleActivity;
import net.telvilin.zhanwang.activities.pay.PayResultActivity;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Score (会展币): topping it up in the voucher centre and exchanging it for money
 * against the server replacement. A top-up stays unpaid; score is granted here where a test needs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
        logIn("13900000000");
    }

    /**
     * Takes the newest row as the last entry of the table; on an empty table List.get throws
     * IndexOutOfBoundsException, so call it only after something was written.
     */
    private static JsonObject lastOf(String table) throws Exception {
        List<JsonObject> rows = Seed.rows(table);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void aTopUpPackageBecomesAnUnpaidOrderThatAlipayDoesNotConfirm() throws Exception {
        VoucherCenterActivity voucher = open(VoucherCenterActivity.class);
        assertEquals("0", text(voucher, R.id.tv_virtual_currency));
        RecyclerView packages = voucher.findViewById(R.id.rv);
        // Six packages are seeded; row 1 is the one whose order is checked below.
        assertEquals(6, packages.getAdapter().getItemCount());
        tapRow(packages, 1);
        // Tapping a package writes the order before any payment way is chosen: type 5, price 12
        // for 1200 coins, which is 100 coins per yuan.
        JsonObject order = lastOf("orders");
        assertEquals(5, order.get("type").getAsInt());
        assertEquals(12, order.get("price").getAsDouble(), 0.001);
        assertEquals("1200会展币", order.get("name").getAsString());
        // The payment-way popup is held only in a private field of the activity, so it is read by
        // reflection.
        PopupWindow ways = ReflectionHelpers.getField(voucher, "popupWindow");
        assertTrue(ways.isShowing());
        ways.getContentView().findViewById(R.id.ll_alipay).performClick();
        Host.settle();

        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_faild).getVisibility());
        // After the failed Alipay result, payStatus stays 1 and the user's score stays 0, so an
        // unconfirmed top-up grants nothing.
        assertEquals(1, order.get("payStatus").getAsInt());
        assertEquals(0, Seed.row("users", "userId", 2).get("score").getAsInt());

        click(voucher, R.id.tv_detailed);
        assertEquals(IntegralListActivity.class.getName(), started());
        click(voucher, R.id.title_right);
        assertEquals(IntegralRuleActivity.class.getName(), started());
    }

    @Test
    public void theBalanceScreenShowsTheScoreAndLeadsToHistoryAndRules() throws Exception {
        // Score is granted by writing straight into user 2's row before the screen loads it.
        Seed.row("users", "userId", 2).addProperty("score", 500);
        InvestIntegralActivity balance = open(InvestIntegralActivity.class);
        assertEquals("500", text(balance, R.id.tv_integral));
        assertEquals(6, ((RecyclerView) balance.findViewById(R.id.rv_money)).getAdapter().getItemCount());
        click(balance, R.id.tv_integral_list);
        assertEquals(IntegralListActivity.class.getName(), started());
        click(balance, R.id.tv_rule);
        assertEquals(IntegralRuleActivity.class.getName(), started());

        IntegralPayActivity add = open(IntegralPayActivity.class);
        click(add, R.id.btn_add);
        // The add screen simply closes when its add button is tapped.
        assertTrue(add.isFinishing());
    }

    @Test
    public void anExchangeNeedsMoreThanTwoHundredAndNoMoreThanHeld() throws Exception {
        Seed.row("users", "userId", 2).addProperty("score", 500);
        IntegralActivity exchange = open(IntegralActivity.class);
        assertEquals("500", text(exchange, R.id.tv_integral));
        type(exchange, R.id.et_name, "李娜");
        type(exchange, R.id.et_account, "lina@alipay.example");
        type(exchange, R.id.et_integral, "200");
        // 200 coins show as ¥ 20.0, ten coins per yuan, yet exactly 200 is rejected because the
        // amount must exceed 200.
        assertEquals("¥ 20.0", text(exchange, R.id.tv_money));
        click(exchange, R.id.btn_login);
        assertEquals("积分须大于200", toast());
        // 501 is one more than the 500 held, so it fails the upper bound.
        type(exchange, R.id.et_integral, "501");
        click(exchange, R.id.btn_login);
        assertEquals("积分个数不能大于实际个数", toast());
        // Counted now so the successful request below can be shown to add exactly one row.
        int applications = Seed.rows("exchanges").size();

        // 201 passes both checks. It becomes an application for 20.1, leaves 500 − 201 = 299 in
        // the users row, and adds a score record of −201 with 299 remaining.
        type(exchange, R.id.et_integral, "201");
        click(exchange, R.id.btn_login);
        assertEquals("申请已提交，请等待审核", toast());
        assertTrue(exchange.isFinishing());
        JsonObject apply = lastOf("exchanges");
        assertEquals(applications + 1, Seed.rows("exchanges").size());
        assertEquals(1, apply.get("applyType").getAsInt());
        assertEquals(20.1, apply.get("amount").getAsDouble(), 0.001);
        assertEquals(299, Seed.row("users", "userId", 2).get("score").getAsInt());
        JsonObject record = lastOf("scoreRecords");
        assertEquals(-201, record.get("integralCount").getAsInt());
        assertEquals(299, record.get("remaining").getAsInt());

        IntegralActivity again = open(IntegralActivity.class);
        // Setting the page's held score to 1000 lets 300 pass the local limit, but the seeded 299
        // is still below 300; the request is refused with 会展币不足 (not enough coins) and the page
        // stays open.
        ReflectionHelpers.setField(again, "scoreStr", 1000);
        type(again, R.id.et_name, "李娜");
        type(again, R.id.et_account, "lina@alipay.example");
        type(again, R.id.et_integral, "300");
        click(again, R.id.btn_login);
        assertEquals("会展币不足", toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void aCancelledWayPickerKeepsTheAlipayTransfer() throws Exception {
        Seed.row("users", "userId", 2).addProperty("score", 500);
        IntegralActivity exchange = open(IntegralActivity.class);
        click(exchange, R.id.tv_add_pay);
        // The way picker is a dialog around a NumberPicker; its change listener is fired directly
        // to move to value 1 before cancelling.
        NumberPicker wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelView);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Host.settle();
        type(exchange, R.id.et_name, "李娜");
        type(exchange, R.id.et_account, "lina@alipay.example");
        type(exchange, R.id.et_integral, "201");
        click(exchange, R.id.btn_login);
        assertEquals("申请已提交，请等待审核", toast());
        // After the cancel, the application still goes out as applyType 1, the same value as the
        // default path in the previous test.
        assertEquals(1, lastOf("exchanges").get("applyType").getAsInt());
    }
}
