/*
 * Tests the home tab's jobs through MainActivity. Each test logs in with a seeded phone number,
 * opens MainActivity and then reads adapters, rows, badges and the intents of the screens the app
 * starts. The helpers chain together: row lets the main looper run before it takes a laid-out row,
 * tapRow clicks that row and settles, and next checks which screen was started last. setUp must
 * run before home so that each login and load reads the reset seed.
 */
package net.telvilin.zhanwang.frags.main;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;

import com.tmall.ultraviewpager.UltraViewPager;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.activities.home.PlanDetailActivity;
import net.telvilin.zhanwang.activities.home.PlanExhibitionActivity;
import net.telvilin.zhanwang.activities.industry.IndustryDetailsActivity;
import net.telvilin.zhanwang.activities.login.LoginRegisterActivity;
import net.telvilin.zhanwang.activities.person.BusinessTypeActivity;
import net.telvilin.zhanwang.activities.person.CompanyInfoActivity;
import net.telvilin.zhanwang.activities.person.MessageCenterActivty;
import net.telvilin.zhanwang.activities.shop.ServiceClassifyActivity;
import net.telvilin.zhanwang.activities.shop.ServiceCompanyActivity;
import net.telvilin.zhanwang.common.bean.event.HomeRefreshEvent;
import net.telvilin.zhanwang.common.bean.result.HomeHotResult;
import net.telvilin.zhanwang.common.bean.result.HomeMerchatResult;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.view.adapter.HomeHotAdatper;
import net.telvilin.zhanwang.common.view.adapter.HomeRecommendAdatper;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab jobs through MainActivity, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The server and the seed are reset before any login; tests that change seed rows rely on the
     * reset to undo their edits.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    /**
     * Logs in as the given phone and opens a new MainActivity, so calling it twice gives two
     * separate screens with possibly different sessions.
     */
    private static MainActivity home(String phone) throws Exception {
        logIn(phone);
        return open(MainActivity.class);
    }

    private static RecyclerView list(MainActivity main, int id) {
        return main.findViewById(id);
    }

    /** The row's view, once the list has laid out what the last answer gave it. */
    private static View row(MainActivity main, int list, int position) {
        // Advancing the main looper by 50 ms lets the RecyclerView lay out its rows;
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list(main, list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(MainActivity main, int list, int position) {
        row(main, list, position).performClick();
        // Settling after the click lets the row's work finish before next reads the started
        // screen.
        Host.settle();
    }

    /** The screen the app started last, which must be this one; its intent. */
    private static Intent next(Class<?> screen) {
        Intent next = Ui.next();
        // Fails unless the last started intent targets exactly this activity class.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void feedShowsBannersHotExhibitionsFourPlansAndMerchantsWithTheRecommendedOneFirst() throws Exception {
        MainActivity main = home("13800000000");

        // Three banner pages, four hot exhibitions with the Beijing auto show first, and four
        // plans.
        assertEquals(3, ((UltraViewPager) main.findViewById(R.id.ultra_viewpager)).getAdapter().getCount());
        HomeHotAdatper hot = (HomeHotAdatper) list(main, R.id.rv_hot).getAdapter();
        assertEquals(4, hot.getData().size());
        assertEquals("2026北京国际汽车展览会", hot.getData().get(0).getName());
        assertEquals(4, list(main, R.id.rv_plan).getAdapter().getItemCount());
        HomeRecommendAdatper merchants = (HomeRecommendAdatper) list(main, R.id.rv_recommend).getAdapter();
        // One pinned merchant plus a page of ten.
        assertEquals(1 + 10, merchants.getData().size());
        // The pinned merchant with id 1 comes first and carries the 特别推荐 label; the row at index 1
        // reports id 0.
        assertEquals(1, merchants.getData().get(0).getId());
        View pinned = row(main, R.id.rv_recommend, 0);
        assertEquals("特别推荐", text(pinned, R.id.tv_exhibitior_type));
        assertEquals(0, merchants.getData().get(1).getId());
    }

    @Test
    public void unreadBadgeShowsTheCount() throws Exception {
        MainActivity main = home("13800000000");

        TextView badge = main.findViewById(R.id.tv_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        // Logging in with a second phone and opening a new screen shows that this user has no
        // badge.
        assertEquals(View.GONE, home("13700000000").findViewById(R.id.tv_num).getVisibility());
    }

    @Test
    public void collectingFromHomeTogglesOnTheServer() throws Exception {
        MainActivity main = home("13800000000");
        // One hot exhibition and one merchant are collected, and the test settles after each tap.
        View hotRow = row(main, R.id.rv_hot, 0);
        hotRow.findViewById(R.id.iv_collection).performClick();
        Host.settle();
        View merchantRow = row(main, R.id.rv_recommend, 1);
        merchantRow.findViewById(R.id.iv_collection).performClick();
        Host.settle();

        HomeHotResult.ExhibitionVoList exhibition = ((HomeHotAdatper) list(main, R.id.rv_hot).getAdapter()).getItem(0);
        assertTrue(exhibition.getCollection());
        // A newly opened MainActivity reloads from the server, so its collected flags prove that
        // the change was stored and not only shown.
        MainActivity again = open(MainActivity.class);
        assertTrue(((HomeHotAdatper) list(again, R.id.rv_hot).getAdapter()).getItem(0).getCollection());
        HomeMerchatResult.Data merchant = ((HomeRecommendAdatper) list(again, R.id.rv_recommend).getAdapter()).getItem(1);
        // Row 1 of the merchants list is merchant 2, the same row whose heart was tapped.
        assertEquals(2, merchant.getMerchantId());
        assertTrue(merchant.getCollection());
    }

    @Test
    public void rowsOpenTheExhibitionThePlanOrTheMerchantByIdentity() throws Exception {
        MainActivity main = home("13800000000");

        // Each tap checks the started screen and the id it carries: hot row 0 opens exhibition 5,
        // plan row 1 opens plan 2, and merchant rows 0 and 1 open merchants 1 and 2.
        tapRow(main, R.id.rv_hot, 0);
        assertEquals(5, next(ShowNavigationActivity.class).getIntExtra("data_id", 0));
        tapRow(main, R.id.rv_plan, 1);
        assertEquals(2, next(PlanDetailActivity.class).getIntExtra("id", 0));
        tapRow(main, R.id.rv_recommend, 0);
        assertEquals(1, next(IndustryDetailsActivity.class).getIntExtra("data_id", 0));
        tapRow(main, R.id.rv_recommend, 1);
        assertEquals(2, next(IndustryDetailsActivity.class).getIntExtra("data_id", 0));
        // Merchant row 5 opens ServiceCompanyActivity rather than IndustryDetailsActivity, with
        // data_id 6.
        tapRow(main, R.id.rv_recommend, 5);
        assertEquals(6, next(ServiceCompanyActivity.class).getIntExtra("data_id", 0));
    }

    @Test
    public void moreLinksSwitchTabsOrOpenThePlannedList() throws Exception {
        MainActivity main = home("13800000000");

        // The hot and recommend links only switch MainActivity's bottom tab, while the plan link
        // starts a new screen with an empty name extra.
        click(main, R.id.tv_hot_more);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_catalogue)).isChecked());
        click(main, R.id.tv_recommend_more);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_industry)).isChecked());
        click(main, R.id.tv_plan_more);
        assertEquals("", next(PlanExhibitionActivity.class).getStringExtra("name"));
    }

    @Test
    public void aRefreshEventAfterTheFirstLoadReloadsTheMerchants() throws Exception {
        MainActivity main = home("13800000000");
        // The rename happens after the first load, so only a reload can show it at index 1.
        Seed.row("merchants", "id", 2).addProperty("name", "佛山美居家具集团");

        // The event is posted through the default EventBus and settled before the adapter is read.
        EventBus.getDefault().post(new HomeRefreshEvent("", 10));
        Host.settle();

        HomeRecommendAdatper merchants = (HomeRecommendAdatper) list(main, R.id.rv_recommend).getAdapter();
        assertEquals("佛山美居家具集团", merchants.getData().get(1).getName());
    }

    @Test
    public void myCompanyOpensByRole() throws Exception {
        // The same entry leads to different screens by role: phone 13800000000 goes to
        // BusinessTypeActivity, and phone 13900000000 goes to CompanyInfoActivity with identityId
        // 2.
        click(home("13800000000"), R.id.ll_examine);
        next(BusinessTypeActivity.class);

        click(home("13900000000"), R.id.ll_examine);
        assertEquals(2, next(CompanyInfoActivity.class).getIntExtra("identityId", 0));

        // After user 2's roleId is set to 5 in the seed, a new login with the same phone opens
        // CompanyInfoActivity with identityId 3.
        Seed.row("users", "userId", 2).addProperty("roleId", 5);
        click(home("13900000000"), R.id.ll_examine);
        assertEquals(3, next(CompanyInfoActivity.class).getIntExtra("identityId", 0));
    }

    @Test
    public void factoryAndMessagesOpenWithTheirExtras() throws Exception {
        MainActivity main = home("13900000000");

        // The factory entry starts ServiceClassifyActivity with index 1 and type 3, and the
        // message icon passes roleId 2.
        click(main, R.id.ll_exhibition_factory);
        Intent factory = next(ServiceClassifyActivity.class);
        assertEquals(1, factory.getIntExtra("index", 0));
        assertEquals(3, factory.getIntExtra("type", 0));
        click(main, R.id.iv_msg);
        assertEquals(2, next(MessageCenterActivty.class).getIntExtra("roleId", 0));
    }

    @Test
    public void withoutASessionEveryHomeEntryGoesToLogin() throws Exception {
        // Eleven home entries are checked, each on a new screen.
        int[] entries = {R.id.ll_search_exhibitor, R.id.et_search, R.id.ll_visit, R.id.ll_exhibition_factory,
                R.id.ll_exhibition_hall, R.id.ll_examine, R.id.iv_scan, R.id.iv_msg, R.id.tv_hot_more,
                R.id.tv_plan_more, R.id.tv_recommend_more};
        for (int entry : entries) {
            // The UUID is cleared before each screen opens, so every entry in the loop runs
            // without a session.
            Account.setUUID("");
            MainActivity main = open(MainActivity.class);
            click(main, entry);

            next(LoginRegisterActivity.class);
            assertTrue(main.isFinishing());
            // The catalogue tab stays unchecked, so tv_hot_more goes to login instead of switching
            // tabs.
            assertFalse(((RadioButton) main.findViewById(R.id.rb_catalogue)).isChecked());
        }
    }
}
