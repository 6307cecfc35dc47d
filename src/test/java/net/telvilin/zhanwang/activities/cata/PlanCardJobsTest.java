/*
 * Robolectric tests of the plan page in the catalogue tab and of the planned-exhibition card it
 * opens. `setUp` brings up the server, resets the seed and logs in as 13800000000. `planList`
 * finds the page's list, `names` reads the beans its adapter holds, and `card` taps a row and
 * opens the Intent that tap produced. Filtering is driven by posting ScreenEvent and PlanEvent on
 * the default EventBus, which the page is expected to receive.
 */
package net.telvilin.zhanwang.activities.cata;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.activities.home.PlanJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.home.WebViewActivity;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.event.PlanEvent;
import net.telvilin.zhanwang.common.bean.event.ScreenEvent;
import net.telvilin.zhanwang.common.view.adapter.PlanExhibitionAdapter;
import net.telvilin.zhanwang.frags.cata.PlanExhibitionFragment;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Planned exhibitions in the catalogue tab and the planned-exhibition card. */
@RunWith(RobolectricTestRunner.class)
public class PlanCardJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
        logIn("13800000000");
    }

    /**
     * The plan page is nested inside a tab fragment's child manager, so the search goes two levels
     * deep; if the tab was never selected, it throws AssertionError.
     */
    private static RecyclerView planList(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof PlanExhibitionFragment) {
                    return page.getView().findViewById(R.id.rv);
                }
            }
        }
        throw new AssertionError("no planned-exhibition page");
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data beans rather than row views, so names are returned even for
        // rows that are not laid out.
        for (PlanExhibitionBean.DataBean.ResultBean plan : ((PlanExhibitionAdapter) list.getAdapter()).getData()) {
            names.add(plan.getName());
        }
        return names;
    }

    /** The card of the plan in that row of the catalogue tab's plan page. */
    private static PlanExhibitionDetailActivity card(RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        // Robolectric only records the started Intent, so the card activity is opened explicitly
        // from `next()`.
        return open(PlanExhibitionDetailActivity.class, next());
    }

    @Test
    public void plansArePagedAndFilteredAndSearchedByName() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_catalogue);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        Host.settle();
        RecyclerView list = planList(main);
        // The first page shows 10 plans; loading more adds the eleventh.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("原定:2020/12/08-2020/12/10", text(row(list, 0), R.id.tv_date));
        ((SmartRefreshLayout) ((View) list.getParent()).findViewById(R.id.swipe_refresh)).autoLoadMore();
        // Advances the main looper by a second so the delayed load-more work runs before `settle`.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Host.settle();
        assertEquals(11, list.getAdapter().getItemCount());

        ScreenEvent filter = new ScreenEvent();
        HashMap<String, String> param = new HashMap<>();
        param.put("city", "深圳");
        filter.setParam(param);
        // The city filter "深圳" narrows the list to the two Shenzhen plans.
        filter.setWhat(20);
        EventBus.getDefault().post(filter);
        Host.settle();
        assertEquals(List.of("2020深圳电子展", "深圳国际消费电子博览会"), names(list));

        // The lighting filter yields a Shanghai plan and a Guangzhou plan, so the earlier city
        // filter no longer applies.
        EventBus.getDefault().post(new PlanEvent("照明", 16));
        Host.settle();
        assertEquals(List.of("2021上海国际照明展", "广州国际照明与LED展"), names(list));

        // Row 1 of the filtered list is the second lighting plan.
        PlanExhibitionDetailActivity card = card(list, 1);
        assertEquals("广州国际照明与LED展", text(card, R.id.tv_title));
    }

    @Test
    public void cardShowsSponsorAndIndustryAndLinksToTheSponsorSite() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_catalogue);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Host.settle();
        RecyclerView list = planList(main);
        PlanExhibitionDetailActivity card = card(list, 2);

        assertEquals("主办单位:  上海家居行业协会", text(card, R.id.tv_damwei));
        assertEquals("时间:  2026/12/22 - 2026/12/25", text(card, R.id.tv_start_time));
        assertEquals("行业类别:  家居建材", text(card, R.id.tv_industry_type));
        click(card, R.id.tv_go_web);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Tapping the sponsor-site button opens WebViewActivity with the plan's URL.
        assertEquals("http://sponsor.example/plan/1", web.getStringExtra("url"));
        click(card, R.id.iv_picture);
        // Tapping the picture passes the image path on, not a bitmap.
        assertEquals("zwmds/plan/1.png", next().getStringExtra("photo_view_bitmap"));

        // The plan in row 3 has no site, so tapping starts nothing and shows a toast instead.
        PlanExhibitionDetailActivity noSite = card(list, 3);
        click(noSite, R.id.tv_go_web);
        assertNull(next());
        assertEquals("该展会暂时无法注册参观！", toast());
    }
}
