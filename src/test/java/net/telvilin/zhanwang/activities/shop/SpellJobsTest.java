/*
 * Drives the spell screens through Robolectric against the seeded server. Before each test it logs
 * in as the company user whose merchant name posted spells carry. Each test opens an activity,
 * fills or clicks views through the Ui helpers and the small local ones, then checks toasts, the
 * seeded "spells" rows and the LitePal draft table. The create screen holds one form fragment per
 * kind, which form finds by position. press settles after each click, so the toasts and rows the
 * click leads to are in place before they are read. Seed.reset gives each test the same twelve
 * spells, so a newly posted spell gets id 13.
 */
package net.telvilin.zhanwang.activities.shop;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.activities.person.CompanyListActivity;
import net.telvilin.zhanwang.common.bean.request.InsertSpellRequest;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The spell jobs: posting a spell, its local draft, the area picker, the spell gate. */
@RunWith(RobolectricTestRunner.class)
public class SpellJobsTest {

    /**
     * Each test starts from reset seed data and the certified user's login; a test that needs
     * another user logs in again itself, as the gate test does.
     */
    @Before
    public void setUp() throws Exception {
        Seed.reset();
        Ui.logIn("13900000000");
    }

    /** The form of the given kind (1-6) on the create screen. */
    private static View form(CreateSpellActivity create, int kind) {
        // Forms are found by their position in the fragment manager, so kind 1 is index 0 and kind
        // 6 is index 5. This holds only while the six form fragments come first in that list and
        // stay in kind order.
        return create.getSupportFragmentManager().getFragments().get(kind - 1).getView();
    }

