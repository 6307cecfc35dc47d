/*
 * Exercises the merchants tab of MainActivity. IndustryNewFragment holds two child pages, all and
 * new merchants, each with a category ListView and a RecyclerView. The helpers walk from the tab
 * to a page by its fragment class and then to its list, names, categories and the tab title. The
 * title changes with the selected TabLayout tab, so title must select a tab before it reads. The
 * tests cover paging, categories, the filter drawer, a returned search name and collecting, with
 * Host.settle() after each action.
 */
package net.telvilin.zhanwang.frags.main;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.openMainOnTab;
import static net.telvilin.zhanwang.Ui.option;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BaseSearchActivity;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.industry.IndustryDetailsActivity;
import net.telvilin.zhanwang.activities.industry.IndustrySearchActivity;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.view.adapter.IndustryAdapter;
import net.telvilin.zhanwang.frags.industry.AllRegisterFragment;
import net.telvilin.zhanwang.frags.industry.NewRegisterFragment;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The merchants tab: all and new merchants by category, the filter drawer, search, collect. */
@RunWith(RobolectricTestRunner.class)
public class IndustryJobsTest {

    /**
     * main and tab come from setUp; every helper below starts from tab's child fragment manager.
     */
    private MainActivity main;
    private IndustryNewFragment tab;

