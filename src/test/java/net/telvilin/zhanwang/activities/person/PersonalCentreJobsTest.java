/*
 * Covers the Personal centre screens (personal info, cards, orders, collections and bought
 * catalogues) by driving each screen in Robolectric. Each test checks both the views and the rows
 * the local server writes. Every test starts from Host.server and Seed.reset; some first change a
 * seeded row, such as an order's payStatus, to set up their case. mine and collected read the
 * store directly, so assertions do not rest on the screen alone. offline is used in
 * try-with-resources, so the network is cut only around the step under test.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fragment;
import static net.telvilin.zhanwang.Ui.list;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.option;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.tapRow;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.activities.cata.CataDetailsActivity;
import net.telvilin.zhanwang.activities.cata.IndustryActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.activities.industry.IndustryDetailsActivity;
import net.telvilin.zhanwang.activities.pay.OrderPayActivity;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.frags.cata.IndustryFragment;
import net.telvilin.zhanwang.frags.collection.CataExhibitorFragment;
import net.telvilin.zhanwang.frags.collection.CollectionExhibitorsFragment;
import net.telvilin.zhanwang.frags.collection.MyCataFragment;
import net.telvilin.zhanwang.frags.myorder.NotPayFragment;
import net.telvilin.zhanwang.frags.myorder.PayFragment;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The personal centre jobs: my info, my cards, my orders, my collections, my catalogues. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        // Resetting the seed undoes earlier tests' edits, such as paid orders and deleted cards.
        Seed.reset();
    }

    /** The user's rows of a table. */
    private static List<JsonObject> mine(String table, int userId) throws Exception {
        // Scans the whole table; a row without userId would make get return null and getAsInt
        // throw, so every row of a table passed here needs that field.
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : Seed.rows(table)) {
            if (r.get("userId").getAsInt() == userId) {
                rows.add(r);
            }
        }
        return rows;
    }

    /**
     * Always reads userId 2's collections, and both the kind string and the targetId must match,
     * e.g. kind "merchant" with targetId 8.
     */
    private static boolean collected(String kind, int targetId) throws Exception {
        for (JsonObject c : mine("collections", 2)) {
            if (c.get("kind").getAsString().equals(kind) && c.get("targetId").getAsInt() == targetId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aVisitorPicksAnIdentityRenamesAndStartsCertification() throws Exception {
        // identityId is set to 0 before logging in, so the info screen starts at 观众 and the
        // identity dialog has a choice to make.
        Seed.row("users", "userId", 3).addProperty("identityId", 0);
        logIn("13700000000");
        PersonalInformationActivity info = open(PersonalInformationActivity.class);
        assertEquals("观众", text(info.getWindow().getDecorView(), R.id.tv_job));

        click(info, R.id.tv_job);
        // btn_finish accepts the dialog's current pick, which shows as 采购商 and is saved as
        // identityId 1.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_finish).performClick();
        assertEquals("采购商", text(info.getWindow().getDecorView(), R.id.tv_job));
        click(info, R.id.et_username);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_change_username)).setText("王小强");
        rename.findViewById(R.id.btn_true).performClick();
        // title_right saves; both the new name and the identity land in user 3's row.
        click(info, R.id.title_right);

        JsonObject user = Seed.row("users", "userId", 3);
        assertEquals("王小强", user.get("userName").getAsString());
        assertEquals(1, user.get("identityId").getAsInt());
        assertEquals("修改成功", toast());

        click(info, R.id.ll_upload_license);
        assertEquals(CompanyUploadActivity.class.getName(), started());
    }

    @Test
    public void aCertifiedCompanyIsNotCertifiedAgain() throws Exception {
        logIn("13900000000");
        PersonalInformationActivity info = open(PersonalInformationActivity.class);
        click(info, R.id.ll_upload_license);
        assertEquals("认证通过", toast());
        // An already certified company gets only the 认证通过 toast, and no screen is started.
        assertNull(started());
    }

    @Test
    public void cardsAreAddedUpToThreeEditedAndDeleted() throws Exception {
        logIn("13800000000");
        IdCardActivity cards = open(IdCardActivity.class);
        RecyclerView rv = cards.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());

        click(cards, R.id.title_right);
        AddContactActivty add = follow(AddContactActivty.class);
        // Saving with an empty contact is refused with a toast, and the screen stays open.
        click(add, R.id.title_right);
        assertEquals("联系人名称不能为空", toast());
        type(add, R.id.tv_contact, "张伟");
        type(add, R.id.tv_post, "采购专员");
        click(add, R.id.title_right);
        assertTrue(add.isFinishing());
        // After the save the store holds 3 cards for userId 1, up from the 2 the list showed.
        assertEquals(3, mine("cards", 1).size());

        cards = open(IdCardActivity.class);
        rv = cards.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        // With 3 cards the add button only shows a toast and starts nothing.
        click(cards, R.id.title_right);
        assertEquals("最多可拥有三张名片!", toast());
        assertNull(started());

        // Row 1 edits card id 2; the changed post is written to that card's row.
        tapRow(rv, 1);
        AddContactActivty edit = follow(AddContactActivty.class);
        type(edit, R.id.tv_post, "采购副总");
        click(edit, R.id.title_right);
        assertEquals("采购副总", Seed.row("cards", "id", 2).get("post").getAsString());

        // Row 0's delete button, once confirmed, removes card 1, and the list shrinks from 3 rows
        // to 2.
        row(rv, 0).findViewById(R.id.tv_delete).performClick();
        confirm();
        assertNull(Seed.row("cards", "id", 1));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void aCardDeletedWithoutNetworkClosesTheLoadingDialog() throws Exception {
        logIn("13800000000");
        IdCardActivity cards = open(IdCardActivity.class);
        RecyclerView rv = cards.findViewById(R.id.rv);
        // The delete and its confirmation run while offline; afterwards the loading dialog must be
        // closed, card 1 kept and the 2 rows left as they were.
        try (AutoCloseable off = offline()) {
            row(rv, 0).findViewById(R.id.tv_delete).performClick();
            confirm();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(Seed.row("cards", "id", 1));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void unpaidOrdersOpenThePayScreenAndTheInvoiceFormAndPaidOnesListApart() throws Exception {
        logIn("13900000000");
        MyOrderActivity orders = open(MyOrderActivity.class);
        // The unpaid tab lists 3 orders with 202501180003 first, while the paid tab's adapter data
        // is empty.
        RecyclerView unpaid = list(fragment(orders, NotPayFragment.class));
        assertEquals(3, unpaid.getAdapter().getItemCount());
        assertEquals("订单编号：202501180003", text(row(unpaid, 0), R.id.tv_order_num));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list(fragment(orders, PayFragment.class)).getAdapter()).getData().size());

        tapRow(unpaid, 0);
        // Tapping an unpaid order passes its OrderInfo.DataBean to OrderPayActivity as the
        // parcelable extra data_data.
        Intent pay = next();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("202501180003", ((OrderInfo.DataBean) pay.getParcelableExtra("data_data")).getOrderNum());
        row(unpaid, 0).findViewById(R.id.tv_invoice).performClick();
        assertEquals(InvoiceActivity.class.getName(), started());

        // Marking order 2 paid and reopening the screen moves it: the paid tab shows 1 row
        // labelled 已支付, and the unpaid tab drops from 3 to 2.
        Seed.row("orders", "id", 2).addProperty("payStatus", 2);
        orders = open(MyOrderActivity.class);
        RecyclerView paid = list(fragment(orders, PayFragment.class));
        assertEquals(1, paid.getAdapter().getItemCount());
        assertEquals("已支付", text(row(paid, 0), R.id.tv_status));
        assertEquals(2, list(fragment(orders, NotPayFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void deletingSelectedOrdersRemovesJustThose() throws Exception {
        logIn("13900000000");
        MyOrderActivity orders = open(MyOrderActivity.class);
        NotPayFragment unpaid = fragment(orders, NotPayFragment.class);
        // title_right is clicked before row 1's iv_good_select is tapped; btn_commit_order then
        // deletes the selection after confirm.
        click(orders, R.id.title_right);
        row(list(unpaid), 1).findViewById(R.id.iv_good_select).performClick();
        unpaid.getView().findViewById(R.id.btn_commit_order).performClick();
        confirm();

        // Row 1 is order 2; orders 1 and 3 remain, and the list shows 2 rows.
        assertNull(Seed.row("orders", "id", 2));
        assertNotNull(Seed.row("orders", "id", 1));
        assertNotNull(Seed.row("orders", "id", 3));
        assertEquals(2, list(unpaid).getAdapter().getItemCount());
        assertEquals("删除成功", toast());
    }

    @Test
    public void aRowsDeleteButtonDeletesThatOrder() throws Exception {
        logIn("13900000000");
        MyOrderActivity orders = open(MyOrderActivity.class);
        NotPayFragment unpaid = fragment(orders, NotPayFragment.class);
        // With nothing selected, the row's own ib_delete removes order 2 after confirm.
        row(list(unpaid), 1).findViewById(R.id.ib_delete).performClick();
        confirm();

        assertNull(Seed.row("orders", "id", 2));
        assertNotNull(Seed.row("orders", "id", 1));
        assertNotNull(Seed.row("orders", "id", 3));
        assertEquals(2, list(unpaid).getAdapter().getItemCount());
    }

    @Test
    public void theThreeCollectionTabsOpenTheirRowsAndTakeThemBack() throws Exception {
        logIn("13900000000");
        MyCollectionActivity collections = open(MyCollectionActivity.class);
        // All three collection fragments are read at once: 2 exhibitions, 3 exhibitors and 2
        // merchants for this account.
        RecyclerView exhibitions = list(fragment(collections, MyCataFragment.class));
        RecyclerView exhibitors = list(fragment(collections, CataExhibitorFragment.class));
        RecyclerView merchants = list(fragment(collections, CollectionExhibitorsFragment.class));
        assertEquals(2, exhibitions.getAdapter().getItemCount());
        assertEquals(3, exhibitors.getAdapter().getItemCount());
        assertEquals(2, merchants.getAdapter().getItemCount());
        TabLayout tabs = collections.findViewById(R.id.tab_layout);
        // The tabs and the ViewPager cvp follow each other both ways: tab 2 selects page 2, and
        // page 1 selects tab 1.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) collections.findViewById(R.id.cvp)).getCurrentItem());
        ((ViewPager) collections.findViewById(R.id.cvp)).setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());

        tapRow(exhibitions, 1);
        Intent overview = next();
        assertEquals(ShowNavigationActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals(3, overview.getIntExtra("data_id", 0));
        // The exhibition at row 1 passes data_id 3 and a price of 19.9, compared within 0.001
        // because the value is a double.
        assertEquals(19.9, overview.getDoubleExtra("exhibition_price", 0), 0.001);
        tapRow(merchants, 0);
        Intent merchant = next();
        assertEquals(IndustryDetailsActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals(8, merchant.getIntExtra("data_id", 0));

        // Each un-collect tap is settled before the next, so each server answer lands before the
        // following tap.
        row(exhibitions, 0).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        row(exhibitors, 0).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        row(merchants, 0).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        // The first rows were exhibition 4, exhibitor 18 and merchant 8; each leaves userId 2's
        // collections, and each list loses one row (2 to 1, 3 to 2, 2 to 1).
        assertFalse(collected("exhibition", 4));
        assertFalse(collected("exhibitor", 18));
        assertFalse(collected("merchant", 8));
        assertEquals(1, exhibitions.getAdapter().getItemCount());
        assertEquals(2, exhibitors.getAdapter().getItemCount());
        assertEquals(1, merchants.getAdapter().getItemCount());
    }

    /** The collected merchants tab, its view destroyed and made again, lists them in the new view. */
    @Test
    public void theMerchantsTabShowsItsRowsAgainWhenItsViewIsRecreated() throws Exception {
        logIn("13900000000");
        MyCollectionActivity collections = open(MyCollectionActivity.class);
        CollectionExhibitorsFragment merchants = fragment(collections, CollectionExhibitorsFragment.class);
        // detach followed by attach destroys and rebuilds the fragment's view; commitNow runs each
        // transaction at once, so the rebuild is done before settle.
        collections.getSupportFragmentManager().beginTransaction().detach(merchants).commitNow();
        collections.getSupportFragmentManager().beginTransaction().attach(merchants).commitNow();
        Host.settle();
        assertEquals(2, list(merchants).getAdapter().getItemCount());
    }

    @Test
    public void twoExhibitorsTakenBackBeforeTheAnswersLeaveTheThirdShown() throws Exception {
        logIn("13900000000");
        MyCollectionActivity collections = open(MyCollectionActivity.class);
        RecyclerView exhibitors = list(fragment(collections, CataExhibitorFragment.class));
        // getData is the adapter's own list, kept here to watch it change; third is its item at
        // index 2.
        List<?> shown = ((BaseQuickAdapter<?, ?>) exhibitors.getAdapter()).getData();
        Object third = shown.get(2);
        // Both taps come before settle, so row 1 is still the second exhibitor when tapped; after
        // both answers only the third remains, as the very same object.
        row(exhibitors, 0).findViewById(R.id.iv_collection).performClick();
        row(exhibitors, 1).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) == third);
    }

    /** Opened with no network, the collected exhibitions tab stops refreshing. */
    @Test
    public void withoutNetworkTheExhibitionsTabStopsRefreshing() throws Exception {
        logIn("13900000000");
        try (AutoCloseable off = Ui.offline()) {
            MyCollectionActivity collections = open(MyCollectionActivity.class);
            // The refresh state is read inside the offline block, right after the failed load.
            SmartRefreshLayout refresh = fragment(collections, MyCataFragment.class).getView()
                    .findViewById(R.id.swipe_refresh);
            assertEquals(RefreshState.None, refresh.getState());
        }
    }

    /**
     * A collected exhibitor opens its page at once: the collection tab has no purchase check of its
     * own (the 403 path of CataExhibitorFragment.getRole is called by nothing). The check in force
     * is the exhibitor list's isReadAll, reached through the collected exhibition.
     */
    @Test
    public void aCollectedExhibitorOpensWhileItsCatalogueStaysUnboughtUntilPaid() throws Exception {
        logIn("13900000000");
        MyCollectionActivity collections = open(MyCollectionActivity.class);
        // Row 2 of the collected exhibitors opens CataDetailsActivity with data_id 5 and
        // exhibitionId 3, and no dialog appears on the way.
        tapRow(list(fragment(collections, CataExhibitorFragment.class)), 2);
        Intent exhibitor = next();
        assertEquals(CataDetailsActivity.class.getName(), exhibitor.getComponent().getClassName());
        assertEquals(5, exhibitor.getIntExtra("data_id", 0));
        assertEquals(3, exhibitor.getIntExtra("exhibitionId", 0));
        assertNull(ShadowDialog.getLatestDialog());

        tapRow(list(fragment(collections, MyCataFragment.class)), 1);
        ShowNavigationActivity overview = follow(ShowNavigationActivity.class);
        // btn_go on the exhibition overview starts the exhibitor list; its intent is kept so
        // IndustryActivity can be opened with it twice.
        click(overview, R.id.btn_go);
        Intent exhibitorList = next();
        open(IndustryActivity.class, exhibitorList);
        // isReadAll is a static field of IndustryFragment, so it holds what the last opened list
        // set: false while order 1 is unpaid, true once its payStatus is 2.
        assertFalse(IndustryFragment.isReadAll);

        Seed.row("orders", "id", 1).addProperty("payStatus", 2);
        open(IndustryActivity.class, exhibitorList);
        assertTrue(IndustryFragment.isReadAll);
    }

    @Test
    public void myCataloguesAreTheBoughtOnesAndTheDrawerFiltersThem() throws Exception {
        logIn("13900000000");
        MyCatalogueActivity none = open(MyCatalogueActivity.class);
        // With no paid orders, the bought catalogues list is empty.
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv)).getAdapter().getItemCount());

        Seed.row("orders", "id", 1).addProperty("payStatus", 2);
        Seed.row("orders", "id", 2).addProperty("payStatus", 2);
        // Once orders 1 and 2 are marked paid, the list shows 2 catalogues.
        MyCatalogueActivity mine = open(MyCatalogueActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());

        click(mine, R.id.title_right);
        // option finds the 深圳 check box in the drawer's rv_end; it is set pressed before the
        // click, as a real tap would leave it.
        CheckBox shenzhen = option(mine.findViewById(R.id.rv_end), "深圳");
        shenzhen.setPressed(true);
        shenzhen.performClick();
        // tv_go_back applies the filter, leaving the 1 catalogue in 深圳; tv_none clears it and
        // brings back 2.
        click(mine, R.id.tv_go_back);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("2025深圳国际电子展", text(row(rv, 0), R.id.tv_cata_title));
        click(mine, R.id.tv_none);
        assertEquals(2, rv.getAdapter().getItemCount());

        tapRow(rv, 0);
        assertEquals(ShowNavigationActivity.class.getName(), started());
    }

    @Test
    public void aCheckedYearFiltersMyCataloguesByThatYear() throws Exception {
        logIn("13900000000");
        Seed.row("orders", "id", 1).addProperty("payStatus", 2);
        Seed.row("orders", "id", 2).addProperty("payStatus", 2);
        // Exhibition 2 is moved to 2019, so the 2019 option matches that catalogue alone.
        Seed.row("exhibitions", "id", 2).addProperty("startTime", "2019-06-09");
        MyCatalogueActivity mine = open(MyCatalogueActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv);

        click(mine, R.id.title_right);
        // the year section is the drawer's fourth, after country, city and industry
        CheckBox year = option(row(mine.findViewById(R.id.rv_end), 3), "2019");
        year.setPressed(true);
        year.performClick();
        click(mine, R.id.tv_go_back);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("查看公告【延期】第二十届广州国际照明展览会", text(row(rv, 0), R.id.tv_cata_title));
    }

    @Test
    public void myCataloguesLoadedWithoutNetworkEndTheRefresh() throws Exception {
        logIn("13900000000");
        MyCatalogueActivity mine;
        try (AutoCloseable off = offline()) {
            mine = open(MyCatalogueActivity.class);
        }
        assertEquals(RefreshState.None, ((SmartRefreshLayout) mine.findViewById(R.id.swipe_refresh)).getState());
        assertNotNull(toast());
    }

    @Test
    public void anUncheckedCityNoLongerFiltersMyCatalogues() throws Exception {
        logIn("13900000000");
        Seed.row("orders", "id", 1).addProperty("payStatus", 2);
        Seed.row("orders", "id", 2).addProperty("payStatus", 2);
        MyCatalogueActivity mine = open(MyCatalogueActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv);
        // The expected counts are 1 after checking and 2 after unchecking; the drawer is reopened
        // on each pass.
        for (int expected : new int[]{1, 2}) {
            // the first pass checks 深圳, the second unchecks it
            click(mine, R.id.title_right);
            CheckBox shenzhen = option(mine.findViewById(R.id.rv_end), "深圳");
            shenzhen.setPressed(true);
            shenzhen.performClick();
            click(mine, R.id.tv_go_back);
            assertEquals(expected, rv.getAdapter().getItemCount());
        }
    }
}