    /**
     * Writes the text straight into the view, including the city field, which
     * thePickedAreaPathFillsTheFormsCity shows is otherwise filled from the area picker.
     */
    private static void fill(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static void press(View form, int id) {
        // Host.settle after the click lets the work the click set off finish, so the caller can
        // read the toast or the stored row right away.
        form.findViewById(id).performClick();
        Host.settle();
    }

    /** The fields every kind requires. */
    private static void fillShared(View form) {
        // With only these four filled, the wood form gets past the title check and stops next at
        // the arrangement time, as the validation test shows.
        fill(form, R.id.et_title, "车展木结构拼单");
        fill(form, R.id.et_exhibition_name, "2027上海国际汽车展");
        fill(form, R.id.et_hall_name, "国家会展中心");
        fill(form, R.id.tv_city, "上海");
    }

    private static int countSpells() throws Exception {
        // Counts ids upward from 1 until Seed.row finds no row, so the result is the number of
        // spells only while the ids run without a gap. With the twelve seeded spells it returns
        // 12; a deleted spell in the middle would cut the count short.
        int n = 0;
        for (int id = 1; Seed.row("spells", "id", id) != null; id++) {
            n++;
        }
        return n;
    }

    @Test
    public void aDraftSurvivesLeavingTheFormAndIsDeletedOnceTheSpellIsPosted() throws Exception {
        // Saving the kind-1 form stores a draft, and finishing the screen without posting must
        // keep it.
        CreateSpellActivity create = open(CreateSpellActivity.class);
        View wood = form(create, 1);
        fill(wood, R.id.et_title, "车展木结构拼单");
        fill(wood, R.id.et_area, "36");
        press(wood, R.id.btn_save);
        assertEquals("保存成功", toast());
        create.finish();

        // ServiceClassifyActivity opened with index 4 is the spell listing whose create button
        // reopens the form; it is kept in spells so that the last assertion can find the posted
        // spell there.
        Intent spellMode = new Intent(RuntimeEnvironment.getApplication(), ServiceClassifyActivity.class).putExtra("index", 4);
        ServiceClassifyActivity spells = open(ServiceClassifyActivity.class, spellMode);
        click(spells, R.id.ll_create);
        create = follow(CreateSpellActivity.class);
        // The reopened wood form is refilled from the draft while the kind-2 form stays empty, so
        // a draft belongs to the kind it was saved from.
        wood = form(create, 1);
        assertEquals("车展木结构拼单", text(wood, R.id.et_title));
        assertEquals("36", text(wood, R.id.et_area));
        assertEquals("", text(form(create, 2), R.id.et_title));

        fillShared(wood);
        fill(wood, R.id.tv_arrangement_start_time, "2027-4-15");
        fill(wood, R.id.tv_arrangement_end_time, "2027-4-19");
        fill(wood, R.id.et_texture, "木结构");
        fill(wood, R.id.et_hall, "5.1H");
        fill(wood, R.id.et_hall_nums, "2");
        fill(wood, R.id.tv_exhibition_start_time, "2027-4-20");
        fill(wood, R.id.tv_exhibition_end_time, "2027-4-27");
        // All fields the wood kind checks are filled here, so the create click reaches the server.
        press(wood, R.id.btn_create);

        assertEquals("发布成功", toast());
        assertTrue(create.isFinishing());
        // The posted spell gets id 13, after the twelve seeded spells.
        JsonObject posted = Seed.row("spells", "id", 13);
        assertEquals("车展木结构拼单", posted.get("title").getAsString());
        // The date typed as 2027-4-15 is stored zero-padded with midnight appended, as 2027-04-15
        // 00:00:00.
        assertEquals("2027-04-15 00:00:00", posted.get("decorateStartTime").getAsString());
        assertEquals(1, posted.get("spellStatus").getAsInt());
        assertEquals("上海华彩展览器材有限公司", posted.get("merchantName").getAsString());
        // No InsertSpellRequest rows remain after posting, which is how the draft's deletion is
        // seen.
        assertTrue(LitePal.findAll(InsertSpellRequest.class).isEmpty());
        // The listing opened before posting now shows the new spell as its first right-hand row,
        // so it refreshed without being reopened.
        assertEquals("车展木结构拼单", ShopJobsTest.names(spells.getWindow().getDecorView(), R.id.rv_right).get(0));
    }

    @Test
    public void eachKindRequiresItsOwnFieldsBeforeAnythingIsSent() throws Exception {
        CreateSpellActivity create = open(CreateSpellActivity.class);
        View wood = form(create, 1);
        // An empty form is stopped at the title first; once the shared fields are filled, the wood
        // form stops at the arrangement time, so the checks run in a fixed order.
        press(wood, R.id.btn_create);
        assertEquals("标题不能为空", toast());
        fillShared(wood);
        press(wood, R.id.btn_create);
        assertEquals("布展时间不能为空", toast());

        // Kind 5 needs no arrangement time: with the shared fields, the exhibition dates and the
        // area filled, it stops at the demand.
        View insurance = form(create, 5);
        fillShared(insurance);
        fill(insurance, R.id.tv_exhibition_start_time, "2027-4-20");
        fill(insurance, R.id.tv_exhibition_end_time, "2027-4-27");
        fill(insurance, R.id.et_area, "100");
        press(insurance, R.id.btn_create);
        assertEquals("需求不能为空", toast());

        // Kind 6 is filled with the arrangement dates and a hall but no departure point, so its
        // check stops there.
        View truck = form(create, 6);
        fillShared(truck);
        fill(truck, R.id.tv_arrangement_start_time, "2027-4-15");
        fill(truck, R.id.tv_arrangement_end_time, "2027-4-19");
        fill(truck, R.id.et_hall, "8.2H");
        press(truck, R.id.btn_create);
        assertEquals("出发地不能为空", toast());

        // No failed check sends anything: the spells table still holds its twelve seeded rows and
        // the screen stays open.
        assertEquals(12, countSpells());
        assertTrue(!create.isFinishing());
    }

    @Test
    public void thePickedAreaPathFillsTheFormsCity() throws Exception {
        CreateSpellActivity create = open(CreateSpellActivity.class);
        View wood = form(create, 1);
        press(wood, R.id.tv_city);
        // Tapping the city field starts the area picker for a result; the test opens that picker
        // itself from the recorded intent.
        IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
        CompanyListActivity areas = open(CompanyListActivity.class, request.intent);
        // Rows 0, 1 and 0 are tapped in turn, one per level, and the third tap ends the picker
        // with the three-name path as its result.
        for (int row : new int[]{0, 1, 0}) {
            ShopJobsTest.tapRow(areas.getWindow().getDecorView(), R.id.rv, row);
        }

        assertTrue(areas.isFinishing());
        assertEquals(List.of("中国", "广东", "广州"), shadowOf(areas).getResultIntent().getStringArrayListExtra("result"));
        // The picker's result is handed back to the create screen by hand, and the city field
        // takes the last entry of the path.
        shadowOf(create).receiveResult(request.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("广州", text(wood, R.id.tv_city));
    }

    @Test
    public void theSpellGateLetsOnlyACertifiedCompanyPostAndTheTypeIsRequired() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpellListActivity.class).putExtra("data_id", 1);
        // The user logged in here has no certified company: the add button shows a toast and
        // starts no screen.
        Ui.logIn("13800000000");
        click(open(SpellListActivity.class, intent), R.id.ll_add);
        assertEquals("请先完成企业认证", toast());
        assertNull(started());

        // Logging back in as the certified user opens the upload form, prefilled with that user's
        // company name.
        Ui.logIn("13900000000");
        click(open(SpellListActivity.class, intent), R.id.ll_add);
        UploadSpellActivity upload = follow(UploadSpellActivity.class);
        assertEquals("上海华彩展览器材有限公司", text(upload, R.id.tv_company_name));
        Ui.type(upload, R.id.et_exhibitor_name, "2027上海国际汽车展");
        // Posting without a type is refused even though the exhibition name is typed.
        click(upload, R.id.title_right);
        assertEquals("请选择拼单类型", toast());

        click(upload, R.id.tv_type);
        // Confirming the type dialog without turning the wheel accepts its current entry, which is
        // enough to post.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish).performClick();
        click(upload, R.id.title_right);
        assertEquals("发布成功", toast());
        assertTrue(upload.isFinishing());
        // The new spell, again id 13, carries the exhibition name typed into the form.
        assertEquals("2027上海国际汽车展", Seed.row("spells", "id", 13).get("exhibitionName").getAsString());
    }

