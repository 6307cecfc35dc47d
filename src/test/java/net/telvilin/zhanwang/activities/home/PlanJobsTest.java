/*
 * Drives the planned-exhibition screens end to end under Robolectric. It covers the monthly plan
 * list with its area, industry and month popups, the search screen, and the plan detail with its
 * similar-plan list and hotline dial. It also covers booth reservation, visitor registration with
 * its questionnaire, and the year and month visit list. Each test reaches a screen through
 * fromHome, or by logging in and opening an activity with an explicit Intent. It then acts through
 * clicks and taps that settle with Host.settle, and checks view text, adapter data, the next
 * started Intent or rows read back with Seed.row. Several tests act and then open a fresh detail
 * screen, so what they assert depends on writes made earlier in the same test.
 */
package net.telvilin.zhanwang.activities.home;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fromHome;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.activities.cata.CatalogueSearchActivity;
import net.telvilin.zhanwang.activities.cata.PlanExhibitionDetailActivity;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.utils.DateUtils;
import net.telvilin.zhanwang.common.view.adapter.VisitAdapter;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The planned-exhibition jobs through the app's screens, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {

    /**
     * Runs before every test, so each test starts from what these two calls set up rather than
     * from another test's writes.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    /** A list row's view, laid out first when the list has not laid it out yet. */
    public static View row(RecyclerView list, int position) {
        // A holder exists only for rows the list has laid out, so the list is measured and laid
        // out once by hand when the row is missing.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // The width is fixed at 1080 pixels and the height is left unspecified, so the list
            // can grow to fit every row rather than one screen's worth.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        // Still null after layout means the position is past the adapter's count, and this line
        // then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of the open popup's list with that id. */
    private static RecyclerView popupList(int id) {
        // Reads the popup Robolectric saw shown last, so the click that opens the popup must come
        // before this call.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void tap(View view) {
        // The click alone may leave queued work pending; settling afterwards lets the screen's
        // response land before the next assertion.
        view.performClick();
        Host.settle();
    }

    private static List<String> names(PlanExhibitionActivity plans) {
        List<String> names = new ArrayList<>();
        // Collects plan names in adapter order, so the list assertions below also check ordering.
        for (PlanExhibitionBean.DataBean.ResultBean plan : ((VisitAdapter) ((RecyclerView) plans.findViewById(R.id.rv)).getAdapter()).getData()) {
            names.add(plan.getName());
        }
        return names;
    }

    private static PlanExhibitionActivity plansFromHome() throws Exception {
        // Logs in with that phone and enters the plan list through Home's ll_visit entry.
        return fromHome("13800000000", R.id.ll_visit, PlanExhibitionActivity.class);
    }

    @Test
    public void plansOfThisMonthThenFilteredByAreaAndIndustry() throws Exception {
        PlanExhibitionActivity plans = plansFromHome();
        // The month is not zero-padded, matching the "2021/5" form asserted in the month-popup
        // test.
        String month = DateUtils.getNowYear() + "/" + DateUtils.getNowMonth();
        assertEquals(month, text(plans, R.id.tv_time));
        for (PlanExhibitionBean.DataBean.ResultBean plan : ((VisitAdapter) ((RecyclerView) plans.findViewById(R.id.rv)).getAdapter()).getData()) {
            Calendar start = Calendar.getInstance();
            // Start times are epoch milliseconds held as strings. Calendar.MONTH is zero-based, so
            // May reads 4 and the +1 makes it 5 to match getNowMonth; the year is not compared.
            start.setTimeInMillis(Long.parseLong(plan.getStartTime()));
            assertEquals(DateUtils.getNowMonth(), start.get(Calendar.MONTH) + 1);
        }

        click(plans, R.id.ll_address);
        // Row 1 of the right-hand area list is expected to be 广东, which narrows the list to four
        // plans in this order.
        tap(row(popupList(R.id.rv_right), 1));
        assertEquals("广东", text(plans, R.id.tv_address));
        assertEquals(List.of("2020深圳电子展", "广州国际照明与LED展", "深圳国际消费电子博览会", "佛山国际家具博览会"), names(plans));

        click(plans, R.id.ll_industry);
        // The industry row is tapped on its tv child rather than the row itself. The area filter
        // stays in force, so 广东 with 照明灯饰 leaves a single plan.
        tap(row(popupList(R.id.rv_right), 1).findViewById(R.id.tv));
        assertEquals("照明灯饰", text(plans, R.id.tv_industry));
        assertEquals(List.of("广州国际照明与LED展"), names(plans));
    }

    @Test
    public void monthPickedInThePopupAndNameSearchedThroughTheSearchScreen() throws Exception {
        PlanExhibitionActivity plans = plansFromHome();
        click(plans, R.id.ll_time);
        // Each row of the outer month list holds its own nested rv_in list. Row 2's nested
        // position 4 is expected to select 2021/5.
        RecyclerView months = row(popupList(R.id.rv), 2).findViewById(R.id.rv_in);
        tap(row(months, 4).findViewById(R.id.tv));
        assertEquals("2021/5", text(plans, R.id.tv_time));
        assertEquals(List.of("2021上海国际照明展"), names(plans));

        click(plans, R.id.title_right);
        CatalogueSearchActivity search = follow(CatalogueSearchActivity.class);
        AutoCompleteTextView field = search.findViewById(R.id.et_search);
        field.setText("照明");
        // Waits 700 ms in real time before settling, so the field's delayed suggestion lookup has
        // run; two suggestions are expected for "照明".
        Thread.sleep(700);
        Host.settle();
        assertEquals(2, field.getAdapter().getCount());
        // The search action hands the typed text on as the "name" extra. The plan list opened from
        // it hides ll_parent and shows the two matching plans.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = next();
        assertEquals("照明", next.getStringExtra("name"));
        PlanExhibitionActivity found = open(PlanExhibitionActivity.class, next);
        assertEquals(View.GONE, found.findViewById(R.id.ll_parent).getVisibility());
        assertEquals(List.of("2021上海国际照明展", "广州国际照明与LED展"), names(found));
    }

    private static PlanDetailActivity detail(String phone, int id) throws Exception {
        logIn(phone);
        // Skips the list and opens the detail straight from the plan id in the "id" extra.
        return open(PlanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class).putExtra("id", id));
    }

    @Test
    public void detailShowsThePlanRatingsAndSimilarPlansAndDialsTheHotline() throws Exception {
        PlanExhibitionActivity plans = plansFromHome();
        tap(row(plans.findViewById(R.id.rv), 0));
        PlanDetailActivity detail = follow(PlanDetailActivity.class);

        assertEquals("第十届上海国际家居用品展", text(detail, R.id.tv_exhibition_name));
        assertEquals("4.0", text(detail, R.id.tv_score_all));
        RecyclerView industries = detail.findViewById(R.id.rv_industry);
        assertEquals(3, industries.getAdapter().getItemCount());
        RecyclerView similar = detail.findViewById(R.id.rv_exhibition);
        assertEquals(4, similar.getAdapter().getItemCount());
        // Tapping industry row 1 narrows the similar plans from four to two. Tapping similar row 1
        // then starts a detail for plan id 2.
        tap(row(industries, 1));
        assertEquals(2, similar.getAdapter().getItemCount());
        tap(row(similar, 1));
        assertEquals(2, next().getIntExtra("id", 0));

        click(detail, R.id.tv_plan_phone);
        // The hotline goes through a confirmation dialog; only after confirm() does the
        // ACTION_DIAL Intent with the phone_number resource start.
        confirm();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + detail.getString(R.string.phone_number), dial.getData().toString());
    }

    @Test
    public void aPlanWithNoSimilarIndustryStillShowsItsDetails() throws Exception {
        // Empties plan 1's industryIds before opening it, so the detail must still render with
        // zero industry rows.
        Seed.row("plans", "id", 1).add("industryIds", new JsonArray());
        PlanDetailActivity detail = detail("13800000000", 1);
        assertEquals("第十届上海国际家居用品展", text(detail, R.id.tv_exhibition_name));
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_industry)).getAdapter().getItemCount());
    }

    @Test
    public void boothIsReservedOnceAndOfferedOnlyWhileNotAttended() throws Exception {
        PlanDetailActivity detail = detail("13800000000", 1);
        click(detail, R.id.tv_plan_order);
        Intent reserveIntent = next();
        // The reserve screen is started with the plan's id as exhibition_id.
        assertEquals(1, reserveIntent.getIntExtra("exhibition_id", 0));
        ReserveActivity reserve = open(ReserveActivity.class, reserveIntent);
        click(reserve, R.id.btn_go);
        // Submitting an empty form stops at the name check, shown as a toast.
        assertEquals("请输入姓名", toast());
        type(reserve, R.id.et_name, "张伟");
        type(reserve, R.id.et_company_phone, "13800000000");
        type(reserve, R.id.et_company_email, "zw@mail.example");
        type(reserve, R.id.et_company_name, "张氏贸易");
        type(reserve, R.id.et_size, "18");
        click(reserve, R.id.btn_go);
        assertEquals("预定成功", toast());
        assertTrue(reserve.isFinishing());
        // The size typed as "18" is read back from the stored reservation as exhibitorSize.
        assertEquals("18", Seed.row("reservations", "userName", "张伟").get("exhibitorSize").getAsString());

        PlanDetailActivity again = open(PlanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class).putExtra("id", 1));
        click(again, R.id.tv_plan_order);
        // On a second visit to the same plan no screen starts; a toast says the booth is already
        // reserved.
        assertNull(next());
        assertEquals("您已预定展位成功", toast());
    }

    @Test
    public void registrationFormThenQuestionnaireThenAdmission() throws Exception {
        PlanDetailActivity detail = detail("13800000000", 1);
        click(detail, R.id.tv_plan_visit);
        RegistrationActivity form = open(RegistrationActivity.class, next());
        type(form, R.id.et_name, "张伟");
        type(form, R.id.et_company_phone, "13800000000");
        type(form, R.id.et_company_email, "zw@mail.example");
        type(form, R.id.et_company_name, "张氏贸易");
        type(form, R.id.et_post, "采购经理");
        click(form, R.id.btn_go);
        // Every other field is filled, so this submit isolates the ID-card check.
        assertEquals("身份证不能为空", toast());
        type(form, R.id.et_id, "310101199202022345");
        click(form, R.id.btn_go);
        PlanRegisterActivity paper = follow(PlanRegisterActivity.class);

        RecyclerView options = paper.findViewById(R.id.rv);
        assertEquals(5, options.getAdapter().getItemCount());
        // Checks the first three of five options, idling the main looper 50 ms after each click so
        // each change lands before the next.
        for (int i = 0; i < 3; i++) {
            ((CheckBox) row(options, i).findViewById(R.id.cb)).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // After three are checked, the fourth checkbox is disabled, so three is the limit the
        // questionnaire enforces.
        assertFalse(row(options, 3).findViewById(R.id.cb).isEnabled());
        click(paper, R.id.btn_go);
        assertEquals(PlanAdmissionActivity.class.getName(), next().getComponent().getClassName());
        // Submitting the questionnaire starts the admission screen and also finishes the
        // registration form behind it.
        assertTrue(form.isFinishing());
        JsonObject joined = Seed.row("registrations", "idCard", "310101199202022345");
        // The chosen answers are stored as a JSON array of option ids held as strings.
        assertEquals("[\"101\",\"102\",\"103\"]", joined.get("answerList").toString());

        PlanDetailActivity again = open(PlanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class).putExtra("id", 1));
        click(again, R.id.tv_plan_visit);
        // Once registered, the visit button routes with a "type" extra of 0.
        assertEquals(0, next().getIntExtra("type", -1));
    }

    @Test
    public void questionnaireThatCannotLoadSaysSo() throws Exception {
        logIn("13800000000");
        // Only the questionnaire load runs offline; the list must be empty rather than stuck.
        try (AutoCloseable off = Ui.offline()) {
            PlanRegisterActivity paper = open(PlanRegisterActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PlanRegisterActivity.class).putExtra("exhibition_id", 1));
            assertEquals(0, ((RecyclerView) paper.findViewById(R.id.rv)).getAdapter().getItemCount());
        }
        // The network error toast is read after the offline block has closed.
        assertEquals("网络异常", toast());
    }

    @Test
    public void visitorRoutesByJoinStatusAndAReservedBoothIsNotOfferedAgain() throws Exception {
        // This phone is already registered for plan 2 in the seed data, so the visit goes straight
        // to admission.
        click(detail("13800000000", 2), R.id.tv_plan_visit);
        Intent admission = next();
        assertEquals(PlanAdmissionActivity.class.getName(), admission.getComponent().getClassName());

        // A second user without a registration for plan 2 is sent to the form instead, carrying
        // exhibition_id 2.
        click(detail("13900000000", 2), R.id.tv_plan_visit);
        Intent registration = next();
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals(2, registration.getIntExtra("exhibition_id", 0));

        // That user already holds a booth on plan 1, so no reserve screen starts.
        click(detail("13900000000", 1), R.id.tv_plan_order);
        assertNull(next());
        assertEquals("您已预定展位成功", toast());
    }

    @Test
    public void visitListByYearAndMonthTabsAndTheFilterDrawer() throws Exception {
        logIn("13800000000");
        // An empty "name" extra gives the unfiltered visit list.
        VisitActivity visit = open(VisitActivity.class, new Intent(RuntimeEnvironment.getApplication(), VisitActivity.class).putExtra("name", ""));
        ((TabLayout) visit.findViewById(R.id.tab_year)).getTabAt(2).select();
        ((TabLayout) visit.findViewById(R.id.tab_month)).getTabAt(4).select();
        // Tab selection only queues the reload; settling lets the list refill before it is read.
        Host.settle();
        RecyclerView list = visit.findViewById(R.id.rv);
        assertEquals(List.of("2021上海国际照明展"), visitNames(list));

        click(visit, R.id.title_right);
        // The filter drawer's rv_end row 1 holds a nested city list; its row 2 is the city
        // checkbox.
        RecyclerView cities = row(visit.findViewById(R.id.rv_end), 1).findViewById(R.id.rv_in);
        CheckBox shenzhen = row(cities, 2).findViewById(R.id.cb);
        // The checkbox is marked pressed before the click, as a user's touch would leave it.
        shenzhen.setPressed(true);
        shenzhen.performClick();
        // Closing the drawer applies the city filter, which leaves 2021/5 with no plans.
        click(visit, R.id.tv_go_back);
        assertEquals(List.of(), visitNames(list));
        ((TabLayout) visit.findViewById(R.id.tab_year)).getTabAt(1).select();
        ((TabLayout) visit.findViewById(R.id.tab_month)).getTabAt(11).select();
        Host.settle();
        assertEquals(List.of("2020深圳电子展"), visitNames(list));

        tap(row(list, 0));
        Intent card = next();
        assertEquals(PlanExhibitionDetailActivity.class.getName(), card.getComponent().getClassName());
        // The row passes the whole plan as a Parcelable "data" extra, and its id is read back from
        // that extra.
        assertEquals(11, ((PlanExhibitionBean.DataBean.ResultBean) card.getParcelableExtra("data")).getId());
    }

    @Test
    public void aRescheduledPlanShowsItsNewDatesAsTheLatest() throws Exception {
        logIn("13800000000");
        // Filtering by "宁波" gives a rescheduled plan at row 0. It shows the original dates as
        // tv_time and the newer ones as tv_new_time.
        VisitActivity visit = open(VisitActivity.class, new Intent(RuntimeEnvironment.getApplication(), VisitActivity.class).putExtra("name", "宁波"));
        View plan = row((RecyclerView) visit.findViewById(R.id.rv), 0);
        assertEquals("原     定：2027-05-18 - 2027-05-20", text(plan, R.id.tv_time));
        assertEquals("最     新：2027-06-15 - 2027-06-17", text(plan, R.id.tv_new_time));
    }

    /**
     * Like names but for any list backed by a VisitAdapter, such as the visit screen's rv.
     */
    private static List<String> visitNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (PlanExhibitionBean.DataBean.ResultBean plan : ((VisitAdapter) list.getAdapter()).getData()) {
            names.add(plan.getName());
        }
        return names;
    }
}
