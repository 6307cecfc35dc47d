/*
 * Exercises a merchant user's own upload consoles: its dynamics, products and cards, the user's
 * uploaded spells, and a provider profile, plus the refusal shown to a user without a certified
 * company. setUp resets the seeded server and the EventBus default instance but logs no one in.
 * Each test either calls console(), which logs in and opens the merchant console from its card in
 * MyPubActivity, or logs in itself. Edits are checked on screen through types or row text, and on
 * the server through stored. The tests edit in one pattern: the title button starts editing,
 * changes are made, and a second press saves.
 */
package net.telvilin.zhanwang.activities.upload;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fragment;
import static net.telvilin.zhanwang.Ui.list;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.pick;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.tapRow;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.frags.upload.CompanyUploadFragment;
import net.telvilin.zhanwang.frags.upload.DynamicUploadFragment;
import net.telvilin.zhanwang.frags.upload.MerchantCardFragment;
import net.telvilin.zhanwang.frags.upload.MerchantProductShowFragment;
import net.telvilin.zhanwang.frags.upload.MerchantUploadFragment;
import net.telvilin.zhanwang.frags.upload.UploadSpellFragment;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * My merchant's console, my uploaded spells and my provider profile. User 2 runs
 * merchant 1: its dynamics are its exhibitors 2, 21 and 22, its products 201-203, its cards 1 and
 * 2, its spells 12, 9, 8, 5, 1 and 3 (newest first). User 4 runs provider 1 of merchant 6.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantConsoleJobsTest {

    /**
     * No one is logged in here; console() and the tests log in themselves, the provider tests as a
     * different user than the rest.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
        // a fresh bus, as in a fresh app: screens of earlier tests stay registered on the old one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** The types of a grid's image items (1 on the server, 256 picked, 16 the add tile). */
    private static List<Integer> types(RecyclerView grid) {
        List<Integer> types = new ArrayList<>();
        // Fails with a ClassCastException for an adapter of any other class.
        for (Object o : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            types.add(ReflectionHelpers.getField(o, "type"));
        }
        return types;
    }

    private static JsonObject stored(String table, String field, int id) throws Exception {
        // Returns the seeded row for that table, key field and id, or null when none matches,
        // which the deletion checks rely on.
        return Seed.row(table, field, id);
    }

    /** My merchant's console, opened from its card among my uploads. */
    private static MerchantUploadActivity console() throws Exception {
        // Logs in on every call, so a second call later in a test starts the same way as the
        // first.
        logIn("13900000000");
        MyPubActivity mine = open(MyPubActivity.class);
        View card = fragment(mine, MerchantUploadFragment.class).getView();
        // The merchant card shows the company name and opens the console when its cv view is
        // clicked; data_id 1 is merchant 1.
        assertEquals("上海华彩展览器材有限公司", text(card, R.id.tv_1));
        card.findViewById(R.id.cv).performClick();
        Host.settle();
        MerchantUploadActivity console = follow(MerchantUploadActivity.class);
        assertEquals(1, console.getIntent().getIntExtra("data_id", 0));
        return console;
    }

    @Test
    public void aDynamicsTextAndImagesAreChanged() throws Exception {
        // Dynamics are listed as exhibitors 2, 21 and 22, so row 0 is booth 1A02.
        RecyclerView dynamics = list(fragment(console(), DynamicUploadFragment.class));
        assertEquals(3, dynamics.getAdapter().getItemCount());
        assertEquals("2025深圳国际电子展", text(row(dynamics, 0), R.id.tv_1));
        assertEquals("1A02", text(row(dynamics, 0), R.id.tv_3));

        tapRow(dynamics, 0);
        DynamicUploadDetailsActivity dynamic = follow(DynamicUploadDetailsActivity.class);
        // The detail screen gets both the exhibitor id 2 and the merchant id 1.
        assertEquals(2, dynamic.getIntent().getIntExtra("data_id", 0));
        assertEquals(1, dynamic.getIntent().getIntExtra("merchantId", 0));
        assertEquals("2025深圳国际电子展", text(dynamic, R.id.tv_name));
        RecyclerView grid = dynamic.findViewById(R.id.rv);
        assertEquals(List.of(1), types(grid));

        click(dynamic, R.id.title_right);
        // With editing on, row 1 is the add tile after the single stored image, and pick with no
        // files adds one picked image.
        row(grid, 1).findViewById(R.id.iv_pic).performClick();
        pick(dynamic);
        type(dynamic, R.id.et_content, "特装展台，新品首发。");
        click(dynamic, R.id.title_right);
        assertEquals(List.of(1, 1), types(grid));
        JsonObject entry = stored("exhibitors", "exhibitorId", 2);
        assertEquals("特装展台，新品首发。", entry.get("describe").getAsString());
        // The picked image is stored after the seeded one, at index 1, under a key ending in
        // -picked.png.
        assertTrue(entry.getAsJsonArray("images").get(1).getAsString().matches("zwmds/exhibitor/\\d+-picked\\.png"));

        click(dynamic, R.id.title_right);
        // A second editing round deletes row 0, the seeded image, leaving the picked one first.
        // entry is checked below without a new stored call.
        row(grid, 0).findViewById(R.id.ib_delete).performClick();
        Host.settle();
        assertEquals(List.of(1, 16), types(grid));
        assertEquals(1, entry.getAsJsonArray("images").size());
        assertTrue(entry.getAsJsonArray("images").get(0).getAsString().endsWith("-picked.png"));
    }

    @Test
    public void aDeletedDynamicLeavesTheConsoleAndTheCompanyPageButNotTheCatalogue() throws Exception {
        MerchantUploadActivity console = console();
        RecyclerView dynamics = list(fragment(console, DynamicUploadFragment.class));
        click(console, R.id.title_right);
        // This delete button asks for confirmation before it deletes.
        row(dynamics, 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        assertEquals(2, dynamics.getAdapter().getItemCount());
        // The furniture fair entry moves up to row 0 once the first dynamic is gone.
        assertEquals("2025中国国际家具博览会", text(row(dynamics, 0), R.id.tv_1));

        // a console opened afresh lists the two left; the booth stays an exhibitor of its exhibition
        assertEquals(2, list(fragment(console(), DynamicUploadFragment.class)).getAdapter().getItemCount());
        // Exhibitor 2 still points at exhibition 3, so deleting the dynamic leaves the booth in
        // its exhibition.
        assertEquals(3, stored("exhibitors", "exhibitorId", 2).get("exhibitionId").getAsInt());
    }

    @Test
    public void productImagesAreChangedAndProductsDeleted() throws Exception {
        MerchantUploadActivity console = console();
        click(console, R.id.rb_2);
        RecyclerView products = list(fragment(console, MerchantProductShowFragment.class));
        // The products page lists 201-203, with 201 first.
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals("X型展架", text(row(products, 0), R.id.tv_1));

        tapRow(products, 0);
        MerchantProductsShowActivity product = follow(MerchantProductsShowActivity.class);
        RecyclerView grid = product.findViewById(R.id.rv);
        assertEquals("X型展架", text(product, R.id.tv_name));
        assertEquals(List.of(1, 1), types(grid));
        click(product, R.id.title_right);
        // Deleting the first of two stored images leaves one, and the product's url becomes the
        // remaining 201-2.png key.
        row(grid, 0).findViewById(R.id.ib_delete).performClick();
        Host.settle();
        JsonArray images = stored("merchantProducts", "productId", 201).getAsJsonArray("productImages");
        assertEquals(1, images.size());
        assertEquals("zwmds/mproduct/201-2.png", stored("merchantProducts", "productId", 201).get("url").getAsString());

        // The add tile is then at row 1. One pick and a rename, once saved, give two images in the
        // images array read above, with no new stored call.
        row(grid, 1).findViewById(R.id.iv_pic).performClick();
        pick(product);
        type(product, R.id.tv_name, "X型展架二代");
        click(product, R.id.title_right);
        assertEquals(List.of(1, 1), types(grid));
        assertEquals(2, images.size());
        assertEquals("X型展架二代", stored("merchantProducts", "productId", 201).get("name").getAsString());
        // the console lists the product anew
        assertEquals("X型展架二代", text(row(products, 0), R.id.tv_1));

        click(console, R.id.title_right);
        // Back on the console, editing mode enables the row delete buttons; row 2 is product 203,
        // which is gone from the server after confirming.
        row(products, 2).findViewById(R.id.btn_delete).performClick();
        confirm();
        assertNull(stored("merchantProducts", "productId", 203));
        assertEquals(2, products.getAdapter().getItemCount());
    }

    @Test
    public void twoProductImagesDeletedInQuickSuccessionBothLeaveTheGrid() throws Exception {
        MerchantUploadActivity console = console();
        click(console, R.id.rb_2);
        tapRow(list(fragment(console, MerchantProductShowFragment.class)), 0);
        MerchantProductsShowActivity product = follow(MerchantProductsShowActivity.class);
        RecyclerView grid = product.findViewById(R.id.rv);
        click(product, R.id.title_right);
        // Both delete buttons are pressed before Host.settle, so row 1 still holds the second
        // image when it is pressed; both deletions must land, leaving only the add tile.
        row(grid, 0).findViewById(R.id.ib_delete).performClick();
        row(grid, 1).findViewById(R.id.ib_delete).performClick();
        Host.settle();
        assertEquals(0, stored("merchantProducts", "productId", 201).getAsJsonArray("productImages").size());
        assertEquals(List.of(16), types(grid));
    }

    @Test
    public void cardsAreEditedAndDeleted() throws Exception {
        MerchantUploadActivity console = console();
        click(console, R.id.rb_3);
        RecyclerView cards = list(fragment(console, MerchantCardFragment.class));
        // Cards 1 and 2 are listed, card 1 first, with its phone number labelled.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("电话:021-55501001", text(row(cards, 0), R.id.tv_telephone));

        tapRow(cards, 0);
        MerchantCardActivity card = follow(MerchantCardActivity.class);
        assertEquals("李娜", text(card, R.id.et_name));
        // The card screen uses its title button to start editing and again to save.
        click(card, R.id.title_right);
        type(card, R.id.et_job, "董事长");
        click(card, R.id.title_right);
        assertEquals("修改成功", toast());
        assertEquals("董事长", stored("merchantCards", "id", 1).get("post").getAsString());
        // The console row shows the new post after the save, without the console being reopened.
        assertEquals("职务:董事长", text(row(cards, 0), R.id.tv_post));

        click(console, R.id.title_right);
        // Card 2 is deleted from the console with no confirm step, unlike products and dynamics.
        row(cards, 1).findViewById(R.id.btn_delete).performClick();
        Host.settle();
        assertNull(stored("merchantCards", "id", 2));
        assertEquals(1, cards.getAdapter().getItemCount());
    }

    @Test
    public void mySpellsAreEditedAndDeleted() throws Exception {
        logIn("13900000000");
        RecyclerView spells = list(fragment(open(MyPubActivity.class), UploadSpellFragment.class));
        // Spells are listed newest first as 12, 9, 8, 5, 1, 3, so row 1 is spell 9.
        assertEquals(6, spells.getAdapter().getItemCount());
        assertEquals("上传类型:看馆拼单", text(row(spells, 1), R.id.tv_3));

        // spell 3 is an aluminium profile booth, one of the booth building spells
        tapRow(spells, 5);
        UploadSpellDetailActivity spell = follow(UploadSpellDetailActivity.class);
        // The detail screen shows the type label and the stored area, 72.
        assertEquals("展台制作拼单", text(spell, R.id.tv_type));
        assertEquals("72", text(spell, R.id.et_area));
        // Only the contact and the area are changed in this edit.
        click(spell, R.id.title_right);
        type(spell, R.id.et_contact, "周杰");
        type(spell, R.id.et_area, "80");
        click(spell, R.id.title_right);
        JsonObject saved = stored("spells", "id", 3);
        assertEquals("周杰", saved.get("contacts").getAsString());
        assertEquals("80", saved.get("size").getAsString());
        // The type, 3, and the title are not touched by the edit and are stored unchanged.
        assertEquals(3, saved.get("type").getAsInt());
        assertEquals("车展型材铝料拼单", saved.get("title").getAsString());
        // The list row shows the new area with its label and unit, so the list refreshed.
        assertEquals("展台面积:80m²", text(row(spells, 5), R.id.tv_6));

        // A long click on row 0, confirmed, deletes spell 12, the newest.
        row(spells, 0).performLongClick();
        confirm();
        assertNull(stored("spells", "id", 12));
        assertEquals(5, spells.getAdapter().getItemCount());
    }

    @Test
    public void aSpellShowsAndKeepsItsStartTime() throws Exception {
        logIn("13900000000");
        tapRow(list(fragment(open(MyPubActivity.class), UploadSpellFragment.class)), 5);
        UploadSpellDetailActivity spell = follow(UploadSpellDetailActivity.class);
        assertEquals("2027-04-20 09:00:00", text(spell, R.id.et_start_time));
        // Entering and leaving editing without changes still saves, and the start time keeps its
        // full form, 2027-04-20 09:00:00.
        click(spell, R.id.title_right);
        click(spell, R.id.title_right);
        assertEquals("2027-04-20 09:00:00", stored("spells", "id", 3).get("startTime").getAsString());
    }

    @Test
    public void aDeleteThatMeetsNoNetworkKeepsTheSpellAndSaysSo() throws Exception {
        logIn("13900000000");
        RecyclerView spells = list(fragment(open(MyPubActivity.class), UploadSpellFragment.class));
        // The AutoCloseable from offline() is closed as the block ends, even if a step inside
        // fails, so the offline state covers only the long click and the confirm.
        try (AutoCloseable off = offline()) {
            row(spells, 0).performLongClick();
            confirm();
        }
        // The failed delete shows a toast and keeps all six rows.
        assertEquals("删除失败", toast());
        assertEquals(6, spells.getAdapter().getItemCount());
    }

    @Test
    public void myProviderProfileIsEdited() throws Exception {
        // This user's provider profile is shown as a card in MyServicePubActivity, with its
        // company and service type.
        logIn("13600000000");
        MyServicePubActivity pub = open(MyServicePubActivity.class);
        View card = fragment(pub, CompanyUploadFragment.class).getView();
        assertEquals("广州匠心展览设计有限公司", text(card, R.id.tv_1));
        assertEquals("上传类型 : 展台搭建设计", text(card, R.id.tv_3));

        card.findViewById(R.id.cv).performClick();
        Host.settle();
        ServiceProviderUpdateActivity provider = follow(ServiceProviderUpdateActivity.class);
        RecyclerView grid = provider.findViewById(R.id.rv);
        assertEquals("让每个展位都出彩", text(provider, R.id.et_biaoyu));
        // The profile starts with three stored images.
        assertEquals(List.of(1, 1, 1), types(grid));

        click(provider, R.id.title_right);
        // Deleting row 2 leaves the add tile in that slot, which the next click picks into.
        row(grid, 2).findViewById(R.id.ib_delete).performClick();
        Host.settle();
        row(grid, 2).findViewById(R.id.iv_pic).performClick();
        pick(provider);
        type(provider, R.id.et_main_business, "展台设计,特装搭建");
        click(provider, R.id.title_right);
        // After the save the grid again shows three stored images, the server row holds three, and
        // the card's business line shows the new text.
        assertEquals(List.of(1, 1, 1), types(grid));
        JsonObject saved = stored("providers", "serviceId", 1);
        assertEquals("展台设计,特装搭建", saved.get("business").getAsString());
        assertEquals(3, saved.getAsJsonArray("images").size());
        assertEquals("主营业务 : 展台设计,特装搭建", text(card, R.id.tv_5));
    }

    @Test
    public void aProviderProfileStoredWithoutATypeOpens() throws Exception {
        // The stored type is set to "0" before login, and the update screen must still load the
        // slogan and the three images.
        Seed.row("providers", "serviceId", 1).addProperty("type", "0");
        logIn("13600000000");
        MyServicePubActivity pub = open(MyServicePubActivity.class);
        fragment(pub, CompanyUploadFragment.class).getView().findViewById(R.id.cv).performClick();
        Host.settle();
        ServiceProviderUpdateActivity provider = follow(ServiceProviderUpdateActivity.class);
        assertEquals("让每个展位都出彩", text(provider, R.id.et_biaoyu));
        assertEquals(List.of(1, 1, 1), types(provider.findViewById(R.id.rv)));
    }

    @Test
    public void theConsoleOfAUserWithoutACertifiedCompanyIsRefused() throws Exception {
        // A user without a certified company gets the refusal toast as soon as MyPubActivity
        // opens.
        logIn("13800000000");
        open(MyPubActivity.class);
        assertEquals("请先完成企业认证", toast());
    }
}
