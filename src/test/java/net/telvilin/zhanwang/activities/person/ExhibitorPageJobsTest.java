/*
 * Drives the exhibitor-side management screens end to end under Robolectric as one seeded merchant
 * user, and checks both what the screens show and what the seeded server rows hold afterwards.
 * Each test opens a screen with the intent extras it expects and taps through it with the Ui
 * helpers. Pending work is let through with Host.settle, until or the polling helper saved, and
 * the rows are then read back with Seed.row. Before every test, setUp starts the host server,
 * resets the seed and logs in. The private helpers wrap the shared steps: opening the page,
 * waiting for a save and reading the photo grid's item types.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.pick;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.tapRow;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static net.telvilin.zhanwang.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.CataDetailsActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * My exhibitor pages, as user 2 of merchant 1, whose exhibitor 2 is at exhibition 3:
 * the releases, the page, its photos, products, contacts and viewers.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorPageJobsTest {

    /**
     * The application context every Intent in these tests is built against.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
        logIn("13900000000");
    }

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static List<?> data(RecyclerView list) {
        // Assumes the adapter is a BaseQuickAdapter, so the cast throws otherwise. The list it
        // returns includes any add tile the adapter holds, which is why product counts below are
        // written as 4 + 1.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** My page at exhibition 3, as MyReleaseActivity opens it. */
    private MyPublishActivity myPage() throws Exception {
        // Here data_id carries the exhibitor id (2). The overview screen reached from the releases
        // list gets the exhibition id (3) under the same key.
        return open(MyPublishActivity.class, new Intent(app, MyPublishActivity.class).putExtra("isRelease", false)
                .putExtra("merchantId", 1).putExtra("data_id", 2).putExtra("exhibitionId", 3));
    }

    /** Waits for the screen's uploads and its save to end it. */
    private static void saved(Activity screen) throws Exception {
        // Polls at most 100 times at 100 ms, giving a save about ten seconds of wall time.
        // Host.settle runs on each pass, and the loop stops as soon as the screen starts
        // finishing.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            Host.settle();
        }
        // A save that never closes the screen fails here instead of hanging the test.
        assertTrue(screen.isFinishing());
    }

    /** The types of the photo grid's items: 1 on the server, 256 picked, 16 the add tile. */
    private static List<Integer> types(RecyclerView grid) {
        List<Integer> types = new ArrayList<>();
        for (Object o : data(grid)) {
            // Every grid item is cast to ExhibitorDetailsBean.Images, so the add tile must be such
            // an item too.
            types.add(((ExhibitorDetailsBean.Images) o).getType());
        }
        return types;
    }

    private static JsonObject exhibitor() throws Exception {
        // Returns the seeded row for exhibitor 2. Tests change it in place with addProperty to
        // alter what the server sees on the next call.
        return Seed.row("exhibitors", "exhibitorId", 2);
    }

    @Test
    public void myReleasesListMyExhibitionsAndOpenMyExhibitorPage() throws Exception {
        MyReleaseActivity releases = open(MyReleaseActivity.class, new Intent(app, MyReleaseActivity.class)
                .putExtra("merchantId", 1L).putExtra("userName", "李娜").putExtra("headImages", "zwmds/head/2.png")
                .putExtra("merchantName", "上海华彩展览器材有限公司"));
        RecyclerView rv = list(releases, R.id.rv);
        // Three exhibitions are listed for merchant 1. The first row is the one at exhibition 3,
        // as the overview intent below confirms.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("2025深圳国际电子展", text(row(rv, 0), R.id.tv_exhibition_name));
        // Tapping the row body opens the exhibition's navigation overview, with the exhibition id
        // as data_id.
        tapRow(rv, 0);
        Intent overview = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowNavigationActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals(3, overview.getIntExtra("data_id", 0));

        // The details link on the same row opens the exhibitor page instead, with exhibitor id 2
        // as data_id and the user's name passed through.
        row(rv, 0).findViewById(R.id.tv_details).performClick();
        MyPublishActivity page = follow(MyPublishActivity.class);
        assertEquals(2, page.getIntent().getIntExtra("data_id", 0));
        assertEquals("李娜", page.getIntent().getStringExtra("userName"));
        assertEquals("上海华彩展览器材有限公司", text(page.getWindow().getDecorView(), R.id.tv_company_name));
        assertEquals("展位号：1A02", text(page.getWindow().getDecorView(), R.id.tv_company_num));
        assertEquals("标摊", text(page.getWindow().getDecorView(), R.id.tv_exhibitor_nature));
        // The four seeded products are split across two grids, three in the hot grid and one in
        // the plain grid. This matches the product screen's 4 + 1 items in later tests.
        assertEquals(3, list(page, R.id.rv_product_hot).getAdapter().getItemCount());
        assertEquals(1, list(page, R.id.rv_product).getAdapter().getItemCount());
        assertEquals(2, list(page, R.id.rv_contacts).getAdapter().getItemCount());

        // The title's right button opens a share dialog. Its sixth entry (index 5) starts a
        // chooser whose wrapped intent carries a link ending in this exhibitor's id.
        click(page, R.id.title_right);
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), 5);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("share_exhibitors.html?exhibitorId=2"));
        click(page, R.id.tv_exhibitor_manuals);
        // The manuals dialog appears only after background work. This polls up to 50 times at 100
        // ms, settling on each pass, and then requires the QR code image to hold a drawable.
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(100);
            Host.settle();
        }
        assertNotNull(((ImageView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.iv_qrcode)).getDrawable());
    }

    @Test
    public void myOwnExhibitorInTheCatalogueLeadsToMyReleases() throws Exception {
        // Opens the catalogue details for the logged-in merchant's own exhibitor (2 under merchant
        // 1). The tip icon there must open the same releases list with its three rows.
        CataDetailsActivity mine = open(CataDetailsActivity.class, new Intent(app, CataDetailsActivity.class)
                .putExtra("data_id", 2).putExtra("exhibitionId", 3).putExtra("merchantId", 1)
                .putExtra("exhibitorLogo", "zwmds/merchant/1.png"));
        click(mine, R.id.iv_tip);
        MyReleaseActivity releases = follow(MyReleaseActivity.class);
        assertEquals(3, list(releases, R.id.rv).getAdapter().getItemCount());
    }

    @Test
    public void photosNatureAndRequirementAreSaved() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_collection);
        PhotosActivity photos = follow(PhotosActivity.class);
        RecyclerView grid = list(photos, R.id.rv);
        // Before any edit, the grid holds the single server photo followed by the add tile.
        assertEquals(List.of(1, 16), types(grid));

        // Row 1 is the add tile and two photos are picked through it. Row 0, the server photo, is
        // then deleted, so the save must keep exactly the two picks.
        row(grid, 1).findViewById(R.id.iv_pic).performClick();
        pick(photos, 2);
        row(grid, 0).findViewById(R.id.ib_delete).performClick();
        ((Spinner) photos.findViewById(R.id.tv_nature)).setSelection(1);
        // Settles after the spinner change so the new selection is handled before the remark is
        // typed and the save runs.
        Host.settle();
        type(photos, R.id.et_remark, "寻找木结构搭建商");
        click(photos, R.id.title_right);
        saved(photos);

        // Spinner position 1 is stored as nature "2". Each stored image key carries the zwmds/
        // prefix, and none is the deleted server photo's key.
        JsonObject x = exhibitor();
        assertEquals("2", x.get("nature").getAsString());
        assertEquals("寻找木结构搭建商", x.get("requirement").getAsString());
        assertEquals(2, x.getAsJsonArray("images").size());
        for (JsonElement key : x.getAsJsonArray("images")) {
            assertTrue(key.getAsString().startsWith("zwmds/"));
            assertTrue(!key.getAsString().equals("zwmds/exhibitor/2-1.png"));
        }
    }

    @Test
    public void aPhotoThatCannotBeUploadedEndsTheSaveWithANotice() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_collection);
        PhotosActivity photos = follow(PhotosActivity.class);
        row(list(photos, R.id.rv), 1).findViewById(R.id.iv_pic).performClick();
        // The picked file is a cache path that nothing here creates, so its upload cannot succeed.
        pick(photos, new File(photos.getCacheDir(), "gone.png"));
        click(photos, R.id.title_right);

        // Once the failure toast appears, the loading dialog must be closed and the screen left
        // open for another try. The exhibitor must still hold only its one server photo.
        until(() -> "上传失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(photos.isFinishing());
        assertEquals(1, exhibitor().getAsJsonArray("images").size());
    }

    @Test
    public void photosSavedAgainAfterARefusedSaveAreAddedOnce() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_collection);
        PhotosActivity photos = follow(PhotosActivity.class);
        row(list(photos, R.id.rv), 1).findViewById(R.id.iv_pic).performClick();
        pick(photos, 1);
        // Moving the exhibitor to merchant 4 makes the server refuse the first save with its
        // no-permission toast. Restoring merchant 1 lets the second save go through.
        exhibitor().addProperty("merchantId", 4);
        click(photos, R.id.title_right);
        until(() -> "无权操作该展商".equals(toast()));

        exhibitor().addProperty("merchantId", 1);
        click(photos, R.id.title_right);
        saved(photos);
        // One server photo plus the single pick gives 2. A count of 3 would mean the picture
        // uploaded during the refused attempt was added a second time.
        assertEquals(2, exhibitor().getAsJsonArray("images").size());
    }

    @Test
    public void atMostSixPhotosTheAddTileGoesAtSixAndComesBackBelow() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_collection);
        PhotosActivity photos = follow(PhotosActivity.class);
        RecyclerView grid = list(photos, R.id.rv);

        // One server photo plus five picks reaches six, and the add tile is no longer in the grid.
        row(grid, 1).findViewById(R.id.iv_pic).performClick();
        pick(photos, 5);
        assertEquals(List.of(1, 256, 256, 256, 256, 256), types(grid));

        // Deleting the last photo (row 5) leaves five, and the add tile returns at the end.
        row(grid, 5).findViewById(R.id.ib_delete).performClick();
        assertEquals(List.of(1, 256, 256, 256, 256, 16), types(grid));
    }

    @Test
    public void productsAreListedDeletedAddedAndEdited() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_exhibitor_product);
        ReleaseProductActivity products = follow(ReleaseProductActivity.class);
        RecyclerView grid = list(products, R.id.rv);
        // Four seeded products plus the add tile.
        assertEquals(4 + 1, data(grid).size());

        // In each product test here, the title's right button is pressed before any row's delete
        // button is used.
        click(products, R.id.title_right);
        // Row 3 is product 110, the last of the four. One settle is enough for its server row to
        // go and for the grid to shrink to 3 + 1.
        row(grid, 3).findViewById(R.id.ib_delete).performClick();
        Host.settle();
        assertNull(Seed.row("exhibitorProducts", "productId", 110));
        assertEquals(3 + 1, data(grid).size());

        // After the delete, row 3 is the add tile, which opens the product form for a new product.
        tapRow(grid, 3);
        AddProductActivity add = follow(AddProductActivity.class);
        RecyclerView images = list(add, R.id.rv_product);
        row(images, 0).findViewById(R.id.iv_pic).performClick();
        pick(add, 1);
        type(add, R.id.et_product_name, "桁架展台");
        // With a name and a picture but no introduction, the save is refused with a toast and the
        // form stays open. Once the introduction is typed, the save goes through.
        click(add, R.id.title_right);
        assertEquals("产品简介不能为空", toast());
        type(add, R.id.et_product_introduce, "铝合金桁架，可拼接");
        click(add, R.id.title_right);
        saved(add);
        // The new product is found by name, belongs to exhibitor 2 and has its one picture, and
        // the grid gains one item.
        JsonObject added = Seed.row("exhibitorProducts", "name", "桁架展台");
        assertEquals(2, added.get("exhibitorId").getAsInt());
        assertEquals(1, added.getAsJsonArray("images").size());
        assertEquals(3 + 1 + 1, data(grid).size());

        // Row 0 is product 106, whose form shows its two pictures plus the add tile. Deleting row
        // 1 keeps only the first picture.
        tapRow(grid, 0);
        AddProductActivity edit = follow(AddProductActivity.class);
        images = list(edit, R.id.rv_product);
        assertEquals(2 + 1, data(images).size());
        row(images, 1).findViewById(R.id.ib_delete).performClick();
        click(edit, R.id.title_right);
        saved(edit);
        JsonArray kept = Seed.row("exhibitorProducts", "productId", 106).getAsJsonArray("images");
        assertEquals(1, kept.size());
        assertEquals("zwmds/product/106.png", kept.get(0).getAsString());
    }

    @Test
    public void aProductPictureThatCannotBeUploadedEndsTheSaveWithANotice() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_exhibitor_product);
        ReleaseProductActivity products = follow(ReleaseProductActivity.class);
        // With four products listed, row 4 is the add tile.
        tapRow(list(products, R.id.rv), 4);
        AddProductActivity add = follow(AddProductActivity.class);
        // Row 0 of a new product's picture grid is its add tile. The picked file does not exist,
        // so the upload fails and no product by that name may reach the server.
        row(list(add, R.id.rv_product), 0).findViewById(R.id.iv_pic).performClick();
        pick(add, new File(add.getCacheDir(), "gone.png"));
        type(add, R.id.et_product_name, "桁架展台");
        type(add, R.id.et_product_introduce, "铝合金桁架，可拼接");
        click(add, R.id.title_right);

        until(() -> "上传失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
        assertNull(Seed.row("exhibitorProducts", "name", "桁架展台"));
    }

    @Test
    public void aProductSavedAgainAfterARefusedSaveGetsItsPictureOnce() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_exhibitor_product);
        ReleaseProductActivity products = follow(ReleaseProductActivity.class);
        tapRow(list(products, R.id.rv), 0);
        AddProductActivity edit = follow(AddProductActivity.class);
        // Product 106's form holds its two pictures at rows 0 and 1, so row 2 is the add tile.
        row(list(edit, R.id.rv_product), 2).findViewById(R.id.iv_pic).performClick();
        pick(edit, 1);
        // Merchant 4 makes the server refuse the first save. After switching back, the second save
        // must add the new picture once: two kept plus one gives 3.
        exhibitor().addProperty("merchantId", 4);
        click(edit, R.id.title_right);
        until(() -> "无权操作该展商".equals(toast()));

        exhibitor().addProperty("merchantId", 1);
        click(edit, R.id.title_right);
        saved(edit);
        assertEquals(3, Seed.row("exhibitorProducts", "productId", 106).getAsJsonArray("images").size());
    }

    @Test
    public void twoProductsDeletedBeforeEitherAnswerLeaveTheOtherTwoListed() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_exhibitor_product);
        ReleaseProductActivity products = follow(ReleaseProductActivity.class);
        RecyclerView grid = list(products, R.id.rv);
        click(products, R.id.title_right);
        // Both delete buttons are clicked before Host.settle, so rows 0 and 1 still hold products
        // 106 and 107 when tapped. Both must go, and the grid must keep 109 and 110 in that order
        // plus the add tile.
        row(grid, 0).findViewById(R.id.ib_delete).performClick();
        row(grid, 1).findViewById(R.id.ib_delete).performClick();
        Host.settle();

        assertNull(Seed.row("exhibitorProducts", "productId", 106));
        assertNull(Seed.row("exhibitorProducts", "productId", 107));
        assertEquals(2 + 1, data(grid).size());
        assertEquals(109, ((ProductCover.DataBean) data(grid).get(0)).getProductId());
        assertEquals(110, ((ProductCover.DataBean) data(grid).get(1)).getProductId());
    }

    @Test
    public void myPageEmptiesItsProductGridOnceThreeProductsAreLeft() throws Exception {
        // Built with an ActivityController instead of open, so the test can pause and resume the
        // page itself after the products change.
        ActivityController<MyPublishActivity> shown = Robolectric.buildActivity(MyPublishActivity.class,
                new Intent(app, MyPublishActivity.class).putExtra("isRelease", false)
                        .putExtra("merchantId", 1).putExtra("data_id", 2).putExtra("exhibitionId", 3)).setup();
        Host.settle();
        MyPublishActivity page = shown.get();
        // The plain product grid starts with one item, the fourth product beyond the three hot
        // ones.
        assertEquals(1, list(page, R.id.rv_product).getAdapter().getItemCount());

        click(page, R.id.tv_exhibitor_product);
        ReleaseProductActivity products = follow(ReleaseProductActivity.class);
        click(products, R.id.title_right);
        row(list(products, R.id.rv), 3).findViewById(R.id.ib_delete).performClick();
        Host.settle();
        // The pause and resume cycle, followed by a settle, gives the page the chance to reload
        // after the delete. With three products left, all of them sit in the hot grid, and the
        // plain grid has no adapter or no items.
        shown.pause().resume();
        Host.settle();

        assertEquals(3, list(page, R.id.rv_product_hot).getAdapter().getItemCount());
        RecyclerView grid = list(page, R.id.rv_product);
        assertTrue(grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0);
    }

    @Test
    public void contactsAreAddedEditedAndDeleted() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_exhibitor_details);
        ReleaseContactActivity contacts = follow(ReleaseContactActivity.class);
        RecyclerView rv = list(contacts, R.id.rv);
        // Two seeded contacts, ids 4 and 6 according to the checks below.
        assertEquals(2, rv.getAdapter().getItemCount());

        click(contacts, R.id.tv_add_contact);
        AddContactActivity add = follow(AddContactActivity.class);
        type(add, R.id.et_contact, "王芳");
        type(add, R.id.et_post, "客服");
        // A name and post without a phone are refused with a toast. With the phone filled in, the
        // form closes, the list grows to three and the new card is stored under exhibitor 2.
        click(add, R.id.tv_confirm);
        assertEquals("手机号不能为空", toast());
        type(add, R.id.et_tel, "13911112222");
        click(add, R.id.tv_confirm);
        assertTrue(add.isFinishing());
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(2, Seed.row("exhibitorCards", "contacts", "王芳").get("exhibitorId").getAsInt());

        // Row 1 is contact 6. Changing only the post and confirming updates that server row.
        tapRow(rv, 1);
        AddContactActivity edit = follow(AddContactActivity.class);
        type(edit, R.id.et_post, "销售总监");
        click(edit, R.id.tv_confirm);
        assertEquals("销售总监", Seed.row("exhibitorCards", "id", 6).get("post").getAsString());

        // Row 0 is contact 4. confirm answers the delete dialog, after which both the server row
        // and one list row are gone.
        row(rv, 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        assertNull(Seed.row("exhibitorCards", "id", 4));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void twoContactsDeletedBeforeEitherAnswerBothLeaveTheList() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_exhibitor_details);
        ReleaseContactActivity contacts = follow(ReleaseContactActivity.class);
        RecyclerView rv = list(contacts, R.id.rv);
        // Each delete dialog is confirmed through its positive button before any settle. The
        // second click therefore hits contact 6 at row 1 while contact 4 is still listed, and both
        // must leave the list.
        row(rv, 0).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        row(rv, 1).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Host.settle();

        assertNull(Seed.row("exhibitorCards", "id", 4));
        assertNull(Seed.row("exhibitorCards", "id", 6));
        assertTrue(data(rv).isEmpty());
    }

    @Test
    public void viewersAreListedAndSentAnUpdateNotice() throws Exception {
        MyPublishActivity page = myPage();
        click(page, R.id.tv_card);
        // The card link opens the list of people who viewed the page. There are three viewers, and
        // the first one viewed it twice.
        SharePeoplesActivity viewers = follow(SharePeoplesActivity.class);
        RecyclerView rv = list(viewers, R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("13600000000", text(row(rv, 0), R.id.tv_phone));
        assertEquals("2次浏览", text(row(rv, 0), R.id.tv_times));

        click(viewers, R.id.title_right);
        // Reads the private field popupWindow by reflection, so renaming that field breaks this
        // test.
        PopupWindow popup = ReflectionHelpers.getField(viewers, "popupWindow");
        assertTrue(popup.isShowing());
        // btn_go sends the update notice. Afterwards three notices must exist for exhibitor 2 at
        // exhibition 3, matching the three viewers, and no screen may be started.
        popup.getContentView().findViewById(R.id.btn_go).performClick();
        Host.settle();
        assertEquals("发送成功", toast());
        int notices = 0;
        for (JsonObject n : Seed.rows("exhibitorNotices")) {
            notices += n.get("exhibitorId").getAsInt() == 2 && n.get("exhibitionId").getAsInt() == 3 ? 1 : 0;
        }
        assertEquals(3, notices);
        assertNull(started());
    }
}
