/*
 * Tests buying memberships through the screens and through the pricing model directly, checking
 * the prices shown, the orders written to the seeded orders table and, where payment completes,
 * the user row. The helpers log in and open the price or packages screens with the extras those
 * screens expect, carry an order through to the pay screen for a given number of years, or grant
 * VIP by editing the user row directly. Tests read lastOrder to see what the latest action wrote.
 * setUp only starts the host server and resets the seed, because the logged-in user differs from
 * test to test.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.dialog;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.tapRow;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.pay.MemberOrderActivity;
import net.telvilin.zhanwang.activities.pay.OrderPayActivity;
import net.telvilin.zhanwang.activities.pay.PayResultActivity;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MemberPayBean;
import net.telvilin.zhanwang.common.bean.request.MemberRequest;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.model.personal.MemberPriceModel;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Membership jobs against the server replacement: packages 1/2 are the
 * exhibitor VIP/SVIP (99/299 a year), 7/8 the personal ones (30/60 a month). Seeded users hold no
 * membership and no score; where a test needs them it grants them here.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    /** The membership screen as the Personal tab's exhibitor row opens it. */
    private static MemberPriceActivity prices(int roleId) throws Exception {
        // The tests pass roleId 2 for the certified exhibitor, 3 once vipUntil has granted VIP,
        // and 1 for the uncertified user.
        return open(MemberPriceActivity.class, new Intent(RuntimeEnvironment.getApplication(), MemberPriceActivity.class)
                .putExtra("headImages", "zwmds/head/2.png").putExtra("userName", "李娜")
                .putExtra("roleId", roleId).putExtra("position", 0));
    }

    /** User 2 logged in, on the packages screen for the exhibitor role. */
    private static MembersActivity exhibitorPackages() throws Exception {
        logIn("13900000000");
        return open(MembersActivity.class, new Intent(RuntimeEnvironment.getApplication(), MembersActivity.class)
                .putExtra("roleId", 2));
    }

    /** User 2 orders the exhibitor VIP for that many years and reaches the pay screen. */
    private static MemberPayActivity order(int years) throws Exception {
        logIn("13900000000");
        MemberPriceActivity prices = prices(2);
        // Grid row i stands for i + 1 years, so three years taps row 2 and years must be at least
        // 1.
        tapRow(prices.findViewById(R.id.rv_price), years - 1);
        click(prices, R.id.tv_open_member);
        return follow(MemberPayActivity.class);
    }

    /** User 2 made an exhibitor VIP until the day given, as a payment would. */
    private static void vipUntil(LocalDate day) throws Exception {
        JsonObject user = Seed.row("users", "userId", 2);
        // Role 3 and the member name mark the user as an exhibitor VIP. invalidTime, written as an
        // ISO date, sets when the membership runs out, and the upgrade price depends on it.
        user.addProperty("roleId", 3);
        user.addProperty("memberName", "展商VIP会员");
        user.addProperty("invalidTime", day.toString());
    }

    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static JsonObject lastOrder() throws Exception {
        // Takes the last row of the orders table. If the table is empty the index is -1 and get
        // throws.
        return Seed.rows("orders").get(Seed.rows("orders").size() - 1);
    }

    @Test
    public void theExhibitorVipIsPricedByYearsWithItsPrivilegesAndOrdered() throws Exception {
        logIn("13900000000");
        MemberPriceActivity prices = prices(2);
        RecyclerView grid = prices.findViewById(R.id.rv_price);
        assertEquals("展商用户", text(prices, R.id.tv_authentication_status));
        // Row 2 is three years of VIP at 99 each, ¥297. The upgrade price stays blank for a
        // non-member.
        assertEquals("¥297", text(row(grid, 2), R.id.tv_price));
        assertEquals(2, rows(prices, R.id.rv_equity));
        assertEquals("", text(prices, R.id.tv_upgrade_price));

        click(prices, R.id.tv_select_svip);
        // After switching to SVIP, row 1 is two years at 299, ¥598.
        assertEquals("¥598", text(row(grid, 1), R.id.tv_price));
        assertEquals(2, rows(prices, R.id.rv_equity));
        tapRow(grid, 1);
        click(prices, R.id.tv_open_member);

        MemberPayActivity pay = follow(MemberPayActivity.class);
        assertEquals("展商SVIP会员", text(pay, R.id.tv_member_name));
        assertEquals("2年", text(pay, R.id.tv_member_num));
        assertEquals("¥ 598", text(pay, R.id.tv_member_price));
        // Ordering writes an unpaid order: type 2 for a new membership, goodsId 2 for SVIP,
        // payStatus 1.
        JsonObject order = lastOrder();
        assertEquals(2, order.get("type").getAsInt());
        assertEquals(2, order.get("goodsId").getAsInt());
        assertEquals(1, order.get("payStatus").getAsInt());
    }

    @Test
    public void aVipRenewsAtTheYearlyPriceAndUpgradesForTheDifferenceOfTheYearsLeft() throws Exception {
        // Grants VIP with 400 days left. Renewal row 2 is three years at the VIP yearly price,
        // ¥297, written as order type 3 for goodsId 1.
        vipUntil(LocalDate.now().plusDays(400));
        logIn("13900000000");
        MemberPriceActivity prices = prices(3);
        assertEquals("立即续费", text(prices, R.id.tv_open_member));
        tapRow(prices.findViewById(R.id.rv_price), 2);
        click(prices, R.id.tv_open_member);
        MemberPayActivity renewal = follow(MemberPayActivity.class);
        assertEquals("¥ 297", text(renewal, R.id.tv_pay_price));
        assertEquals(3, lastOrder().get("type").getAsInt());
        assertEquals(1, lastOrder().get("goodsId").getAsInt());

        click(prices, R.id.tv_select_svip);
        assertEquals("立即升级", text(prices, R.id.tv_open_member));
        // The upgrade costs the 200 yearly difference between SVIP (299) and VIP (99) for each
        // year left. 400 days counts as two years, giving 400, and 30 days counts as one, giving
        // 200; the order is type 4 for goodsId 2.
        assertEquals("400", text(prices, R.id.tv_upgrade_price));
        click(prices, R.id.tv_open_member);
        MemberPayActivity upgrade = follow(MemberPayActivity.class);
        assertEquals("¥ 400", text(upgrade, R.id.tv_pay_price));
        assertEquals("1年", text(upgrade, R.id.tv_member_num));
        assertEquals(4, lastOrder().get("type").getAsInt());
        assertEquals(2, lastOrder().get("goodsId").getAsInt());

        vipUntil(LocalDate.now().plusDays(30));
        assertEquals("200", text(prices(3), R.id.tv_upgrade_price));
    }

    @Test
    public void anUncertifiedUserIsSentToCertificationAndGetsNoOrder() throws Exception {
        // The other seeded user has no business certification. Opening a membership shows a dialog
        // whose confirm starts BusinessTypeActivity, and no order row is added.
        logIn("13800000000");
        MemberPriceActivity prices = prices(1);
        assertEquals("未认证", text(prices, R.id.tv_authentication_status));
        int orders = Seed.rows("orders").size();
        click(prices, R.id.tv_open_member);
        assertEquals("抱歉,您还未进行企业认证！", dialog());
        confirm();
        assertEquals(BusinessTypeActivity.class.getName(), started());
        assertEquals(orders, Seed.rows("orders").size());

        // A one-element array lets the anonymous callback hand back the refusal message, since the
        // locals it captures must be effectively final.
        String[] refusal = new String[1];
        // Calling the model directly checks that the server itself refuses an uncertified user,
        // apart from the screen's own check.
        new MemberPriceModel().memberToPay(new MemberRequest(1, 2, 1), new IModel.DataResultCallBack<MemberPayBean>() {
            @Override
            public void onSuccess(MemberPayBean data) {
            }

            @Override
            public void onFailed(Object msg) {
                refusal[0] = (String) msg;
            }
        });
        Host.settle();
        assertEquals("请先进行企业认证", refusal[0]);
    }

    @Test
    public void withoutScoreTheMembershipGoesToAlipayAndStaysUnpaid() throws Exception {
        // With no score the deduction switch is hidden. Choosing Alipay and committing leaves the
        // result screen's failure icon showing, the order unpaid (1) and the user's role still 2.
        MemberPayActivity pay = order(1);
        assertEquals("  共0.0个", text(pay, R.id.tv_score));
        assertEquals(View.GONE, pay.findViewById(R.id.sw).getVisibility());
        click(pay, R.id.tv_pay_type);
        PopupWindow ways = ReflectionHelpers.getField(pay, "payPopupWindow");
        ways.getContentView().findViewById(R.id.ll_alipay).performClick();
        assertEquals("支付宝", text(pay, R.id.tv_pay_type));
        click(pay, R.id.btn_commit_order);

        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_faild).getVisibility());
        assertEquals(1, lastOrder().get("payStatus").getAsInt());
        assertEquals(2, Seed.row("users", "userId", 2).get("roleId").getAsInt());
    }

    @Test
    public void scoreDeductsInWholeHundredsAndAtMostThePrice() throws Exception {
        // Sets the score to 1234. Score counts in whole hundreds at ten per yuan, so 1200 takes
        // 120 off the three-year 297, leaving ¥177; this partly covered order stays unpaid, keeps
        // the user's score and starts nothing.
        Seed.row("users", "userId", 2).addProperty("score", 1234);
        MemberPayActivity three = order(3);
        assertEquals("  共1234个,可抵扣120元", text(three, R.id.tv_score));
        ((Switch) three.findViewById(R.id.sw)).setChecked(true);
        assertEquals("¥ 177", text(three, R.id.tv_pay_price));
        assertEquals("已抵扣120元", text(three, R.id.tv_discount));
        click(three, R.id.btn_commit_order);
        JsonObject part = lastOrder();
        assertEquals(1200, part.get("score").getAsInt());
        assertEquals(177, part.get("payPrice").getAsDouble(), 0.001);
        assertEquals(1, part.get("payStatus").getAsInt());
        assertEquals(1234, Seed.row("users", "userId", 2).get("score").getAsInt());
        assertNull(started());

        // One year costs 99, less than the 123 yuan the score could cover, so the price drops to
        // ¥0.00. Payment succeeds, 990 score is spent leaving 244, the order is marked paid (2)
        // and the user is VIP until one year from today.
        MemberPayActivity one = order(1);
        assertEquals("  共1234个,可全额抵扣", text(one, R.id.tv_score));
        ((Switch) one.findViewById(R.id.sw)).setChecked(true);
        assertEquals("¥ 0.00", text(one, R.id.tv_pay_price));
        click(one, R.id.btn_commit_order);
        assertTrue(follow(PayResultActivity.class).findViewById(R.id.iv_faild).getVisibility() == View.GONE);
        JsonObject user = Seed.row("users", "userId", 2);
        assertEquals(244, user.get("score").getAsInt());
        assertEquals(3, user.get("roleId").getAsInt());
        assertEquals("展商VIP会员", user.get("memberName").getAsString());
        assertEquals(LocalDate.now().plusYears(1).toString(), user.get("invalidTime").getAsString());
        assertEquals(2, lastOrder().get("payStatus").getAsInt());
    }

    @Test
    public void theMemberCentreShowsEachKindsPrivilegesAndJoinsTheRightOne() throws Exception {
        logIn("13800000000");
        ZhanwangMemberActivity centre = open(ZhanwangMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ZhanwangMemberActivity.class).putExtra("roleId", 1));
        // Each of the two pages lists two privileges. Joining from page 1 opens the price screen
        // with position 1 and role 1 and finishes the centre.
        assertEquals(2, rows(centre, R.id.rv));
        ViewPager pages = centre.findViewById(R.id.vp);
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        Host.settle();
        assertEquals("服务商vip专享权益", text(centre, R.id.tv_equity));
        assertEquals(2, rows(centre, R.id.rv));

        pages.getChildAt(1).findViewById(R.id.iv_join).performClick();
        Intent next = next();
        assertEquals(MemberPriceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals(1, next.getIntExtra("roleId", 0));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void membersOrdersYearsOfAPackageForTheOrderScreen() throws Exception {
        MembersActivity members = exhibitorPackages();
        click(members, R.id.ll_zhanshang);
        assertEquals("开通展商VIP会员", text(members, R.id.tv_join));
        click(members, R.id.tv_join);
        // Reads the private field popupWindow by reflection. Adding one year makes two: 1980 coins
        // in the popup, then ¥198 and x2 on the order screen, ten coins to the yuan as with the
        // score.
        View popup = ReflectionHelpers.<PopupWindow>getField(members, "popupWindow").getContentView();
        popup.findViewById(R.id.iv_add).performClick();
        assertEquals("1980会展币", text(popup, R.id.tv_price));
        popup.findViewById(R.id.tv_pay).performClick();
        Host.settle();

        MemberOrderActivity order = follow(MemberOrderActivity.class);
        assertEquals("¥198", text(order, R.id.tv_pay_price));
        assertEquals("x2", text(order, R.id.tv_member_num));
        // Committing here leaves the order unpaid (1), starts nothing and keeps the screen open.
        click(order, R.id.btn_commit_order);
        assertNull(started());
        assertFalse(order.isFinishing());
        assertEquals(1, lastOrder().get("payStatus").getAsInt());

        // Switches to the exhibition-side package and reuses the same popup view. For this
        // exhibitor user the server answers with a refusal toast instead of an order screen.
        click(members, R.id.ll_zhanhui);
        click(members, R.id.tv_join);
        popup.findViewById(R.id.tv_pay).performClick();
        Host.settle();
        assertEquals("该会员不适用于您的身份", toast());
    }

    @Test
    public void anOrderThatMeetsNoNetworkSaysSoAndLeavesThePayButtonOn() throws Exception {
        MembersActivity members = exhibitorPackages();
        click(members, R.id.ll_zhanshang);
        click(members, R.id.tv_join);
        View pay = ReflectionHelpers.<PopupWindow>getField(members, "popupWindow").getContentView()
                .findViewById(R.id.tv_pay);
        // Only the click and the settle inside the try block run with offline() in force.
        // Afterwards a network error toast must show, the pay button must stay enabled and nothing
        // may be started.
        try (AutoCloseable off = offline()) {
            pay.performClick();
            Host.settle();
        }
        assertEquals("网络异常", toast());
        assertTrue(pay.isEnabled());
        assertNull(started());
    }

    @Test
    public void theMemberCentreSellsPersonalMonthsToAVisitorOnly() throws Exception {
        logIn("13800000000");
        // The uncertified visitor sees the buy button. One extra month makes two months of package
        // 8 at 60 each, ¥120, with count 2 in the order, while the exhibitor user gets the button
        // hidden.
        MemberCenterActivity centre = open(MemberCenterActivity.class);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.btn_go).getVisibility());
        click(centre, R.id.ib_add);
        assertEquals("2", text(centre, R.id.tv_mounths));
        click(centre, R.id.btn_go);
        OrderPayActivity pay = follow(OrderPayActivity.class);
        assertEquals("个人SVIP会员", text(pay, R.id.tv_desc_name));
        assertEquals("¥ 120", text(pay, R.id.tv_pay_price));
        assertEquals(8, lastOrder().get("goodsId").getAsInt());
        assertEquals(2, lastOrder().get("count").getAsInt());

        logIn("13900000000");
        assertEquals(View.GONE, open(MemberCenterActivity.class).findViewById(R.id.btn_go).getVisibility());
    }

    @Test
    public void withoutNetworkThePriceScreenClosesItsLoadingDialog() throws Exception {
        logIn("13900000000");
        try (AutoCloseable off = offline()) {
            // Opening the price screen offline must not leave its loading dialog showing.
            prices(2);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutThePriceListTheOpenButtonOrdersNothing() throws Exception {
        // Once the UUID has been cleared, the test expects the price grid to load no rows. The
        // open button must then start nothing and leave the screen open.
        Account.setUUID("");
        MemberPriceActivity prices = prices(2);
        assertEquals(0, rows(prices, R.id.rv_price));
        click(prices, R.id.tv_open_member);
        assertNull(started());
        assertFalse(prices.isFinishing());
    }
}
