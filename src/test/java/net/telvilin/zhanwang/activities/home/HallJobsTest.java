/*
 * Robolectric tests of the halls list and a hall's four tabs: details, schedule, floor plans and
 * map. `setUp` brings up the server and resets the seed, and each test logs in itself, either
 * through `fromHome` or `logIn`. `tab` finds a tab's fragment view by class in the hall activity,
 * and `tap` clicks and settles. The offline tests open a screen inside an `Ui.offline()` block and
 * refresh only after the block has closed.
 */
package net.telvilin.zhanwang.activities.home;

import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fromHome;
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
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.activities.cata.PlanExhibitionDetailActivity;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.frags.home.HallAddressFragment;
import net.telvilin.zhanwang.frags.home.HallDetailsFragment;
import net.telvilin.zhanwang.frags.home.HallPlanFragment;
import net.telvilin.zhanwang.frags.home.HallSchedulingFragment;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The halls list and a hall's four tabs, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HallJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    /**
     * Looks only in the activity's own fragment manager, where the four tab fragments live; it
     * throws AssertionError if a tab is missing.
     */
    private static View tab(HallDetauilsActivity hall, Class<? extends Fragment> page) {
        for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + page);
    }

    private static void tap(View view) {
        view.performClick();
        Host.settle();
    }

    @Test
    public void hallsListThenAHallsDetailsScheduleFloorPlansAndMap() throws Exception {
        ExhibitionHallActivity halls = fromHome("13800000000", R.id.ll_exhibition_hall, ExhibitionHallActivity.class);
        RecyclerView list = halls.findViewById(R.id.rv);
        // The seed gives 5 halls; row 0 is the Shanghai hall that is opened below.
        assertEquals(5, list.getAdapter().getItemCount());
        tap(row(list, 0));
        HallDetauilsActivity hall = follow(HallDetauilsActivity.class);

        View details = tab(hall, HallDetailsFragment.class);
        assertEquals("国家会展中心（上海）", text(details, R.id.tv_exhibitor_name));
        // The details pager holds that hall's 2 pictures.
        assertEquals(2, ((UltraViewPager) details.findViewById(R.id.ultra_viewpager)).getAdapter().getCount());

        RecyclerView schedule = tab(hall, HallSchedulingFragment.class).findViewById(R.id.rv);
        assertEquals(3, schedule.getAdapter().getItemCount());
        tap(row(schedule, 1));
        Intent plan = next();
        assertEquals(PlanExhibitionDetailActivity.class.getName(), plan.getComponent().getClassName());
        // Schedule row 1 opens the card for plan 1, passed as a Parcelable under "data".
        assertEquals(1, ((PlanExhibitionBean.DataBean.ResultBean) plan.getParcelableExtra("data")).getId());

        RecyclerView floors = tab(hall, HallPlanFragment.class).findViewById(R.id.rv);
        assertEquals(4, floors.getAdapter().getItemCount());
        tap(row(floors, 2));
        // Floor-plan row 2 passes on a list of 2 image URLs.
        assertEquals(2, next().getStringArrayListExtra("urls").size());

        View map = tab(hall, HallAddressFragment.class);
        tap(map.findViewById(R.id.title_right));
        View apps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(apps.findViewById(R.id.tv_baidu));
        // Without Baidu Map installed, the tap shows a toast and starts nothing.
        assertEquals("请先安装百度地图客户端", toast());
        assertNull(next());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the package with the shadow PackageManager makes the same tap start the
        // navigation Intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        tap(apps.findViewById(R.id.tv_baidu));
        // The URI carries the hall's coordinates, its name encoded with `Uri.encode`, driving mode
        // and the app's package as `src`.
        assertEquals("baidumap://map/direction?destination=latlng:31.1914,121.3035|name:" + Uri.encode("国家会展中心（上海）")
                + "&mode=driving&src=net.telvilin.zhanwang", next().getData().toString());
    }

    @Test
    public void hallsListThatCannotLoadSaysSoAndRefreshesAgain() throws Exception {
        logIn("13800000000");
        ExhibitionHallActivity halls;
        // The halls list loads while offline, which produces the "加载失败" toast; the refresh runs
        // after the block closes, so it reloads all 5 halls.
        try (AutoCloseable off = Ui.offline()) {
            halls = open(ExhibitionHallActivity.class);
        }
        assertEquals("加载失败", toast());
        ((SmartRefreshLayout) halls.findViewById(R.id.swipe_refresh)).autoRefresh();
        Host.settle();
        assertEquals(5, ((RecyclerView) halls.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void aHallsScheduleThatCannotLoadRefreshesAgain() throws Exception {
        ExhibitionHallActivity halls = fromHome("13800000000", R.id.ll_exhibition_hall, ExhibitionHallActivity.class);
        tap(row((RecyclerView) halls.findViewById(R.id.rv), 0));
        Intent intent = next();
        HallDetauilsActivity hall;
        // Only opening the hall happens offline, so the schedule's first load fails, and a later
        // refresh fills in its 3 entries.
        try (AutoCloseable off = Ui.offline()) {
            hall = open(HallDetauilsActivity.class, intent);
        }
        View schedule = tab(hall, HallSchedulingFragment.class);
        ((SmartRefreshLayout) schedule.findViewById(R.id.swipe_refresh)).autoRefresh();
        Host.settle();
        assertEquals(3, ((RecyclerView) schedule.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
