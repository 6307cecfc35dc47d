/*
 * Runs the service shop's jobs through its screens: the shop tab of the main screen with its
 * banner, paged providers and city filter, the category and spell lists with their left-hand
 * filters, search, provider pages, the provider profile gate, and the factory and hardware lists.
 * Rows are read and tapped through names, laidOut and tapRow, which lay a list out at full height
 * first, because a RecyclerView creates views only for the rows it lays out. Results of actions
 * are checked after Host.settle, and a screen started by a tap is taken up with follow. Each test
 * logs in with a phone number and reseeds the data first.
 */
package net.telvilin.zhanwang.activities.shop;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.person.BusinessTypeActivity;
import net.telvilin.zhanwang.activities.person.CompanyInfoActivity;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The service shop jobs through the app's screens, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @Before
    public void setUp() throws Exception {
        Seed.reset();
    }

    /** The shop tab of the main screen, opened by a logged-in user. */
    private static Fragment shopTab(MainActivity main) {
        // The shop tab's fragment exists only after its radio button is clicked; it is then found
        // by the tag "tab3".
        click(main, R.id.rb_shop);
        return main.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    /** The names on the rows of a provider list, as shown. */
    static List<String> names(View screen, int list) {
        // Reads tv_price when a row has it and tv_title otherwise, so the same helper serves both
        // row layouts of the provider and spell lists.
        RecyclerView rv = laidOut(screen, list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Needs laidOut first: without a layout, rows past the visible ones have no view
            // holder and this would fail.
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.tv_price);
            names.add(String.valueOf(name == null ? ((TextView) row.findViewById(R.id.tv_title)).getText() : name.getText()));
        }
        return names;
    }

    /** The list laid out whole, so that every row has its view. */
    private static RecyclerView laidOut(View screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        // Width exactly 360 and height up to 100000, so every row fits and gets laid out; the list
        // then takes its measured height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 360, rv.getMeasuredHeight());
        return rv;
    }

    /**
     * Taps a row's item view after a full layout and settles, so the screen that the tap opens can
     * be followed.
     */
    static void tapRow(View screen, int list, int position) {
        laidOut(screen, list).findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.settle();
    }

    static void tapLeft(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.lv_left);
        // Clicks the left list's item with no view, using the position as its id, then settles so
        // the right list reloads.
        list.performItemClick(null, position, position);
        Host.settle();
    }

    /**
     * The shop tab shows three banner pages and a first page of 10 providers; loading more brings
     * the list to 12.
     */
    @Test
    public void shopTabShowsTheAdvertsAndThePagedProviders() throws Exception {
        Ui.logIn("13800000000");
        Fragment shop = shopTab(open(MainActivity.class));

        Banner banner = shop.getView().findViewById(R.id.banner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        List<String> page1 = names(shop.getView(), R.id.rv);
        assertEquals(10, page1.size());
        assertEquals("广州匠心展览设计有限公司", page1.get(0));

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) shop.getView().findViewById(R.id.swipe_refresh)).autoLoadMore();
        // Advances the main looper by two seconds of virtual time so the delayed load-more request
        // gets sent before settling.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Host.settle();
        assertEquals(12, names(shop.getView(), R.id.rv).size());
    }

    /**
     * Choosing a city in the picker filters the shop's providers to that city, and choosing 全部
     * clears the stored city and brings back the first page of 10.
     */
    @Test
    public void theChosenCityFiltersTheProvidersAndAllCitiesShowsAllAgain() throws Exception {
        Ui.logIn("13800000000");
        MainActivity main = open(MainActivity.class);
        Fragment shop = shopTab(main);
        click(main, R.id.tv_city);
        // Captures the request so the picker can be opened with its intent and its result handed
        // back to the main screen.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ChoiceCityActivity choice = open(ChoiceCityActivity.class, request.intent);
        assertEquals("定位失败", text(choice, R.id.tv_located_city));
        AbsListView hot = choice.findViewById(R.id.gridview_hot_city);
        // Hot city position 4 returns 广州; with no location available the located field shows the
        // failure text.
        hot.performItemClick(null, 4, 4);
        assertEquals("广州", shadowOf(choice).getResultIntent().getStringExtra("city"));

        shadowOf(main).receiveResult(request.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        Host.settle();
        assertEquals("广州", Account.getCity());
        assertEquals("广州", text(shop.getView(), R.id.tv_city));
        assertEquals(List.of("广州匠心展览设计有限公司", "广州悦华会展酒店管理有限公司", "广州巨丰特装展览有限公司"),
                names(shop.getView(), R.id.rv));

        // Calls the fragment's result handler directly with code 101 and city 全部, which stores an
        // empty city.
        shop.onActivityResult(101, 101, new Intent().putExtra("city", "全部"));
        Host.settle();
        assertEquals("", Account.getCity());
        assertEquals(10, names(shop.getView(), R.id.rv).size());
    }

    /**
     * The leasing button opens the classify screen with two providers; left position 2 narrows
     * them to one.
     */
    @Test
    public void aCategoryButtonOpensItsCategoryAndTheSubCategoryFilters() throws Exception {
        Ui.logIn("13800000000");
        MainActivity main = open(MainActivity.class);
        Fragment shop = shopTab(main);
        shop.getView().findViewById(R.id.tv_exhibition_leasing).performClick();
        ServiceClassifyActivity factories = follow(ServiceClassifyActivity.class);

        assertEquals(List.of("上海鼎盛展览工厂有限公司", "广州巨丰特装展览有限公司"), names(factories.getWindow().getDecorView(), R.id.rv_right));
        tapLeft(factories, 2);
        assertEquals(List.of("广州巨丰特装展览有限公司"), names(factories.getWindow().getDecorView(), R.id.rv_right));
    }

    /**
     * The owner's account taps the tip on its own provider page and reaches its company info with
     * identityId 3; another account tapping the same tip is sent to the business type screen
     * instead.
     */
    @Test
    public void providerPageShowsItsShownCasesAndTheOwnerGoesToHisCompany() throws Exception {
        Ui.logIn("13600000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceCompanyActivity.class)
                .putExtra("data_id", 6).putExtra("serviceLogo", "zwmds/merchant/6.png");
        ServiceCompanyActivity page = open(ServiceCompanyActivity.class, intent);

        assertEquals("广州匠心展览设计有限公司", text(page, R.id.tv_company_name));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount());
        click(page, R.id.iv_tip);
        assertEquals(3, follow(CompanyInfoActivity.class).getIntent().getIntExtra("identityId", 0));

        Ui.logIn("13800000000");
        page = open(ServiceCompanyActivity.class, intent);
        click(page, R.id.iv_tip);
        assertEquals(BusinessTypeActivity.class.getName(), started());
    }

    @Test
    public void aProviderPageThatMeetsNoNetworkDropsItsLoadingLayer() throws Exception {
        Ui.logIn("13600000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceCompanyActivity.class)
                .putExtra("data_id", 6).putExtra("serviceLogo", "zwmds/merchant/6.png");
        // The offline switch is closed when the block ends, even if the assertion fails, so later
        // tests have the network again.
        try (AutoCloseable off = Ui.offline()) {
            ServiceCompanyActivity page = open(ServiceCompanyActivity.class, intent);
            // ll_parent is visible even though the page's request never got an answer.
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_parent).getVisibility());
        }
    }

    /**
     * The spell list starts with 10 rows; left position 1 narrows it to two, the checkbox to one,
     * and that row's detail shows its booth count and deadline.
     */
    @Test
    public void spellStatusAndTypeFilterTheSpellsAndARowOpensItsDetail() throws Exception {
        Ui.logIn("13800000000");
        MainActivity main = open(MainActivity.class);
        shopTab(main).getView().findViewById(R.id.tv_catering).performClick();
        ServiceClassifyActivity spells = follow(ServiceClassifyActivity.class);
        View screen = spells.getWindow().getDecorView();
        assertEquals(10, names(screen, R.id.rv_right).size());

        tapLeft(spells, 1);
        assertEquals(List.of("上海车展木结构特装拼单", "广交会木结构拼单"), names(screen, R.id.rv_right));
        click(spells, R.id.cb);
        assertEquals(List.of("上海车展木结构特装拼单"), names(screen, R.id.rv_right));

        tapRow(screen, R.id.rv_right, 0);
        SpellDetailsActivity detail = follow(SpellDetailsActivity.class);
        assertEquals("展台数量：3个", text(detail, R.id.tv_exhibition_nums));
        assertEquals("截止日期：2027-03-31", text(detail, R.id.tv_time));
    }

    /**
     * Opening on tab index 4 shows the spells; after a filter, leaving for tab 0 and coming back
     * shows the same rows as before the filter.
     */
    @Test
    public void backOnTheSpellTabAllSpellsShowAgainAsItsFirstRowSays() throws Exception {
        Ui.logIn("13800000000");
        Intent spellMode = new Intent(RuntimeEnvironment.getApplication(), ServiceClassifyActivity.class).putExtra("index", 4);
        ServiceClassifyActivity spells = open(ServiceClassifyActivity.class, spellMode);
        View screen = spells.getWindow().getDecorView();
        List<String> all = names(screen, R.id.rv_right);
        tapLeft(spells, 1);
        assertEquals(List.of("上海车展木结构特装拼单", "广交会木结构拼单"), names(screen, R.id.rv_right));

        TabLayout tabs = spells.findViewById(R.id.tab_layout);
        tabs.getTabAt(0).select();
        Host.settle();
        tabs.getTabAt(4).select();
        Host.settle();
        // Compares with the list taken before filtering, so the reset must restore the order as
        // well as the rows.
        assertEquals(all, names(screen, R.id.rv_right));
    }

    @Test
    public void searchSuggestsProvidersByNameAndOpensThePickedOne() throws Exception {
        Ui.logIn("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceClassifyActivity.class).putExtra("type", 1);
        ServiceClassifyActivity design = open(ServiceClassifyActivity.class, intent);
        click(design, R.id.et_search);
        BoothSearchActivity search = follow(BoothSearchActivity.class);
        type(search, R.id.et_search, "创意");
        // Waits 600 ms of real time before settling, so the suggestion request started after
        // typing has been sent.
        Thread.sleep(600);
        Host.settle();

        AutoCompleteTextView field = search.findViewById(R.id.et_search);
        assertEquals(1, field.getAdapter().getCount());
        assertEquals("深圳创意空间展览设计有限公司", field.getAdapter().getItem(0));
        // Picking the single suggestion loads the result list, whose first row opens provider 13.
        field.getOnItemClickListener().onItemClick(null, field, 0, 0);
        tapRow(search.getWindow().getDecorView(), R.id.rv, 0);
        assertEquals(13, follow(ServiceCompanyActivity.class).getIntent().getIntExtra("data_id", 0));
    }

    /**
     * An uncertified company's add button shows the certification toast and starts nothing; the
     * certified owner of merchant 6 opens its profile, and the edited main business is saved to
     * the providers row.
     */
    @Test
    public void theServiceGateLetsOnlyACertifiedCompanyEditItsProfile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoothActivity.class).putExtra("data_id", 1);
        Ui.logIn("13800000000");
        BoothActivity booths = open(BoothActivity.class, intent);
        // The booth list shows four rows before the gate is tried.
        assertEquals(4, names(booths.getWindow().getDecorView(), R.id.rv).size());
        click(booths, R.id.ll_add);
        assertEquals("请先完成企业认证", toast());
        assertNull(started());

        Ui.logIn("13600000000");
        booths = open(BoothActivity.class, intent);
        click(booths, R.id.ll_add);
        ServiceProviderActivity profile = follow(ServiceProviderActivity.class);
        assertEquals("广州匠心展览设计有限公司", text(profile, R.id.et_company_name));
        type(profile, R.id.et_main_business, "展台设计,展会策划");
        click(profile, R.id.title_right);

        assertEquals("保存成功", toast());
        assertEquals("展台设计,展会策划", Seed.row("providers", "merchantId", 6).get("business").getAsString());
    }

    /**
     * Saving the profile without touching the headline keeps the one it was loaded with.
     */
    @Test
    public void theProfileShowsAndKeepsItsHeadline() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoothActivity.class).putExtra("data_id", 1);
        Ui.logIn("13600000000");
        click(open(BoothActivity.class, intent), R.id.ll_add);
        ServiceProviderActivity profile = follow(ServiceProviderActivity.class);
        assertEquals("让每个展位都出彩", text(profile, R.id.et_biaoyu));
        click(profile, R.id.title_right);

        assertEquals("保存成功", toast());
        assertEquals("让每个展位都出彩", Seed.row("providers", "merchantId", 6).get("headLine").getAsString());
    }

    /**
     * The factory screen lists two providers, and the second row opens provider 22.
     */
    @Test
    public void factoryProvidersOpenTheirPage() throws Exception {
        Ui.logIn("13800000000");
        net.telvilin.zhanwang.activities.home.HomeFactoryActivity factories =
                open(net.telvilin.zhanwang.activities.home.HomeFactoryActivity.class);

        assertEquals(List.of("上海鼎盛展览工厂有限公司", "广州巨丰特装展览有限公司"), names(factories.getWindow().getDecorView(), R.id.rv_right));
        tapRow(factories.getWindow().getDecorView(), R.id.rv_right, 1);
        assertEquals(22, follow(ServiceCompanyActivity.class).getIntent().getIntExtra("data_id", 0));
    }

    /**
     * The first hardware row opens the company detail, which stays open.
     */
    @Test
    public void placeholderListsOpenTheProviderDetail() throws Exception {
        Ui.logIn("13800000000");
        HardwareActivity hardware = open(HardwareActivity.class);
        tapRow(hardware.getWindow().getDecorView(), R.id.rv, 0);
        CompanyDetailActivity detail = follow(CompanyDetailActivity.class);

        assertTrue(!detail.isFinishing());
    }
}
