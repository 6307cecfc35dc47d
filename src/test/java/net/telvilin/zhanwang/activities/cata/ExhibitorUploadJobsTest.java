/*
 * Robolectric tests that drive the exhibitor upload screens as a logged-in user and then check
 * both what the screens show and the rows stored in Seed. The first three tests go through the
 * exhibition directory's popup, with `upload` opening it, `follow` picking up the started
 * ExhibitorUploadActivity and `booth` typing a booth number and waiting for the lookup. From there
 * the tests walk through the details, info, product and contact-card steps. The last two tests
 * open ExhibitorInformationUploadActivity directly for exhibitor 2. Every test depends on `setUp`
 * having restored the seed data and replaced the EventBus default instance.
 */
package net.telvilin.zhanwang.activities.cata;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fragment;
import static net.telvilin.zhanwang.Ui.list;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.pick;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.activities.upload.ExhibitorConsoleJobsTest.images;
import static net.telvilin.zhanwang.activities.upload.ExhibitorConsoleJobsTest.types;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.person.ExhibitorInformationUploadActivity;
import net.telvilin.zhanwang.activities.upload.PubChangeActivity;
import net.telvilin.zhanwang.frags.exhibitor.CompanyUploadFragment;
import net.telvilin.zhanwang.frags.exhibitor.ExhibitorDetailsUploadFragment;
import net.telvilin.zhanwang.frags.exhibitor.ExhibitorUploadFragment;
import net.telvilin.zhanwang.frags.exhibitor.InfoUploadFragment;
import net.telvilin.zhanwang.frags.exhibitor.ProductUploadFragment;
import net.telvilin.zhanwang.frags.upload.ProductShowFragment;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Uploading an exhibitor's information by booth number (from the older directory of
 * exhibition 3) and the three-step upload, as user 2 of merchant 1, whose booth there is
 * 1A02 (exhibitor 2); 1B01 is another company's booth.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorUploadJobsTest {

    /**
     * Application context used to build every Intent and to reach Robolectric's shadow of the
     * latest popup window.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server comes up before the seed is reset, so each test starts from the same rows
        // that its counts assume, such as exhibitor 2's two cards.
        Host.server();
        Seed.reset();
        // a fresh bus, as in a fresh app: screens of earlier tests stay registered on the old one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** The directory's 上传 entry in its popup. */
    private IndustryListActivity upload(String phone) throws Exception {
        // Login comes first because the upload entry checks the current user; 13800000000 is
        // refused, while 13900000000 gets through.
        logIn(phone);
        IndustryListActivity directory = open(IndustryListActivity.class, new Intent(app, IndustryListActivity.class)
                .putExtra("data_id", 3).putExtra("data_title", "2025深圳国际电子展"));
        click(directory, R.id.ll_add);
        // The `ll_add` click is what shows the popup, so the upload entry can only be found in
        // Robolectric's latest popup window after that click.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_upload).performClick();
        // Settling lets the certification check finish and either start the next activity or show
        // a toast before callers call `follow` or `toast`.
        Host.settle();
        return directory;
    }

    /** Types the booth number and waits for the lookup that follows the last keystroke. */
    private static void booth(ExhibitorUploadActivity upload, String number) throws Exception {
        ((TextView) fragment(upload, CompanyUploadFragment.class).getView().findViewById(R.id.et_exhibitor_num)).setText(number);
        // The sleep must outlast the screen's wait after the last keystroke; if it ends too early,
        // the industry-name field stays empty and the company-name assertions fail.
        Thread.sleep(700);
        Host.settle();
    }

    /**
     * Returns the root view of the step fragment that the activity currently hosts, found by its
     * class.
     */
    private static View view(ExhibitorUploadActivity upload, Class<? extends Fragment> step) {
        return fragment(upload, step).getView();
    }

    /**
     * Clicks a view inside the given root and settles, so the next step's fragment is in place
     * before the test looks it up.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        Host.settle();
    }

    /**
     * Scans every exhibitorCards row in seed order and keeps the contacts of that exhibitor; the
     * result is empty if the exhibitor has none. Because order is kept, the `List.of` comparisons
     * also check that new cards come last.
     */
    private static List<String> cardNames(int exhibitorId) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonObject c : Seed.rows("exhibitorCards")) {
            if (c.get("exhibitorId").getAsInt() == exhibitorId) {
                names.add(c.get("contacts").getAsString());
            }
        }
        return names;
    }

    @Test
    public void myBoothsImagesProductsAndCardsAreUploaded() throws Exception {
        upload("13900000000");
        // The booth 1A02 lookup fills in the company name of exhibitor 2, the user's own booth,
        // which lets "下一步" move on to the details step.
        ExhibitorUploadActivity upload = follow(ExhibitorUploadActivity.class);
        assertEquals("下一步", text(upload.getWindow().getDecorView(), R.id.title_right));
        booth(upload, "1A02");
        assertEquals("上海华彩展览器材有限公司", text(view(upload, CompanyUploadFragment.class), R.id.et_industry_name));
        click(upload, R.id.title_right);

        tap(view(upload, ExhibitorDetailsUploadFragment.class), R.id.tv_info);
        RecyclerView grid = list(fragment(upload, InfoUploadFragment.class));
        // The info grid has two items, of view types 1 and 16; tapping the picture of row 1, the
        // type-16 item, opens the picker, and `pick` answers it with one image.
        assertEquals(List.of(1, 16), types(grid));
        row(grid, 1).findViewById(R.id.iv_pic).performClick();
        pick(upload, 1);
        ((Spinner) view(upload, InfoUploadFragment.class).findViewById(R.id.sp_nature)).setSelection(1);
        click(upload, R.id.title_right);
        assertEquals("上传成功", toast());
        // The exhibitor's image count of 2 includes the image just picked.
        assertEquals(2, images("exhibitors", "exhibitorId", 2).size());
        assertEquals("2", Seed.row("exhibitors", "exhibitorId", 2).get("nature").getAsString());

        tap(view(upload, ExhibitorDetailsUploadFragment.class), R.id.tv_product);
        View product = view(upload, ProductUploadFragment.class);
        ((Spinner) product.findViewById(R.id.sp_product)).setSelection(4);
        Host.settle();
        grid = list(fragment(upload, ProductUploadFragment.class));
        assertEquals(List.of(16), types(grid));
        ((TextView) product.findViewById(R.id.et_product_name)).setText("桁架展台");
        ((TextView) product.findViewById(R.id.et_content)).setText("铝合金桁架，可拼接");
        row(grid, 0).findViewById(R.id.iv_pic).performClick();
        pick(upload, 1);
        click(upload, R.id.title_right);
        // The new product is found by name and must belong to exhibitor 2 and carry the one picked
        // image.
        JsonObject added = Seed.row("exhibitorProducts", "name", "桁架展台");
        assertEquals(2, added.get("exhibitorId").getAsInt());
        assertEquals(1, added.getAsJsonArray("images").size());
        // Going back returns to the details step, so `tv_contact` can be tapped there next.
        upload.onBackPressed();
        Host.settle();

        tap(view(upload, ExhibitorDetailsUploadFragment.class), R.id.tv_contact);
        View cards = view(upload, ExhibitorUploadFragment.class);
        ViewGroup root = cards.findViewById(R.id.ll_root);
        // The two existing cards are the first children of `ll_root`; `ib_add` appends a blank
        // card at index 2, which is filled in below.
        assertEquals(2, root.getChildCount());
        tap(cards, R.id.ib_add);
        ((TextView) root.getChildAt(2).findViewById(R.id.et_contacts)).setText("王芳");
        ((TextView) root.getChildAt(2).findViewById(R.id.et_phone)).setText("13911112222");
        click(upload, R.id.title_right);
        assertEquals("上传成功", toast());
        assertEquals(List.of("李娜", "孙磊", "王芳"), cardNames(2));

        // The console for exhibitor 2 lists 5 products, a count that includes the one added above.
        PubChangeActivity console = open(PubChangeActivity.class, new Intent(app, PubChangeActivity.class).putExtra("data_id", 2));
        assertEquals(5, list(fragment(console, ProductShowFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void anUncertifiedUserIsRefusedTheUpload() throws Exception {
        // The uncertified user gets the toast, and no activity is started at all.
        upload("13800000000");
        assertEquals("请先完成企业认证", toast());
        assertNull(started());
    }

    @Test
    public void theBoothLookupFindsOnlyTheBoothAndAnotherCompanysBoothIsNotMine() throws Exception {
        upload("13900000000");
        ExhibitorUploadActivity upload = follow(ExhibitorUploadActivity.class);
        // The partial number "1A0" matches no booth, so the name stays empty and moving to the
        // next step is refused.
        booth(upload, "1A0");
        assertEquals("", text(view(upload, CompanyUploadFragment.class), R.id.et_industry_name));
        click(upload, R.id.title_right);
        assertEquals("展商信息不能为空", toast());

        // Another company's booth is still looked up and its steps open; only the save is refused,
        // and exhibitor 3 keeps its single image.
        booth(upload, "1B01");
        assertEquals("东莞精工电子元件有限公司", text(view(upload, CompanyUploadFragment.class), R.id.et_industry_name));
        click(upload, R.id.title_right);
        tap(view(upload, ExhibitorDetailsUploadFragment.class), R.id.tv_info);
        RecyclerView grid = list(fragment(upload, InfoUploadFragment.class));
        row(grid, 1).findViewById(R.id.iv_pic).performClick();
        pick(upload, 1);
        click(upload, R.id.title_right);
        assertEquals("无权修改该展商信息", toast());
        assertEquals(1, images("exhibitors", "exhibitorId", 3).size());
    }

    @Test
    public void theThreeStepUploadSavesTheProductAndTheCards() throws Exception {
        logIn("13900000000");
        ExhibitorInformationUploadActivity upload = open(ExhibitorInformationUploadActivity.class,
                new Intent(app, ExhibitorInformationUploadActivity.class).putExtra("data_id", 2));
        View screen = upload.getWindow().getDecorView();
        assertEquals("下一步", text(screen, R.id.title_right));

        // The first "下一步" opens the product step, already filled with the exhibitor's existing
        // product.
        click(upload, R.id.title_right);
        View product = fragment(upload, ProductUploadFragment.class).getView();
        assertEquals("铝合金快装展架", text(product, R.id.et_product_name));
        ((TextView) product.findViewById(R.id.et_product_name)).setText("铝合金快装展架二代");
        // Saving the edit rewrites product 106 in place rather than adding a row, and it moves to
        // the card step, whose title button reads "上传".
        click(upload, R.id.title_right);
        assertEquals("铝合金快装展架二代", Seed.row("exhibitorProducts", "productId", 106).get("name").getAsString());

        assertEquals("上传", text(screen, R.id.title_right));
        View cards = fragment(upload, ExhibitorUploadFragment.class).getView();
        ViewGroup root = cards.findViewById(R.id.ll_root);
        assertEquals(2, root.getChildCount());
        cards.findViewById(R.id.ib_add).performClick();
        ((TextView) root.getChildAt(2).findViewById(R.id.et_contacts)).setText("王芳");
        click(upload, R.id.title_right);
        assertEquals("上传成功", toast());
        assertEquals(List.of("李娜", "孙磊", "王芳"), cardNames(2));
    }

    @Test
    public void backOnTheProductStepLeavesTheUpload() throws Exception {
        logIn("13900000000");
        ExhibitorInformationUploadActivity upload = open(ExhibitorInformationUploadActivity.class,
                new Intent(app, ExhibitorInformationUploadActivity.class).putExtra("data_id", 2));
        click(upload, R.id.title_right);
        // Going back from the product step finishes the whole activity instead of returning to an
        // earlier step.
        upload.onBackPressed();
        assertTrue(upload.isFinishing());
    }
}
