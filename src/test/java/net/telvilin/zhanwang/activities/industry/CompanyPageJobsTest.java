/*
 * Drives the merchant company screens under Robolectric after logging in with a seeded phone. The
 * company page is opened by merchant id, then the tests check its profile and lists, the collect
 * toggle, the manual and share actions, and the owner-only link to the company screens. Other
 * tests cover the four-fragment company page, the paged exhibition list and the two search screens
 * that hand a searched name back. Assertions read view text, adapter counts, the next started
 * Intent and rows read back through Seed.
 */
package net.telvilin.zhanwang.activities.industry;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.dialog;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.tapRow;
import static net.telvilin.zhanwang.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.ExhibitionDetailsActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.activities.person.BusinessTypeActivity;
import net.telvilin.zhanwang.activities.person.CompanyInfoActivity;
import net.telvilin.zhanwang.frags.cata.PdfActivty;
import net.telvilin.zhanwang.frags.industry.DynamicFragment;
import net.telvilin.zhanwang.frags.industry.MerchantCompanyFragment;
import net.telvilin.zhanwang.frags.industry.MerchantContactFragment;
import net.telvilin.zhanwang.frags.industry.MerchantProductFragment;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A merchant's company page and its parts: profile, products, exhibitions, contacts, PDF,
 * collect, share and the way to my own company screens; product and booth details; the four-tab
 * company page; the exhibition list; the merchant search screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageJobsTest {

    /**
     * Used as the context for every explicit Intent these tests build.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    /** The company page as the merchant lists open it. */
    private IndustryDetailsActivity company(int merchantId) throws Exception {
        // Sends the same extras the merchant lists send, with the logo path built from the
        // merchant id.
        return open(IndustryDetailsActivity.class, new Intent(app, IndustryDetailsActivity.class).putExtra("data_id", merchantId)
                .putExtra("exhibitorName", "name").putExtra("exhibitorLogo", "zwmds/merchant/" + merchantId + ".png"));
    }

    /**
     * Takes any root view, so it works on activity windows and fragment views alike.
     */
    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void theCompanyPageShowsProfileShownProductsExhibitionsContactsAndCollectToggles() throws Exception {
        logIn("13800000000");
        IndustryDetailsActivity page = company(1);
        assertEquals("上海华彩展览器材有限公司", text(page, R.id.tv_company_name));
        assertEquals("021-64001234", text(page, R.id.tv_exhibitor_telephone));
        assertEquals("专业生产各类展览器材十余年。", text(page, R.id.tv_instructions));
        // The counts are looked up from the window's decor view rather than from the activity's
        // own lookup.
        assertEquals(2, count(page.getWindow().getDecorView(), R.id.rv_product));
        assertEquals(3, count(page.getWindow().getDecorView(), R.id.rv_dynamic));
        assertEquals(2, count(page.getWindow().getDecorView(), R.id.rv_contact));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cvp).getVisibility());

        // Each click flips both the label and the stored collection row for merchant 1.
        click(page, R.id.tv_collection);
        assertEquals("已收藏", text(page, R.id.tv_collection));
        assertTrue(Seed.collected(1, "merchant", 1));
        click(page, R.id.tv_collection);
        assertEquals("收藏", text(page, R.id.tv_collection));
        assertFalse(Seed.collected(1, "merchant", 1));

        click(page, R.id.tv_reading);
        // getNextStartedActivity consumes the Intent, so each later call sees only what started
        // after it.
        Intent pdf = shadowOf(page).getNextStartedActivity();
        assertEquals(PdfActivty.class.getName(), pdf.getComponent().getClassName());
        // The manual is handed on as a full URL with the files host prefixed.
        assertEquals("http://files.example/zwmds/manual/2.pdf", pdf.getStringExtra("pdfUrl"));

        click(page, R.id.title_right);
        // Row 5 of the share dialog starts a chooser; the share text inside its wrapped Intent
        // ends with the merchant's share link.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), 5);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("share_merchants.html?merchantId=1"));

        ((RecyclerView) page.findViewById(R.id.rv_dynamic)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_details).performClick();
        Intent booth = shadowOf(page).getNextStartedActivity();
        assertEquals(ExhibitionDetailsActivity.class.getName(), booth.getComponent().getClassName());
        assertEquals(2, booth.getIntExtra("data_id", 0));
        assertEquals(3, booth.getIntExtra("exhibitionId", 0));
        assertEquals(1, booth.getIntExtra("merchantId", 0));
    }

    @Test
    public void aContactRowShowsItsQq() throws Exception {
        logIn("13800000000");
        IndustryDetailsActivity page = company(1);
        // Row 1's holder is read directly, since opening the page has already laid out the contact
        // list.
        View contact = ((RecyclerView) page.findViewById(R.id.rv_contact)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("王磊", text(contact, R.id.tv_contact));
        assertEquals("20002", text(contact, R.id.tv_qq));
    }

    @Test
    public void myOwnCompanyLeadsToMyCompanyScreensAnotherDoesNotAndAVisitorIsOfferedCertification() throws Exception {
        logIn("13900000000");
        // 13900000000 belongs to merchant 1, so the tip icon shows and leads to the company screen
        // with identityId 2.
        IndustryDetailsActivity mine = company(1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_tip).getVisibility());
        click(mine, R.id.iv_tip);
        assertEquals(2, follow(CompanyInfoActivity.class).getIntent().getIntExtra("identityId", 0));

        IndustryDetailsActivity other = company(4);
        // On another merchant's page the same user sees no tip icon.
        assertEquals(View.GONE, other.findViewById(R.id.iv_tip).getVisibility());

        logIn("13800000000");
        IndustryDetailsActivity visited = company(1);
        // A user who belongs to no company is sent to choose a business type instead.
        click(visited, R.id.iv_tip);
        assertEquals(BusinessTypeActivity.class.getName(), started());
    }

    @Test
    public void offlineTheCompanyPageDoesNotStayLoading() throws Exception {
        logIn("13800000000");
        // The page is opened entirely offline; ll_parent must become visible rather than stay
        // hidden while loading.
        try (AutoCloseable off = offline()) {
            IndustryDetailsActivity page = company(1);
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_parent).getVisibility());
        }
    }

    @Test
    public void aCompanyWithoutAManualSaysSo() throws Exception {
        logIn("13800000000");
        IndustryDetailsActivity page = company(2);
        click(page, R.id.tv_reading);
        // Merchant 2 has no manual, so nothing starts and a dialog explains why.
        assertNull(started());
        assertEquals("该公司未上传产品手册", dialog());
    }

    @Test
    public void aManualGivenAsAPlainPathStillOpens() throws Exception {
        logIn("13800000000");
        // Stores the manual as a bare path; the page must still open it with the files host
        // prefixed.
        Seed.row("merchants", "id", 1).addProperty("productUrl", "zwmds/manual/2.pdf");
        IndustryDetailsActivity page = company(1);
        assertEquals("上海华彩展览器材有限公司", text(page, R.id.tv_company_name));
        click(page, R.id.tv_reading);
        assertEquals("http://files.example/zwmds/manual/2.pdf", follow(PdfActivty.class).getIntent().getStringExtra("pdfUrl"));
    }

    @Test
    public void aProductOpensWithItsImagesNameAndDescription() throws Exception {
        logIn("13800000000");
        IndustryDetailsActivity page = company(1);
        tapRow(page.findViewById(R.id.rv_product), 0);
        MerchantProductDetailActivity product = follow(MerchantProductDetailActivity.class);
        assertEquals("X型展架", text(product, R.id.tv_name));
        // The index text counts the product's images, here the first of two.
        assertEquals("1/2", text(product, R.id.tv_xuhao));
        assertEquals("产品说明:\n铝合金X型展架，80x180cm，一分钟安装。", text(product, R.id.tv_product_desc));
    }

    private static View tab(CompanyDetailsActivity page, Class<?> type) {
        // Returns the view of the first fragment of that type the manager holds, and fails the
        // test if there is none.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theFourTabsShowTheCompanyItsProductsItsExhibitionsAndItsContacts() throws Exception {
        logIn("13800000000");
        CompanyDetailsActivity page = open(CompanyDetailsActivity.class,
                new Intent(app, CompanyDetailsActivity.class).putExtra("data_id", 1));
        assertEquals("主营项目：展架,展台,灯箱", text(tab(page, MerchantCompanyFragment.class), R.id.tv_products));
        assertEquals("华彩展架产品手册.pdf", text(tab(page, MerchantCompanyFragment.class), R.id.tv_product_name));
        assertEquals(3, count(tab(page, MerchantProductFragment.class), R.id.rv));
        assertEquals(2, count(tab(page, MerchantContactFragment.class), R.id.rv));
        // Clicks rb_status before the exhibitions fragment's list is used.
        click(page, R.id.rb_status);

        tapRow(tab(page, DynamicFragment.class).findViewById(R.id.rv), 0);
        // A booth row opens the same detail screen as a product, showing the company name and the
        // booth's description.
        MerchantProductDetailActivity booth = follow(MerchantProductDetailActivity.class);
        assertEquals("上海华彩展览器材有限公司", text(booth, R.id.tv_name));
        assertEquals("展台说明:\n标准展位，陈列主推产品与样册。", text(booth, R.id.tv_product_desc));
    }

    @Test
    public void anExhibitionTakenPartInOpensItsOverviewUntilItsCatalogueIsBought() throws Exception {
        logIn("13900000000");
        // The same Intent is reused below, so the second screen differs only through the order row
        // changed in between.
        Intent intent = new Intent(app, DynamicActivity.class).putExtra("merchantId", 4);
        DynamicActivity list = open(DynamicActivity.class, intent);
        assertEquals(2, count(list.getWindow().getDecorView(), R.id.rv));
        tapRow(list.findViewById(R.id.rv), 0);
        Intent overview = shadowOf(list).getNextStartedActivity();
        // Until the catalogue is bought, a row opens the exhibition overview for exhibition 3.
        assertEquals(ShowNavigationActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals(3, overview.getIntExtra("data_id", 0));

        // Marking order 1 paid with payStatus 2 makes the same row open the booth details instead.
        Seed.row("orders", "id", 1).addProperty("payStatus", 2);
        DynamicActivity bought = open(DynamicActivity.class, intent);
        tapRow(bought.findViewById(R.id.rv), 0);
        Intent booth = shadowOf(bought).getNextStartedActivity();
        assertEquals(ExhibitionDetailsActivity.class.getName(), booth.getComponent().getClassName());
        assertEquals(1, booth.getIntExtra("data_id", 0));
        assertEquals(4, booth.getIntExtra("merchantId", 0));
    }

    @Test
    public void theExhibitionsTakenPartInAreLoadedPageAfterPage() throws Exception {
        logIn("13900000000");
        // Moves every exhibitor with id up to 12 to merchant 4 before the list opens, giving it
        // more than one page.
        for (JsonObject x : Seed.rows("exhibitors")) {
            if (x.get("exhibitorId").getAsInt() <= 12) {
                x.addProperty("merchantId", 4);
            }
        }
        DynamicActivity list = open(DynamicActivity.class, new Intent(app, DynamicActivity.class).putExtra("merchantId", 4));
        // The first page holds 10 rows; loading more adds the remaining 3, for 13.
        assertEquals(10, count(list.getWindow().getDecorView(), R.id.rv));
        ((SmartRefreshLayout) list.findViewById(R.id.swipe_refresh)).autoLoadMore();
        // Idles the main looper 1000 ms so the load-more request is issued before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Host.settle();
        assertEquals(13, count(list.getWindow().getDecorView(), R.id.rv));
    }

    private static void typeAndWait(Activity search, String text) throws InterruptedException {
        ((AutoCompleteTextView) search.findViewById(R.id.et_search)).setText(text);
        // Waits 700 ms in real time for the field's delayed suggestion lookup, then settles so the
        // suggestions arrive.
        Thread.sleep(700);
        Host.settle();
    }

    @Test
    public void bothSearchScreensSuggestMerchantsAndHandBackTheSearchedName() throws Exception {
        logIn("13800000000");
        IndustrySearchActivity search = open(IndustrySearchActivity.class);
        typeAndWait(search, "华彩");
        AutoCompleteTextView field = search.findViewById(R.id.et_search);
        assertEquals(1, field.getAdapter().getCount());
        assertEquals("上海华彩展览器材有限公司", field.getAdapter().getItem(0));
        // The search action finishes the screen with its own resultCode. The typed text, not the
        // suggestion, comes back as data_data.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        assertEquals(IndustrySearchActivity.resultCode, shadowOf(search).getResultCode());
        assertEquals("华彩", shadowOf(search).getResultIntent().getStringExtra("data_data"));

        SearchActivity other = open(SearchActivity.class);
        typeAndWait(other, "智联");
        AutoCompleteTextView otherField = other.findViewById(R.id.et_search);
        assertEquals("深圳智联电子有限公司", otherField.getAdapter().getItem(0));
        // SearchActivity hands back the typed text the same way as data_data.
        otherField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("智联", shadowOf(other).getResultIntent().getStringExtra("data_data"));
    }
}