    @Test
    public void aWheelTurnedThenCancelledLeavesTheNextConfirmOnTheTypeTheWheelShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpellListActivity.class).putExtra("data_id", 1);
        click(open(SpellListActivity.class, intent), R.id.ll_add);
        UploadSpellActivity upload = follow(UploadSpellActivity.class);
        click(upload, R.id.tv_type);
        NumberPicker wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelView);
        // The value-change listener is called directly, from 0 to 2, which stands for turning the
        // wheel; the cancel afterwards must drop that turn.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Host.settle();

        click(upload, R.id.tv_type);
        wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelView);
        // The reopened wheel is back on 0, and confirming shows that entry's type, so the
        // cancelled turn left no hidden selection behind.
        assertEquals(0, wheel.getValue());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish).performClick();
        assertEquals("展台制作拼单", text(upload, R.id.tv_type));
    }

    @Test
    public void aKindsListShowsItsSpellsAndOnePostedThereAsThatKind() throws Exception {
        // data_id 4 opens one kind's list, which shows its two seeded spells.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpellListActivity.class).putExtra("data_id", 4);
        SpellListActivity list = open(SpellListActivity.class, intent);
        assertEquals(List.of("车展看馆拼单", "家具展看馆拼单"), ShopJobsTest.names(list.getWindow().getDecorView(), R.id.rv));

        click(list, R.id.ll_add);
        UploadSpellActivity upload = follow(UploadSpellActivity.class);
        Ui.type(upload, R.id.et_exhibitor_name, "2027上海国际汽车展");
        click(upload, R.id.tv_type);
        NumberPicker wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelView);
        // The wheel is moved to position 1 before confirming, so this spell is posted with that
        // type.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish).performClick();
        click(upload, R.id.title_right);

        // A freshly opened list of the same kind holds three spells, with the new one first.
        list = open(SpellListActivity.class, intent);
        assertEquals(3, ShopJobsTest.names(list.getWindow().getDecorView(), R.id.rv).size());
        assertEquals("2027上海国际汽车展", text(Ui.row(list.findViewById(R.id.rv), 0), R.id.tv_exhibition_name));
    }
}
