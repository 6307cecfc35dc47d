/*
 * Exercises the exhibitor entries a certified user has uploaded and the console that edits one of
 * them: booth images, products and cards. Each test resets the seeded server, clears the EventBus
 * default instance and logs in. console() then reaches exhibitor 2's console by tapping the second
 * row of the entries list. Grid states are read through types, which pulls each adapter item's
 * type field by reflection, and the server's copy is read through images, so each edit is checked
 * both on screen and in the stored row.
 */
package net.telvilin.zhanwang.activities.upload;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fragment;
import static net.telvilin.zhanwang.Ui.list;
import static net.telvilin.zhanwang.Ui.logIn;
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
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.frags.upload.CataIndustryUploadFragment;
import net.telvilin.zhanwang.frags.upload.ExhibitorCardFragment;
import net.telvilin.zhanwang.frags.upload.ImagesUploadFragment;
import net.telvilin.zhanwang.frags.upload.ProductShowFragment;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * My uploaded exhibitor entries and their console, as user 2 of merchant 1: its entries
 * are exhibitors 22, 2 and 21, latest first; exhibitor 2 (booth 1A02) has one image, products
 * 106, 107, 109, 110 and cards 4 and 6.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorConsoleJobsTest {

    @Before
    public void setUp() throws Exception {
        // Host.server and Seed.reset give each test the seeded rows; clearing the static field
        // makes the next EventBus.getDefault build a new bus.
        Host.server();
        Seed.reset();
        // a fresh bus, as in a fresh app: screens of earlier tests stay registered on the old one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        logIn("13900000000");
    }

    public static List<?> data(RecyclerView list) {
        // Works only for lists backed by a BaseQuickAdapter; any other adapter fails the cast with
        // a ClassCastException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The types of a grid's image items (1 on the server, 256 picked, 16 the add tile). */
    public static List<Integer> types(RecyclerView grid) {
        List<Integer> types = new ArrayList<>();
        for (Object o : data(grid)) {
            // Reads the private type field by reflection, so an item class without a field of that
            // name fails here rather than giving a wrong list.
            types.add(ReflectionHelpers.getField(o, "type"));
        }
        return types;
    }

    public static JsonArray images(String table, String field, int id) throws Exception {
        // Fails with a NullPointerException when Seed.row finds no matching row, since the null is
        // dereferenced directly.
        return Seed.row(table, field, id).getAsJsonArray("images");
    }

    /** Exhibitor 2's console, opened from my entries. */
    private PubChangeActivity console() throws Exception {
        MyPubActivity mine = open(MyPubActivity.class);
        // Entries are listed latest first as 22, 2, 21, so row 1 is exhibitor 2.
        tapRow(list(fragment(mine, CataIndustryUploadFragment.class)), 1);
        return follow(PubChangeActivity.class);
    }

    @Test
    public void myEntriesAreListedAndOpenTheirConsole() throws Exception {
        MyPubActivity mine = open(MyPubActivity.class);
        RecyclerView entries = list(fragment(mine, CataIndustryUploadFragment.class));
        assertEquals(3, entries.getAdapter().getItemCount());
        assertEquals("2026北京国际汽车展览会", text(row(entries, 0), R.id.tv_title));
        assertEquals("2025深圳国际电子展", text(row(entries, 1), R.id.tv_title));
        assertEquals("1A02", text(row(entries, 1), R.id.tv_date));
        assertEquals("展台属性：标摊", text(row(entries, 1), R.id.tv_pavilion));

        tapRow(entries, 1);
        PubChangeActivity console = follow(PubChangeActivity.class);
        // The console receives the exhibitor id as data_id, here 2.
        assertEquals(2, console.getIntent().getIntExtra("data_id", 0));
        View images = fragment(console, ImagesUploadFragment.class).getView();
        assertEquals("展台编号 :    1A02", text(images, R.id.tv_num));
        assertEquals("公司名称 :    上海华彩展览器材有限公司", text(images, R.id.tv_company_name));
    }

    @Test
    public void boothImagesAreAddedAndDeletedWithTheNature() throws Exception {
        PubChangeActivity console = console();
        ImagesUploadFragment page = fragment(console, ImagesUploadFragment.class);
        RecyclerView grid = list(page);
        // Exhibitor 2 starts with one stored image, type 1.
        assertEquals(List.of(1), types(grid));

        // The title button turns on editing, which appends the add tile, type 16, after the
        // images.
        click(console, R.id.title_right);
        assertEquals(List.of(1, 16), types(grid));
        row(grid, 1).findViewById(R.id.iv_pic).performClick();
        // Picking two images puts both, type 256, before the add tile, giving [1, 256, 256, 16].
        pick(console, 2);
        assertEquals(List.of(1, 256, 256, 16), types(grid));
        // Deleting a stored image reaches the server at once, before any save: the row's images
        // are empty right after the settle, while the picked ones stay on screen.
        row(grid, 0).findViewById(R.id.ib_delete).performClick();
        Host.settle();
        assertEquals(0, images("exhibitors", "exhibitorId", 2).size());
        assertEquals(List.of(256, 256, 16), types(grid));

        ((Spinner) page.getView().findViewById(R.id.sp_industry)).setSelection(1);
        // The industry spinner was set to position 1 just before this save, which stores nature
        // "2", as checked at the end.
        click(console, R.id.title_right);
        // Saving uploads the picked images and shows them as stored, type 1, and the add tile is
        // gone as editing ends.
        assertEquals(List.of(1, 1), types(grid));
        JsonArray stored = images("exhibitors", "exhibitorId", 2);
        assertEquals(2, stored.size());
        for (JsonElement key : stored) {
            // Each key holds the exhibitor folder, a number and the picked file name, picked0 or
            // picked1 for the two picks.
            assertTrue(key.getAsString().matches("zwmds/exhibitor/\\d+-picked[01]\\.png"));
        }
        assertEquals("2", Seed.row("exhibitors", "exhibitorId", 2).get("nature").getAsString());
    }

    @Test
    public void twoPickedImagesWithTheSameNameAreBothStored() throws Exception {
        PubChangeActivity console = console();
        RecyclerView grid = list(fragment(console, ImagesUploadFragment.class));
        click(console, R.id.title_right);
        row(grid, 1).findViewById(R.id.iv_pic).performClick();
        File[] files = new File[2];
        String[] folders = {"camera", "download"};
        // Two files with the same name, photo.png, are written under different cache folders; the
        // last byte is the folder name's length, 6 or 8, so their contents differ as well.
        for (int i = 0; i < folders.length; i++) {
            files[i] = new File(new File(console.getCacheDir(), folders[i]), "photo.png");
            files[i].getParentFile().mkdirs();
            Files.write(files[i].toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) folders[i].length()});
        }
        pick(console, files);
        // Both picks appear, so same-named files are not merged on screen.
        assertEquals(List.of(1, 256, 256, 16), types(grid));

        click(console, R.id.title_right);
        assertEquals(List.of(1, 1, 1), types(grid));
        // After the save the row holds three images, the seeded one plus both picks, so neither
        // upload overwrote the other.
        assertEquals(3, images("exhibitors", "exhibitorId", 2).size());
    }

    @Test
    public void productsAreDeletedAndTheirImagesChanged() throws Exception {
        PubChangeActivity console = console();
        // rb_2 switches the console to its products page, which lists exhibitor 2's four products.
        click(console, R.id.rb_2);
        RecyclerView products = list(fragment(console, ProductShowFragment.class));
        assertEquals(4, products.getAdapter().getItemCount());

        // A long click on the last row, confirmed in the dialog, deletes product 110 on the server
        // and drops the row.
        row(products, 3).performLongClick();
        confirm();
        assertNull(Seed.row("exhibitorProducts", "productId", 110));
        assertEquals(3, products.getAdapter().getItemCount());

        tapRow(products, 0);
        ProductsShowActivity product = follow(ProductsShowActivity.class);
        // The product screen is started with the exhibitor's id 2 in "id", while the edits below
        // land on product 106, the first row.
        assertEquals(2, product.getIntent().getIntExtra("id", 0));
        RecyclerView grid = product.findViewById(R.id.rv);
        assertEquals("铝合金快装展架", text(product.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(List.of(1, 1), types(grid));
        click(product, R.id.title_right);
        // Deleting the second stored image leaves [1, 16] and takes effect on the server before
        // any save.
        row(grid, 1).findViewById(R.id.ib_delete).performClick();
        Host.settle();
        assertEquals(List.of(1, 16), types(grid));
        assertEquals(1, images("exhibitorProducts", "productId", 106).size());

        // The add tile now sits at row 1; one pick and a new name, once saved, give two stored
        // images and the new name.
        row(grid, 1).findViewById(R.id.iv_pic).performClick();
        pick(product, 1);
        type(product, R.id.tv_name, "铝合金快装展架二代");
        click(product, R.id.title_right);
        assertEquals(List.of(1, 1), types(grid));
        assertEquals(2, images("exhibitorProducts", "productId", 106).size());
        assertEquals("铝合金快装展架二代", Seed.row("exhibitorProducts", "productId", 106).get("name").getAsString());
    }

    @Test
    public void cardsAreDeletedAndEdited() throws Exception {
        PubChangeActivity console = console();
        // rb_3 is the cards page, holding cards 4 and 6.
        click(console, R.id.rb_3);
        RecyclerView cards = list(fragment(console, ExhibitorCardFragment.class));
        assertEquals(2, cards.getAdapter().getItemCount());

        // Delete buttons act in editing mode, which is turned on first; deleting row 1 removes
        // card 6 from the server.
        click(console, R.id.title_right);
        row(cards, 1).findViewById(R.id.btn_delete).performClick();
        Host.settle();
        assertNull(Seed.row("exhibitorCards", "id", 6));
        assertEquals(1, cards.getAdapter().getItemCount());

        tapRow(cards, 0);
        ExhibitorCardActivity card = follow(ExhibitorCardActivity.class);
        assertEquals("李娜", text(card.getWindow().getDecorView(), R.id.et_name));
        // The card screen uses its title button twice, first to start editing and then to save.
        click(card, R.id.title_right);
        type(card, R.id.et_job, "董事长");
        click(card, R.id.title_right);
        assertEquals("修改成功", toast());
        assertEquals("董事长", Seed.row("exhibitorCards", "id", 4).get("post").getAsString());
        // The console's card row shows the new post with its label, so the list refreshed after
        // the save.
        assertEquals("职务:董事长", text(row(cards, 0), R.id.tv_post));
    }
}
