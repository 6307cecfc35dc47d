/*
 * Pays for an order, shows the pay result, and opens the score history and rules pages against the
 * server replacement, logged in as 13900000000. An order is made through
 * ExhibitorModel.crateOrder, and into() turns the callback into a one-slot array. Host.settle()
 * lets the request complete before that slot is read. Tests change a user's score by editing its
 * Seed row before opening the pay screen. They then check both the labels on screen and the orders
 * and users rows. Score is applied in steps of 100, each worth 10 yuan, so one step turns the 19.9
 * price into 9.9.
 */
package net.telvilin.zhanwang.activities.pay;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import java.time.Duration;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.IntegralBean;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.model.cata.ExhibitorModel;
import net.telvilin.zhanwang.model.pay.OrderPayModel;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paying an order, the result, the score history and rules against the
 * server replacement. User 2 orders catalogue 3 (19.9 yuan, 199 会展币); the served Alipay SDK
 * reaches no service and answers unpaid. Score is granted here where a test needs it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Before
    public void setUp() throws Exception {
        // Server and seed are prepared before logIn, so the session is made against the reset
        // data.
        Host.server();
        Seed.reset();
        logIn("13900000000");
    }

    /** A new unpaid order of catalogue 3, as the catalogue's buy dialog creates it. */
    private static OrderInfo.DataBean catalogueOrder() {
        // A one-element array is used because the anonymous callback can only write into an
        // effectively final holder.
        OrderInfo[] box = new OrderInfo[1];
        new ExhibitorModel().crateOrder(3, into(box));
        // Until settle runs the request, box[0] is still null; if the request failed it stays null
        // and getData() throws.
        Host.settle();
        return box[0].getData();
    }

    private static OrderPayActivity payScreen(OrderInfo.DataBean order) throws Exception {
        // The order goes in under the "data_data" extra, the same key the pay-way screen is opened
        // with below.
        return open(OrderPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("data_data", order));
    }

    /**
     * onFailed ignores its message, so a failed request shows up only as a null slot.
     */
    private static <T> IModel.DataResultCallBack<T> into(T[] box) {
        return new IModel.DataResultCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                box[0] = data;
            }

            @Override
            public void onFailed(Object msg) {
            }
        };
    }

    @Test
    public void aScoreStepTakesTenYuanOffAndTheRestGoesToAlipayUnpaid() throws Exception {
        // 150 is enough for one 100-point step but not two.
        Seed.row("users", "userId", 2).addProperty("score", 150);
        OrderInfo.DataBean order = catalogueOrder();
        OrderPayActivity pay = payScreen(order);
        assertEquals("¥ 19.9", text(pay, R.id.tv_order_price));
        click(pay, R.id.iv_add);
        assertEquals("1", text(pay, R.id.tv_integral_num));
        // One step is 100 points off: 19.9 - 10 = 9.9 left to pay.
        assertEquals("抵扣会展币100", text(pay, R.id.tv_bottom_jifen1));
        assertEquals("¥ 9.9", text(pay, R.id.tv_pay_price));
        click(pay, R.id.btn_commit_order);

        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_faild).getVisibility());
        JsonObject row = Seed.row("orders", "orderNum", order.getOrderNum());
        // The order keeps the 100 points and the 9.9 price, yet stays unpaid (payStatus 1), and
        // the user's 150 is untouched, because Alipay answered unpaid.
        assertEquals(100, row.get("score").getAsInt());
        assertEquals(9.9, row.get("payPrice").getAsDouble(), 0.001);
        assertEquals(1, row.get("payStatus").getAsInt());
        assertEquals(150, Seed.row("users", "userId", 2).get("score").getAsInt());

        click(pay, R.id.tv_rule);
        assertEquals(IntegralRuleActivity.class.getName(), started());
        click(pay, R.id.tv_integral_list);
        assertEquals(IntegralListActivity.class.getName(), started());
    }

    @Test
    public void scoreStepsStopAtTheScoreHeldAndAtThePrice() throws Exception {
        Seed.row("users", "userId", 2).addProperty("score", 150);
        OrderPayActivity pay = payScreen(catalogueOrder());
        click(pay, R.id.iv_add);
        // A second step would need 200 points against the 150 held, so it is refused with a toast
        // and the count stays at 1.
        click(pay, R.id.iv_add);
        assertEquals("会展币不足", toast());
        assertEquals("1", text(pay, R.id.tv_integral_num));
        click(pay, R.id.iv_delete);
        // Deleting at zero leaves the count at zero rather than going negative.
        click(pay, R.id.iv_delete);
        assertEquals("0", text(pay, R.id.tv_integral_num));

        // With 500 held, the limit is now the price: two steps would be 20 yuan, more than 19.9,
        // so the count stops at 1.
        Seed.row("users", "userId", 2).addProperty("score", 500);
        pay = payScreen(catalogueOrder());
        click(pay, R.id.iv_add);
        click(pay, R.id.iv_add);
        assertEquals("1", text(pay, R.id.tv_integral_num));
        assertEquals("¥ 9.9", text(pay, R.id.tv_pay_price));
    }

    @Test
    public void anAlipayOrderThatMeetsNoNetworkSaysSoAndStaysUnpaid() throws Exception {
        OrderInfo.DataBean order = catalogueOrder();
        OrderPayActivity pay = payScreen(order);
        try (AutoCloseable off = offline()) {
            click(pay, R.id.btn_commit_order);
        }
        assertEquals("网络异常", toast());
        assertNull(started());
        assertFalse(pay.isFinishing());
        assertEquals(1, Seed.row("orders", "orderNum", order.getOrderNum()).get("payStatus").getAsInt());
    }

    @Test
    public void theServerTakesScoreOnlyInStepsItIsHeldAndPaysInFullOnlyWhenItCovers() throws Exception {
        Seed.row("users", "userId", 2).addProperty("score", 150);
        String[] refusal = new String[1];
        OrderInfo.DataBean order = catalogueOrder();
        // "50" is not a whole 100-point step, so the server refuses it with its step message
        // through onFailed.
        new OrderPayModel().wxPay(order.getOrderNum(), "50", new IModel.DataResultCallBack<WXPayPrams>() {
            @Override
            public void onSuccess(WXPayPrams data) {
            }

            @Override
            public void onFailed(Object msg) {
                refusal[0] = (String) msg;
            }
        });
        WXPayPrams[] pay = new WXPayPrams[1];
        // 199 points would cover the 19.9 price, but only 150 are held; the request still
        // succeeds, records no score on the order and returns payType 2.
        new OrderPayModel().wxPay(order.getOrderNum(), "199", into(pay));
        // Both requests are queued before one settle, and the two holders are read only after it.
        Host.settle();
        assertEquals("会展币按100个（10元）一档抵扣", refusal[0]);
        assertEquals(2, pay[0].getData().getPayType());
        assertEquals(0, Seed.row("orders", "orderNum", order.getOrderNum()).get("score").getAsInt());

        Seed.row("users", "userId", 2).addProperty("score", 199);
        // With 199 held the points cover the price: payType 1, the user's score drops to 0 and the
        // order becomes payStatus 2.
        new OrderPayModel().wxPay(order.getOrderNum(), "199", into(pay));
        Host.settle();
        assertEquals(1, pay[0].getData().getPayType());
        assertEquals(0, Seed.row("users", "userId", 2).get("score").getAsInt());
        assertEquals(2, Seed.row("orders", "orderNum", order.getOrderNum()).get("payStatus").getAsInt());
    }

    @Test
    public void aSuccessClosesTheOrderScreenAndAFailureLeavesIt() throws Exception {
        OrderPayActivity pay = payScreen(catalogueOrder());
        // Opening a failed result leaves the pay screen open; opening a paid result below finishes
        // it.
        PayResultActivity failed = open(PayResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayResultActivity.class).putExtra("data", false));
        assertEquals(View.GONE, failed.findViewById(R.id.iv_success).getVisibility());
        assertFalse(pay.isFinishing());

        PayResultActivity paid = open(PayResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayResultActivity.class).putExtra("data", true));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.iv_success).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.iv_faild).getVisibility());
        assertTrue(pay.isFinishing());
        click(paid, R.id.title_left);
        assertTrue(paid.isFinishing());
    }

    @Test
    public void theScoreHistoryPagesNewestFirst() throws Exception {
        IntegralListActivity history = open(IntegralListActivity.class);
        RecyclerView rows = history.findViewById(R.id.rv);
        // The first page holds 10 rows, newest first; the top row is a yearly reset of -100 that
        // leaves 0.
        assertEquals(10, history.adapter.getData().size());
        IntegralBean.Lists first = history.adapter.getData().get(0);
        assertEquals("会展币年度清零", first.getDescribe());
        assertEquals(-100, first.getIntegralCount());
        assertEquals(0, first.getRemaining());
        // Ui.row is written out in full here because row is not statically imported in this class.
        assertEquals("剩余0会展币", text(net.telvilin.zhanwang.Ui.row(rows, 0), R.id.tv_shengyu));
        history.onLoadMoreRequested();
        // Advancing the paused main looper one second runs the posted load-more, and settle then
        // finishes its request; the list grows to 12 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.settle();
        assertEquals(12, history.adapter.getData().size());
        assertEquals("注册赠送", history.adapter.getData().get(11).getDescribe());
        click(history, R.id.title_right);
        assertEquals(IntegralRuleActivity.class.getName(), started());
    }

    @Test
    public void theRulesPageShowsTheBundledRules() throws Exception {
        IntegralRuleActivity rules = open(IntegralRuleActivity.class);
        WebView page = rules.findViewById(R.id.webview);
        assertEquals("file:///android_asset/rules.html", shadowOf(page).getLastLoadedUrl());
        click(rules, R.id.title_left);
        assertTrue(rules.isFinishing());
    }

    @Test
    public void thePayWayScreenCountsDownAndPaysByTheCheckedWay() throws Exception {
        OrderInfo.DataBean order = catalogueOrder();
        PayWayActivity way = open(PayWayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayWayActivity.class)
                .putExtra("data_data", order));
        assertEquals("¥ 19.9", text(way, R.id.tv_price));
        // The countdown starts at 30 minutes 0 seconds.
        assertEquals("（请在30分钟0秒内完成支付）", text(way, R.id.tv_time));
        // A real 1.1-second sleep is needed because the countdown follows wall time; after settle
        // it reads 29:59.
        Thread.sleep(1100);
        Host.settle();
        assertEquals("（请在29分钟59秒内完成支付）", text(way, R.id.tv_time));

        click(way, R.id.btn_commit_order);
        // Committing with neither box checked is refused by a toast.
        assertEquals("未勾选任何支付方式", toast());
        ((CheckBox) way.findViewById(R.id.cb_wechart_pay)).setChecked(true);
        ((CheckBox) way.findViewById(R.id.cb_alipay)).setChecked(true);
        // Checking Alipay unchecks WeChat, so at most one way is checked and Alipay is used.
        assertFalse(((CheckBox) way.findViewById(R.id.cb_wechart_pay)).isChecked());
        click(way, R.id.btn_commit_order);
        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_faild).getVisibility());
        // Alipay answered unpaid, so the result screen shows failure and the order stays at
        // payStatus 1.
        assertEquals(1, Seed.row("orders", "orderNum", order.getOrderNum()).get("payStatus").getAsInt());

        ((CheckBox) way.findViewById(R.id.cb_wechart_pay)).setChecked(true);
        // With WeChat checked, commit shows a success toast and starts no screen.
        click(way, R.id.btn_commit_order);
        assertEquals("成功", toast());
        assertNull(started());
    }
}
