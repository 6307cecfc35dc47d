/*
 * Drives the exhibitor screens of exhibition 3 through the server replacement, each test starting
 * from a reset seed with user 13800000000 logged in. A test opens a screen with an intent from
 * exhibitors, detail or overview, acts through the Ui helpers, and checks shown text, adapter
 * data, the intents it started, toasts or seeded rows. Where a test needs other data, it calls
 * addProperty or remove on the row Seed.row returns before opening the screen that reads that row.
 * Offline cases wrap one step in Ui.offline so that requests hit a closed port, and Host.settle
 * follows each action so pending work is done before the assertions run.
 */
package net.telvilin.zhanwang.activities.cata;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fragment;
import static net.telvilin.zhanwang.Ui.list;
import static net.telvilin.zhanwang.Ui.logIn;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.app.BaseSearchActivity;
import net.telvilin.zhanwang.activities.industry.IndustryDetailsActivity;
import net.telvilin.zhanwang.activities.pay.OrderPayActivity;
import net.telvilin.zhanwang.activities.pay.PayResultActivity;
import net.telvilin.zhanwang.activities.person.BusinessTypeActivity;
import net.telvilin.zhanwang.activities.person.IdCardActivity;
import net.telvilin.zhanwang.activities.person.ProductListActivity;
import net.telvilin.zhanwang.activities.person.VoucherCenterActivity;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.view.adapter.IndustryDetailsAdapter;
import net.telvilin.zhanwang.frags.cata.IndustryFragment;
import net.telvilin.zhanwang.frags.cata.IndustryNewFragment;
import net.telvilin.zhanwang.frags.cata.PdfActivty;
import net.telvilin.zhanwang.model.cata.ExhibitorModel;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * One exhibition's exhibitors (and the search with SEARCH_TYPE 2) against the server
 * replacement: exhibition 3 has twelve exhibitors, four of them new; its catalogue costs 19.9
 * (199 会展币). Seeded users hold no score and no paid order; where a test needs them it grants
 * them here.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorJobsTest {

    /**
     * The application context that every intent built in this class is addressed from.
     */
    private final android.content.Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Starts the server replacement first, then restores the seed, so no change made by an
        // earlier test carries over.
        Host.server();
        Seed.reset();
        logIn("13800000000");
    }

    /** User 2's seeded order of catalogue 3 paid, as a payment would; user 2 is logged in. */
    private static void catalogueBoughtByUser2() throws Exception {
        // Changes the seeded order before user 2 logs in, so screens opened afterwards see the
        // catalogue as paid.
        Seed.row("orders", "id", 1).addProperty("payStatus", 2);
        logIn("13900000000");
    }

    /**
     * The exhibition id goes in as the String "3" and the price as the double 19.9, the same types
     * the overview screen puts on the intent it starts.
     */
    private IndustryActivity exhibitors() throws Exception {
        return open(IndustryActivity.class, new Intent(app, IndustryActivity.class).putExtra("data_id", "3")
                .putExtra("data_title", "2025深圳国际电子展").putExtra("exhibition_price", 19.9));
    }

    private Intent detail(Class<? extends Activity> screen, int exhibitorId, int merchantId) {
        // Builds an exhibitor intent with int ids; the logo path follows the merchant id, so
        // merchant 4 gives zwmds/merchant/4.png.
        return new Intent(app, screen).putExtra("data_id", exhibitorId).putExtra("exhibitionId", 3)
                .putExtra("merchantId", merchantId).putExtra("exhibitorLogo", "zwmds/merchant/" + merchantId + ".png");
    }

    private Intent overview() {
        // Unlike exhibitors(), this passes the exhibition id as the int 3, which is the form the
        // overview screen is given.
        return new Intent(app, ShowNavigationActivity.class).putExtra("data_id", 3)
                .putExtra("data_title", "2025深圳国际电子展").putExtra("exhibition_price", 19.9)
                .putExtra("exhibitionLogo", "zwmds/exhibition/3.png");
    }

    /**
     * Reads the names from the adapter's data, so exhibitors that are loaded but scrolled out of
     * view are still counted.
     */
    private static List<String> names(Fragment page) {
        List<String> names = new ArrayList<>();
        for (ExhibitorListBean.ExhibitorList e : ((IndustryDetailsAdapter) list(page).getAdapter()).getData()) {
            names.add(e.getName());
        }
        return names;
    }

    private static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The buy popup of the list page (a PopupWindow, which no dialog lookup finds). */
    private static PopupWindow buyPopup(Fragment page) {
        // The popup is read from the fragment's private field popupWindow, so this breaks if that
        // field is renamed.
        return ReflectionHelpers.getField(page, "popupWindow");
    }

    @Test
    public void theOverviewShowsTheCountsAndSharesBeforeAnyPurchase() throws Exception {
        ShowNavigationActivity nav = open(ShowNavigationActivity.class, overview());
        assertEquals("2025深圳国际电子展", text(nav, R.id.tv_pavilion_title));
        assertEquals("展商数量：12家", text(nav, R.id.tv_exhibition_number));
        assertEquals("新品展商：4家", text(nav, R.id.tv_exhibition_new));
        assertEquals("展馆名称：深圳国际会展中心", text(nav, R.id.tv_exhibition_name));

        click(nav, R.id.title_right);
        // Row 5 of the share dialog's list is the target that starts a chooser, and the share text
        // inside the chooser must end with exhibition 3's share page.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), 5);
        Intent chooser = shadowOf(nav).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("share_exhibition.html?exhibitionId=3"));

        // The start button must hand the id on as the String "3" and keep the price, compared
        // within 0.001 because it is a double.
        click(nav, R.id.btn_go);
        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals(IndustryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("data_id"));
        assertEquals(19.9, next.getDoubleExtra("exhibition_price", 0), 0.001);
    }

    @Test
    public void allExhibitorsPageByTenNewOnesApartAndACategoryNarrowsTheList() throws Exception {
        IndustryActivity industry = exhibitors();
        IndustryFragment all = fragment(industry, IndustryFragment.class);
        // The first page holds ten of the twelve exhibitors.
        assertEquals(10, names(all).size());
        ((SmartRefreshLayout) all.getView().findViewById(R.id.swipe_refresh)).autoLoadMore();
        Host.settle();
        // Advances the main looper clock by one second so that work posted with a delay runs, and
        // the settles on either side deliver the page and its replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.settle();
        assertEquals(12, names(all).size());
        // The new-exhibitor tab loads on its own and holds the four new exhibitors.
        assertEquals(4, names(fragment(industry, IndustryNewFragment.class)).size());
        TabLayout tabs = industry.findViewById(R.id.tab_layout);
        assertEquals("全部展商(12)", tabs.getTabAt(0).getText().toString());
        assertEquals("新品展商(4)", tabs.getTabAt(1).getText().toString());

        ListView categories = all.getView().findViewById(R.id.lv_type);
        assertEquals("消费电子", text(categories.getChildAt(1), R.id.tv_industry_type));
        // Clicks list position 1 with id 1, the category named in the assertion just above.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        Host.settle();
        List<String> found = names(all);
        // The names are sorted so the test does not depend on the order the server sends them in.
        Collections.sort(found);
        assertEquals("[上海华彩展览器材有限公司, 深圳声科音频技术有限公司, 深圳智联电子有限公司]", found.toString());
    }

    @Test
    public void aCategoryTappedOfflineEndsItsRefreshAndTheNextTapNarrowsTheList() throws Exception {
        IndustryFragment all = fragment(exhibitors(), IndustryFragment.class);
        ListView categories = all.getView().findViewById(R.id.lv_type);
        // Only the first tap meets the closed port, and closing the block points the app back at
        // the server.
        try (AutoCloseable off = offline()) {
            categories.performItemClick(categories.getChildAt(1), 1, 1);
            Host.settle();
        }
        // Tapping the same category again must still narrow the list to three, which shows that
        // the failed tap ended its refresh instead of leaving the list stuck.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        Host.settle();
        assertEquals(3, names(all).size());
    }

    @Test
    public void onlyTheFirstFiveRowsOpenAndTooLittleScoreLeadsToTheVoucherCentre() throws Exception {
        IndustryFragment all = fragment(exhibitors(), IndustryFragment.class);
        // started() consumes the intent, so each later check sees only what the next tap starts;
        // position 4 is the fifth row, the last one open without a purchase.
        tapRow(list(all), 4);
        assertEquals(ExhibitionDetailsActivity.class.getName(), started());

        // The sixth row starts nothing and shows the buy popup instead.
        tapRow(list(all), 5);
        assertNull(started());
        PopupWindow popup = buyPopup(all);
        assertTrue(popup.isShowing());
        // The popup shows the 199 units that the class comment gives for a price of 19.9, and with
        // no score the button offers a top-up.
        assertEquals("199会展币", text(popup.getContentView(), R.id.tv_price));
        assertEquals("余额不足，去充值", text(popup.getContentView(), R.id.btn_pay));
        popup.getContentView().findViewById(R.id.btn_pay).performClick();
        Host.settle();
        assertEquals(VoucherCenterActivity.class.getName(), started());
        // Leaving for the voucher centre also closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void scoreGrantedHereBuysTheCatalogueAndThenEveryRowOpens() throws Exception {
        // 250 is above the 199 price, so the popup offers to pay now instead of a top-up.
        Seed.row("users", "userId", 1).addProperty("score", 250);
        IndustryFragment all = fragment(exhibitors(), IndustryFragment.class);
        tapRow(list(all), 5);
        PopupWindow popup = buyPopup(all);
        assertEquals("立即支付", text(popup.getContentView(), R.id.btn_pay));
        popup.getContentView().findViewById(R.id.btn_pay).performClick();
        // Payment waits for the confirm dialog, and OK starts it.
        confirm();

        assertEquals(PayResultActivity.class.getName(), started());
        // 250 minus the 199 paid leaves 51 in the user's seeded row.
        assertEquals(51, Seed.row("users", "userId", 1).get("score").getAsInt());
        // Read straight from a static flag on IndustryFragment that the purchase sets.
        assertTrue(IndustryFragment.isReadAll);
        // The same sixth row that opened the popup now opens the exhibitor page.
        tapRow(list(all), 5);
        assertEquals(ExhibitionDetailsActivity.class.getName(), started());
    }

    @Test
    public void aPaymentWhoseOrderCannotBeSentClosesItsLoadingAndSaysSo() throws Exception {
        Seed.row("users", "userId", 1).addProperty("score", 250);
        IndustryFragment all = fragment(exhibitors(), IndustryFragment.class);
        tapRow(list(all), 5);
        buyPopup(all).getContentView().findViewById(R.id.btn_pay).performClick();
        // Only the confirmation, which sends the order, meets the closed port; everything before
        // it ran online.
        try (AutoCloseable off = offline()) {
            confirm();
            // The loading dialog must be closed, and the toast must carry the connection error
            // text.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(toast().startsWith("Failed to connect"));
        }
        // After the failure no result screen was started.
        assertNull(started());
    }

    @Test
    public void withoutTheScoreTheServerAnswersAnUnpaidWeChatPrepayAndTheListStaysLocked() throws Exception {
        // Calls the model directly without a screen, so only the server answers are checked.
        ExhibitorModel model = new ExhibitorModel();
        OrderInfo[] order = new OrderInfo[1];
        WXPayPrams[] pay = new WXPayPrams[1];
        // Each call is settled before its answer is used, because wxPay needs the order number
        // that crateOrder stored in the box.
        model.crateOrder(3, into(order));
        Host.settle();
        model.wxPay(order[0].getData().getOrderNum(), "199", into(pay));
        Host.settle();

        // With no score seeded, the payment comes back as pay type 2 and the order row keeps
        // payStatus 1.
        assertEquals(2, pay[0].getData().getPayType());
        assertEquals(1, Seed.row("orders", "orderNum", order[0].getData().getOrderNum()).get("payStatus").getAsInt());
        exhibitors();
        // Opening the list again leaves the static flag false, so the list stays locked.
        assertFalse(IndustryFragment.isReadAll);
    }

    /**
     * Wraps a one-slot array as a callback: onSuccess stores the data in slot 0, and onFailed
     * throws an AssertionError on the thread that delivers it.
     */
    private static <T> IModel.DataResultCallBack<T> into(T[] box) {
        return new IModel.DataResultCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                box[0] = data;
            }

            @Override
            public void onFailed(Object msg) {
                throw new AssertionError(msg);
            }
        };
    }

    @Test
    public void anExhibitorCollectedInTheListIsShownCollectedOnItsPageAndTakenBackThere() throws Exception {
        IndustryFragment all = fragment(exhibitors(), IndustryFragment.class);
        // Collecting from the list marks the data item itself, which is what the next line checks.
        row(list(all), 0).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        assertTrue(((IndustryDetailsAdapter) list(all).getAdapter()).getData().get(0).getCollection());

        // Exhibitor 1 with merchant 4 is row 0, so its own page must show the collection made in
        // the list.
        ExhibitionDetailsActivity detail = open(ExhibitionDetailsActivity.class, detail(ExhibitionDetailsActivity.class, 1, 4));
        assertEquals("已收藏", text(detail, R.id.tv_collection));
        click(detail, R.id.tv_collection);
        assertEquals("收藏", text(detail, R.id.tv_collection));
        // Taking the collection back removes the seeded collection row, so the lookup for target 1
        // finds none.
        assertNull(Seed.row("collections", "targetId", 1));
    }

    @Test
    public void theChosenIndustryIsMatchedWithItsExhibitors() throws Exception {
        IndustryFragment all = fragment(exhibitors(), IndustryFragment.class);
        all.getView().findViewById(R.id.iv_match).performClick();
        CheckIndustryActivity check = follow(CheckIndustryActivity.class);
        // Pressing go with nothing chosen is refused with a toast and starts nothing.
        click(check, R.id.btn_go);
        assertEquals("请选择感兴趣的行业！", toast());

        // Choosing the first industry enables the match, which lists that industry's three
        // exhibitors, sorted below so server order does not matter.
        row(check.findViewById(R.id.rv), 0).findViewById(R.id.tv).performClick();
        click(check, R.id.btn_go);
        MatchActivity match = follow(MatchActivity.class);
        List<String> found = new ArrayList<>();
        for (ExhibitorListBean.ExhibitorList e : ((IndustryDetailsAdapter) ((RecyclerView) match.findViewById(R.id.rv)).getAdapter()).getData()) {
            found.add(e.getName());
        }
        Collections.sort(found);
        assertEquals("[上海华彩展览器材有限公司, 深圳声科音频技术有限公司, 深圳智联电子有限公司]", found.toString());
    }

    @Test
    public void searchInTheExhibitionSuggestsFindsAndOffersTheCatalogueToBuy() throws Exception {
        IndustryActivity industry = exhibitors();
        // The title button of the list opens the exhibition's search, checked to be
        // BaseSearchActivity.
        click(industry, R.id.title_right);
        BaseSearchActivity search = follow(BaseSearchActivity.class);
        AutoCompleteTextView field = search.findViewById(R.id.et_search);
        field.setText("声科");
        // The same 700 ms real-time wait used elsewhere, so the suggestions arrive before they are
        // read.
        Thread.sleep(700);
        Host.settle();
        assertEquals("深圳声科音频技术有限公司", field.getAdapter().getItem(0));

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        assertEquals(1, results.getAdapter().getItemCount());
        tapRow(results, 0);
        // Without the catalogue, a result opens a dialog whose buy button creates an order and
        // opens payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy).performClick();
        Host.settle();
        assertEquals(OrderPayActivity.class.getName(), started());
        JsonObject order = Seed.row("orders", "userId", 1);
        assertEquals(3, order.get("goodsId").getAsInt());
        // The new order is for goods 3, exhibition 3's catalogue, and stays at payStatus 1 until
        // it is paid.
        assertEquals(1, order.get("payStatus").getAsInt());
    }

    @Test
    public void bothExhibitorPagesShowBoothProductsContactsAndLeadToTheCompany() throws Exception {
        ExhibitionDetailsActivity detail = open(ExhibitionDetailsActivity.class, detail(ExhibitionDetailsActivity.class, 1, 4));
        assertEquals("深圳智联电子有限公司", text(detail, R.id.tv_company_name));
        assertEquals("展位号: 1A01", text(detail, R.id.tv_company_num));
        assertEquals("特装", text(detail, R.id.tv_exhibitor_nature));
        // The seed gives exhibitor 1 three hot products, two more products and two contacts.
        assertEquals(3, count(detail, R.id.rv_product_hot));
        assertEquals(2, count(detail, R.id.rv_product));
        assertEquals(2, count(detail, R.id.rv_contacts));
        click(detail, R.id.tv_exhibitor_details);
        Intent company = shadowOf(detail).getNextStartedActivity();
        assertEquals(IndustryDetailsActivity.class.getName(), company.getComponent().getClassName());
        // The company link carries the merchant id, 4, and not the exhibitor id.
        assertEquals(4, company.getIntExtra("data_id", 0));

        CataDetailsActivity cata = open(CataDetailsActivity.class, detail(CataDetailsActivity.class, 11, 6));
        assertEquals("广州匠心展览设计有限公司", text(cata, R.id.tv_merchant_name));
        assertEquals("3A02", text(cata, R.id.tv_exposition));
        assertEquals("匠心展览提供展台设计与搭建一站式服务。", text(cata, R.id.tv_instructions));
        // The no-contacts view is visible, so exhibitor 11 has no contacts in the seed.
        assertEquals(View.VISIBLE, cata.findViewById(R.id.tv_no_person).getVisibility());
        cata.findViewById(R.id.iv_tip).performClick();
        assertEquals(BusinessTypeActivity.class.getName(), started());
    }

    @Test
    public void anExhibitorWithNoBoothNatureIsShownUnmarked() throws Exception {
        // Removing the field before the page opens makes the server send the exhibitor without a
        // booth nature.
        Seed.row("exhibitors", "exhibitorId", 11).remove("nature");
        CataDetailsActivity cata = open(CataDetailsActivity.class, detail(CataDetailsActivity.class, 11, 6));
        assertEquals("广州匠心展览设计有限公司", text(cata, R.id.tv_merchant_name));
        assertEquals("未标注", text(cata, R.id.tv_nature));
    }

    @Test
    public void anExhibitorPageThatMeetsNoNetworkLeavesItsLoadingState() throws Exception {
        CataDetailsActivity cata;
        try (AutoCloseable off = Ui.offline()) {
            // The whole load happens offline, and the block closes only after the activity is
            // built.
            cata = open(CataDetailsActivity.class, detail(CataDetailsActivity.class, 11, 6));
        }
        // ll_parent is visible, which shows the page left its loading state even though the load
        // failed.
        assertEquals(View.VISIBLE, cata.findViewById(R.id.ll_parent).getVisibility());
    }

    @Test
    public void oneOfMyCardsIsSentToTheExhibitorsCompany() throws Exception {
        CataDetailsActivity cata = open(CataDetailsActivity.class, detail(CataDetailsActivity.class, 2, 1));
        click(cata, R.id.tv_send_msg);
        // The card picker is started for a result, and it is opened here with that same intent so
        // its result can be handed back.
        IntentForResult pick = shadowOf(cata).getNextStartedActivityForResult();
        IdCardActivity cards = open(IdCardActivity.class, pick.intent);
        assertEquals(2, count(cards, R.id.rv));
        click(cards, R.id.btn);
        confirm();
        assertTrue(cards.isFinishing());

        // Messages are counted before the card result is delivered, so the loop below looks only
        // at messages the delivery adds.
        int sent = Seed.rows("messages").size();
        shadowOf(cata).receiveResult(pick.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        Host.settle();
        assertEquals("投递成功", toast());
        JsonObject message = null;
        List<JsonObject> messages = Seed.rows("messages");
        for (JsonObject m : messages.subList(sent, messages.size())) {
            // Keeps the last new message addressed to user 2; if none is found the message stays
            // null and the next line fails.
            message = m.get("userId").getAsInt() == 2 ? m : message;
        }
        assertEquals("card", message.get("kind").getAsString());
        assertTrue(message.get("userCard").getAsString().contains("采购经理"));
    }

    @Test
    public void theBoothPageSaysMyCardWasSent() throws Exception {
        ExhibitionDetailsActivity detail = open(ExhibitionDetailsActivity.class, detail(ExhibitionDetailsActivity.class, 1, 4));
        click(detail, R.id.tv_card);
        IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        // Hands back card id 1 directly instead of going through the card screen.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("id", 1));
        Host.settle();
        assertEquals("投递成功", toast());
    }

    @Test
    public void aProductOpensWithItsImagesNameAndDescription() throws Exception {
        ExhibitionDetailsActivity detail = open(ExhibitionDetailsActivity.class, detail(ExhibitionDetailsActivity.class, 1, 4));
        tapRow(detail.findViewById(R.id.rv_product_hot), 0);
        ProductDetailActivity product = follow(ProductDetailActivity.class);
        assertEquals("产品名称：Z1蓝牙耳机", text(product, R.id.tv_name));
        // The counter shows the first of the product's three images.
        assertEquals("1/3", text(product, R.id.tv_xuhao));
        assertEquals("产品说明：半入耳式设计，续航30小时，支持定制logo。", text(product, R.id.tv_product_desc));
    }

    @Test
    public void theManualIsDownloadedAndSharedAndItsAbsenceIsSaid() throws Exception {
        ExhibitionDetailsActivity detail = open(ExhibitionDetailsActivity.class, detail(ExhibitionDetailsActivity.class, 1, 4));
        click(detail, R.id.tv_exhibitor_manuals);
        PdfActivty pdf = follow(PdfActivty.class);
        String path = "";
        // Polls the private filePath field up to 50 times, 100 ms apart, for about 5 seconds,
        // since the download finishes off the main thread.
        for (int i = 0; i < 50 && path.isEmpty(); i++) {
            Thread.sleep(100);
            Host.settle();
            path = ReflectionHelpers.getField(pdf, "filePath");
        }
        // The downloaded file must begin with a PDF header.
        assertTrue(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.US_ASCII).startsWith("%PDF-1.4"));
        click(pdf, R.id.title_right);
        Intent share = shadowOf(pdf).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The file is shared through a content URI and not a file URI.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Exhibitor 3 with merchant 9 has no manual, so the tap starts nothing and shows a dialog
        // instead.
        ExhibitionDetailsActivity none = open(ExhibitionDetailsActivity.class, detail(ExhibitionDetailsActivity.class, 3, 9));
        click(none, R.id.tv_exhibitor_manuals);
        assertNull(started());
        assertEquals("该公司未上传产品手册",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void boothMapExhibitorImagesAndTheTipImageOpenFullScreen() throws Exception {
        IndustryFragment all = fragment(exhibitors(), IndustryFragment.class);
        row(list(all), 0).findViewById(R.id.tv_look).performClick();
        // The booth map's path travels as a String extra.
        assertEquals("zwmds/booth/1.png", follow(PhotoViewActivity.class).getIntent().getStringExtra("photo_view_bitmap"));

        ExhibitionDetailsActivity detail = open(ExhibitionDetailsActivity.class, detail(ExhibitionDetailsActivity.class, 1, 4));
        row(detail.findViewById(R.id.rv_service_img), 0).findViewById(R.id.iv_two).performClick();
        ProductListActivity images = follow(ProductListActivity.class);
        ViewPager pager = images.findViewById(R.id.images_view);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer opens on item 1 because the second image was tapped.
        assertEquals(1, pager.getCurrentItem());

        ShowNavigationActivity nav = open(ShowNavigationActivity.class, overview());
        ((android.view.ViewGroup) nav.findViewById(R.id.ll_images)).getChildAt(0).performClick();
        BasePhotoActivity tip = follow(BasePhotoActivity.class);
        // The tip image under the overview is passed as a one-item list of URLs.
        assertEquals(Collections.singletonList("zwmds/exhibition/3-below.png"), tip.getIntent().getSerializableExtra("urls"));
    }

    @Test
    public void theOlderDirectoryListsSearchesCollectsAndOpensOnlyBoughtCatalogues() throws Exception {
        Intent directory = new Intent(app, IndustryListActivity.class).putExtra("data_id", 3).putExtra("data_title", "2025深圳国际电子展");
        IndustryListActivity old = open(IndustryListActivity.class, directory);
        RecyclerView rv = old.findViewById(R.id.rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        tapRow(rv, 0);
        // Before the catalogue is bought, tapping a row only shows a toast.
        assertEquals("您还未购买该展会会刊", toast());
        assertNull(started());

        CheckBox heart = row(rv, 0).findViewById(R.id.cb_collection);
        // Marks the box pressed before the click, as a touch would, so the collection request is
        // sent.
        heart.setPressed(true);
        heart.performClick();
        Host.settle();
        CollectionIndustryActivity mine = open(CollectionIndustryActivity.class,
                new Intent(app, CollectionIndustryActivity.class).putExtra("data_id", 3));
        assertEquals(1, count(mine, R.id.rv));

        click(old, R.id.et_search);
        IntentForResult ask = shadowOf(old).getNextStartedActivityForResult();
        // Hands back the search key under the result code IndustryListSearchActivity declares, and
        // the list then reloads with the one match.
        shadowOf(old).receiveResult(ask.intent, net.telvilin.zhanwang.activities.industry.IndustryListSearchActivity.resultCode,
                new Intent().putExtra("data_data", "声科"));
        Host.settle();
        assertEquals(1, rv.getAdapter().getItemCount());

        // Reopening the directory after user 2 has bought the catalogue lets row 0 open its
        // exhibitor page.
        catalogueBoughtByUser2();
        IndustryListActivity bought = open(IndustryListActivity.class, directory);
        tapRow(bought.findViewById(R.id.rv), 0);
        ExhibitorDetailActivity exhibitor = follow(ExhibitorDetailActivity.class);
        assertEquals("深圳智联电子有限公司", text(exhibitor, R.id.tv_merchant_name));
        assertEquals("智联电子产品手册.pdf", text(exhibitor, R.id.tv_product_name));
    }

    @Test
    public void withNoNetworkTheExhibitorPageStaysOpenAndSaysSo() throws Exception {
        try (AutoCloseable off = offline()) {
            ExhibitorDetailActivity exhibitor = open(ExhibitorDetailActivity.class,
                    new Intent(app, ExhibitorDetailActivity.class).putExtra("data_id", 1).putExtra("exhibitionId", 3));
            // With no network the page stays open and shows a toast saying so.
            assertFalse(exhibitor.isFinishing());
            assertTrue(ShadowToast.showedToast("网络异常"));
        }
    }

    @Test
    public void theExhibitorsCompanyPageShowsItsMerchantsProfile() throws Exception {
        ExhibitorDetailActivity exhibitor = open(ExhibitorDetailActivity.class,
                new Intent(app, ExhibitorDetailActivity.class).putExtra("data_id", 1).putExtra("exhibitionId", 3));
        // The company text comes from merchant 4's profile, reached through exhibitor 1.
        assertEquals("智联电子提供消费电子ODM服务。", text(exhibitor, R.id.tv_instructions));
    }
}