    /**
     * The server and seed are prepared before the login, so the first pages load from the reset
     * data.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
        main = openMainOnTab("13800000000", R.id.rb_industry);
        tab = (IndustryNewFragment) fragment(main.getSupportFragmentManager().getFragments(), IndustryNewFragment.class);
    }

    /**
     * Returns the first fragment of the given type in list order, and fails with an AssertionError
     * when none matches.
     */
    private static Fragment fragment(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Looks up the page afresh on each call instead of keeping a reference, so later reloads are
     * read from the current fragment.
     */
    private View page(Class<?> page) {
        return fragment(tab.getChildFragmentManager().getFragments(), page).getView();
    }

    private RecyclerView list(Class<?> page) {
        return page(page).findViewById(R.id.rv);
    }

    /**
     * Reads the merchant names from the adapter's data, not from laid-out rows.
     */
    private List<String> names(Class<?> page) {
        List<String> names = new ArrayList<>();
        for (IndustryBean.MerchantList m : ((IndustryAdapter) list(page).getAdapter()).getData()) {
            names.add(m.getName());
        }
        return names;
    }

    /** The title with that tab selected (each page posts its own count). */
    private String title(int tabIndex) {
        ((TabLayout) tab.getView().findViewById(R.id.tab_layout)).getTabAt(tabIndex).select();
        // Selecting the tab makes tv_title show that page's count, for example 展商(26) for all
        // merchants and 展商(12) for new ones.
        return text(tab.getView(), R.id.tv_title);
    }

    private ListView categories(Class<?> page) {
        return page(page).findViewById(R.id.lv_type);
    }

    /**
     * The row is built through the adapter's getView with no view to reuse, so its label can be
     * read even if the ListView has not laid that row out.
     */
    private static String name(ListView types, int position) {
        View row = types.getAdapter().getView(position, null, types);
        return text(row, R.id.tv_industry_type);
    }

    @Test
    public void allAndNewMerchantsArePagedWithTheirCountsAndARowOpensTheCompany() throws Exception {
        // The first page holds 10 of 26 merchants.
        assertEquals(10, names(AllRegisterFragment.class).size());
        assertEquals("上海华彩展览器材有限公司", names(AllRegisterFragment.class).get(0));
        assertEquals("展商(26)", title(0));
        ((SmartRefreshLayout) page(AllRegisterFragment.class).findViewById(R.id.swipe_refresh)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.settle();
        assertEquals(20, names(AllRegisterFragment.class).size());

        // The new page counts 12 and leads with a different company; it leaves out the top
        // all-merchants entry and the unaudited one.
        assertEquals("展商(12)", title(1));
        assertEquals("宁波礼尚工艺品有限公司", names(NewRegisterFragment.class).get(0));
        assertEquals(10, names(NewRegisterFragment.class).size());
        assertFalse(names(NewRegisterFragment.class).contains("上海华彩展览器材有限公司"));
        assertFalse(names(NewRegisterFragment.class).contains("深圳未审核电子有限公司"));

        // Tapping row 1 starts IndustryDetailsActivity with the merchant's id and name as extras.
        row(list(AllRegisterFragment.class), 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IndustryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("data_id", 0));
        assertEquals("佛山美居家具有限公司", next.getStringExtra("exhibitorName"));
    }

    @Test
    public void aCategoryNarrowsTheListAndItsCount() {
        ListView types = categories(AllRegisterFragment.class);
        // Seven categories, with 全部 at position 0 and 电子电器 at position 4.
        assertEquals(7, types.getAdapter().getCount());
        assertEquals("全部", name(types, 0));
        assertEquals("电子电器", name(types, 4));
        // Clicking position 4 narrows the list and its count to 5, and clicking 全部 at position 0
        // brings the count back to 26.
        types.performItemClick(null, 4, 4);
        Host.settle();
        assertEquals(5, names(AllRegisterFragment.class).size());
        assertEquals("展商(5)", title(0));

        types.performItemClick(null, 0, 0);
        Host.settle();
        assertEquals("展商(26)", title(0));
    }

    @Test
    public void theDrawerFiltersBothPagesAndNoLimitClearsThem() {
        // The drawer option is found by its label, marked pressed and clicked, and tv_go_back then
        // applies it.
        click(main, R.id.ll_shaixuan);
        CheckBox electric = option(tab.getView().findViewById(R.id.rv_end), "电子电器");
        electric.setPressed(true);
        electric.performClick();
        tab.getView().findViewById(R.id.tv_go_back).performClick();
        Host.settle();
        // 中国 stays checked: the Tokyo merchant in the same industry is left out.
        assertEquals(4, names(AllRegisterFragment.class).size());
        assertFalse(names(AllRegisterFragment.class).contains("东京樱花电子株式会社"));
        // The drawer filters both pages: all merchants drops to 4 and new merchants to 1.
        assertEquals("展商(4)", title(0));
        assertEquals("展商(1)", title(1));
        ListView types = categories(AllRegisterFragment.class);
        // The category list is rebuilt from the filtered merchants and now has three entries, with
        // 电子元件 at position 2.
        assertEquals(3, types.getAdapter().getCount());
        assertEquals("电子元件", name(types, 2));
        types.performItemClick(null, 2, 2);
        Host.settle();
        assertEquals("[东莞精工电子元件有限公司]", names(AllRegisterFragment.class).toString());
        assertEquals("展商(1)", title(0));

        // On the second pass 日本 is added, leaving only the Tokyo merchant; tv_none then clears the
        // drawer and the count returns to 26.
        click(main, R.id.ll_shaixuan);
        CheckBox japan = option(tab.getView().findViewById(R.id.rv_end), "日本");
        japan.setPressed(true);
        japan.performClick();
        Host.settle();
        tab.getView().findViewById(R.id.tv_go_back).performClick();
        Host.settle();
        assertEquals("[东京樱花电子株式会社]", names(AllRegisterFragment.class).toString());

        tab.getView().findViewById(R.id.tv_none).performClick();
        Host.settle();
        assertEquals("展商(26)", title(0));
    }

    @Test
    public void theSearchButtonOpensTheMerchantSearchAndAReturnedNameNarrowsTheShownPage() throws Exception {
        // The search button starts BaseSearchActivity with SEARCH_TYPE 1 and waits for a result.
        click(main, R.id.ib_search);
        IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BaseSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(1, search.intent.getIntExtra("SEARCH_TYPE", 0));

        // The result is handed back by hand with IndustrySearchActivity's result code and the name
        // 照明 under data_data; the shown page narrows to 3 merchants.
        shadowOf(main).receiveResult(search.intent, IndustrySearchActivity.resultCode, new Intent().putExtra("data_data", "照明"));
        Host.settle();
        assertEquals(3, names(AllRegisterFragment.class).size());
        assertEquals("展商(3)", title(0));
    }

    @Test
    public void theHeartCollectsAMerchantAndTakesItBack() throws Exception {
        // Each tap is checked both on the row's flag and in the seed under user 1, kind merchant
        // and the row's merchantId.
        RecyclerView all = list(AllRegisterFragment.class);
        row(all, 0).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        assertTrue(((IndustryAdapter) all.getAdapter()).getData().get(0).getCollection());
        assertTrue(Seed.collected(1, "merchant", ((IndustryAdapter) all.getAdapter()).getData().get(0).getMerchantId()));

        row(all, 0).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        assertFalse(((IndustryAdapter) all.getAdapter()).getData().get(0).getCollection());
        assertFalse(Seed.collected(1, "merchant", ((IndustryAdapter) all.getAdapter()).getData().get(0).getMerchantId()));
    }

    @Test
    public void twoHeartsTappedBeforeTheAnswersEachCollectTheirOwnMerchant() throws Exception {
        RecyclerView all = list(AllRegisterFragment.class);
        // Both hearts are tapped before a single settle, so both requests are in flight together
        // and each must still mark its own row.
        row(all, 0).findViewById(R.id.iv_collection).performClick();
        row(all, 1).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        List<IndustryBean.MerchantList> shown = ((IndustryAdapter) all.getAdapter()).getData();
        assertTrue(Seed.collected(1, "merchant", shown.get(0).getMerchantId()));
        assertTrue(Seed.collected(1, "merchant", shown.get(1).getMerchantId()));
        assertTrue(shown.get(0).getCollection());
        assertTrue(shown.get(1).getCollection());
    }

    @Test
    public void aHeartTappedOfflineLeavesItsRowAndTheNextHeartCollectsItsOwnMerchant() throws Exception {
        RecyclerView all = list(AllRegisterFragment.class);
        // Closing the offline handle at the end of the try block brings the network back before
        // the second tap.
        try (AutoCloseable off = offline()) {
            row(all, 0).findViewById(R.id.iv_collection).performClick();
            Host.settle();
        }
        // The failed offline tap leaves row 0 uncollected, and the next tap collects only row 1.
        row(all, 1).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        List<IndustryBean.MerchantList> shown = ((IndustryAdapter) all.getAdapter()).getData();
        assertFalse(shown.get(0).getCollection());
        assertTrue(shown.get(1).getCollection());
        assertTrue(Seed.collected(1, "merchant", shown.get(1).getMerchantId()));
    }
}
