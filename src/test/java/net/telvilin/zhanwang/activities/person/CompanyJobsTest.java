/*
 * Robolectric tests for the "my company" page and the forms it leads to, run against the test host
 * server and seeded tables. Phone 13900000000 opens the page in exhibitor mode (identityId 2) and
 * 13600000000 in service mode (identityId 3). Each test drives the screens through the Ui helpers
 * and then checks both the adapters and the seeded rows. Screens started for a result are opened
 * by hand from the recorded intent. Their result is then passed back with receiveResult and the
 * app is settled. Buttons with a one-second tap guard need aSecondLater between presses.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.dialog;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fromPersonal;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.pick;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static net.telvilin.zhanwang.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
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

/**
 * My company: its page in exhibitor and in service mode with products, cases, service
 * tags and phone cards; its base info form; a product, a case with the image editor; a phone card.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

    /**
     * The shadow of this application grants permissions and supplies the latest popup window that
     * menu reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
        // The camera permission is held before any form opens, so the tests that pick pictures
        // start with it granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** My company's page as the personal tab opens it. */
    private CompanyInfoActivity myCompany(String phone) throws Exception {
        return fromPersonal(phone, R.id.tv_my_company, CompanyInfoActivity.class);
    }

    /** The service provider's new case, with a picture picked for its first tile; the editor is asked for next. */
    private UploadProductActivity newCaseWithAPicture() throws Exception {
        // The service provider's page shows its add-case entry on tv_add.
        click(myCompany("13600000000"), R.id.tv_add);
        UploadProductActivity form = follow(UploadProductActivity.class);
        // Row 0 of the picture list holds the tile that starts picking, and pick supplies the
        // picture.
        row(form.findViewById(R.id.recycler), 0).findViewById(R.id.fiv).performClick();
        pick(form);
        return form;
    }

    private static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Long-presses the row and picks "编辑" (0) or "删除" (1) from its menu. */
    private void menu(Activity activity, int listId, int position, int item) {
        row(activity.findViewById(listId), position).performLongClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(item).performClick();
        Host.settle();
    }

    private static EditText editText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        // The search is depth first and returns the first EditText it meets, or null when there is
        // none. The dialog's input is found this way without knowing its id.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Past the one-second guard of the buttons that take one tap a second. */
    private static void aSecondLater() throws InterruptedException {
        // 1100 ms clears the one-second guard with a margin, so the next tap is not swallowed.
        Thread.sleep(1100);
    }

    private static JsonObject last(String table) throws Exception {
        List<JsonObject> rows = Seed.rows(table);
        // Takes the most recently listed row; an empty table throws IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void myExhibitorCompanyShowsItsProductsAndCardsAndDeletesAProduct() throws Exception {
        CompanyInfoActivity company = myCompany("13900000000");
        assertEquals(2, company.getIntent().getIntExtra("identityId", 0));
        assertEquals("公司名称: 上海华彩展览器材有限公司", text(company, R.id.tv_company_name));
        assertEquals("审核成功", text(company, R.id.tv_status));
        assertEquals(View.VISIBLE, company.findViewById(R.id.ll_exhibitor).getVisibility());
        // The exhibitor is seeded with three products and two phone cards.
        assertEquals(3, count(company, R.id.rv));
        assertEquals(2, count(company, R.id.rv_card));

        // Item 1 of the menu deletes row 0, which is product 201, once confirm accepts the dialog.
        menu(company, R.id.rv, 0, 1);
        confirm();
        assertEquals(2, count(company, R.id.rv));
        assertNull(Seed.row("merchantProducts", "productId", 201));
    }

    @Test
    public void myServiceCompanyShowsItsCasesAndServiceTagsAndDeletesACase() throws Exception {
        CompanyInfoActivity company = myCompany("13600000000");
        assertEquals(3, company.getIntent().getIntExtra("identityId", 0));
        // In service mode the exhibitor section and the add-card entry are hidden, and tv_add
        // reads as add-case.
        assertEquals(View.GONE, company.findViewById(R.id.ll_exhibitor).getVisibility());
        assertEquals(View.GONE, company.findViewById(R.id.tv_add_card).getVisibility());
        assertEquals("添加案例", text(company, R.id.tv_add));
        assertEquals(3, count(company, R.id.rv));
        assertEquals(2, count(company, R.id.rv_service_type));

        // Row 2 of the case list is providerCases productId 3.
        menu(company, R.id.rv, 2, 1);
        confirm();
        assertEquals(2, count(company, R.id.rv));
        assertNull(Seed.row("providerCases", "productId", 3));
    }

    @Test
    public void aServiceCompanyWithoutServiceTagsOpensWithAnEmptyGrid() throws Exception {
        // Removing "product" from merchant 6 removes its service tags. The page must still load
        // its cases and status with an empty tag grid.
        Seed.row("merchants", "id", 6).remove("product");
        CompanyInfoActivity company = myCompany("13600000000");
        assertEquals(3, count(company, R.id.rv));
        assertEquals(0, count(company, R.id.rv_service_type));
        assertEquals("审核成功", text(company, R.id.tv_status));
    }

    @Test
    public void aPhoneCardIsAddedFromMyCardsUpToThreeAndDeleted() throws Exception {
        CompanyInfoActivity company = myCompany("13900000000");
        click(company, R.id.tv_add_card);
        // tv_add_card starts IdCardActivity for a result. The test opens it with that intent and
        // passes its result code and intent back to the company page.
        IntentForResult pick = shadowOf(company).getNextStartedActivityForResult();
        IdCardActivity cards = open(IdCardActivity.class, pick.intent);
        click(cards, R.id.btn);
        confirm();
        shadowOf(company).receiveResult(pick.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        Host.settle();
        assertEquals("添加成功", toast());
        assertEquals(3, count(company, R.id.rv_card));
        // The seeded company starts with two cards, so the new card makes three. Its post is read
        // from the newest merchantCards row.
        assertEquals("总经理", last("merchantCards").get("post").getAsString());

        // With three cards in place, the wait past the guard lets the next tap reach the limit
        // check, which answers with the toast.
        aSecondLater();
        click(company, R.id.tv_add_card);
        assertEquals("最多可拥有三张名片!", toast());

        // Row 2 is the card just added.
        menu(company, R.id.rv_card, 2, 1);
        confirm();
        assertEquals(2, count(company, R.id.rv_card));
    }

    @Test
    public void underReviewTheBaseInfoCannotBeEdited() throws Exception {
        // Status 1 puts merchant 1 under review, which tv_status shows.
        Seed.row("merchants", "id", 1).addProperty("status", 1);
        CompanyInfoActivity company = myCompany("13900000000");
        assertEquals("审核中", text(company, R.id.tv_status));
        click(company, R.id.title_right);
        // Editing is refused before any screen starts; only the dialog appears.
        assertNull(shadowOf(company).getNextStartedActivity());
        assertEquals("审核中不能编辑基本信息",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());

        // The page will not open the form, so it is opened directly to show that the form's own
        // save also refuses.
        CompanyEditerActivity form = open(CompanyEditerActivity.class,
                new Intent(app, CompanyEditerActivity.class).putExtra("identityId", 2));
        click(form, R.id.title_right);
        assertEquals("目前正在审核中，无需再次提交!", toast());
    }

    @Test
    public void theBaseInfoIsSavedWithAPhoneNumberAndItsPicturesChanged() throws Exception {
        CompanyInfoActivity company = myCompany("13900000000");
        click(company, R.id.title_right);
        CompanyEditerActivity form = follow(CompanyEditerActivity.class);
        assertEquals("021-64001234", text(form, R.id.et_company_telephone));
        RecyclerView pictures = form.findViewById(R.id.rv_cover);
        // Merchant 1 is seeded with three pictures.
        assertEquals(3, pictures.getAdapter().getItemCount());

        type(form, R.id.et_company_telephone, "");
        click(form, R.id.title_right);
        // until waits for the toast rather than assuming it is shown at once.
        until(() -> "联系电话不能为空".equals(toast()));

        type(form, R.id.et_company_telephone, "021-64009999");
        type(form, R.id.et_company_address, "上海市闵行区新址1号");
        // Row 0 is deleted first, then a picture is picked on row 1 of what remains, which brings
        // the count back to three.
        row(pictures, 0).findViewById(R.id.ib_delete).performClick();
        row(pictures, 1).findViewById(R.id.iv_pic).performClick();
        pick(form);
        assertEquals(3, pictures.getAdapter().getItemCount());
        click(form, R.id.title_right);
        until(form::isFinishing);
        assertEquals("保存成功", toast());

        JsonObject merchant = Seed.row("merchants", "id", 1);
        assertEquals("021-64009999", merchant.get("telephone").getAsString());
        assertEquals("上海市闵行区新址1号", merchant.get("address").getAsString());
        // Image 1 is gone, and the newest image belongs to merchant 1 with an uploaded "zwmds/"
        // url.
        assertNull(Seed.row("merchantImages", "id", 1));
        assertEquals(1, last("merchantImages").get("merchantId").getAsInt());
        assertTrue(last("merchantImages").get("url").getAsString().startsWith("zwmds/"));
    }

    @Test
    public void aServiceCompanyKeepsAtMostThreeServiceTags() throws Exception {
        logIn("13600000000");
        CompanyEditerActivity form = open(CompanyEditerActivity.class,
                new Intent(app, CompanyEditerActivity.class).putExtra("identityId", 3));
        // The product section is hidden in service mode.
        assertEquals(View.GONE, form.findViewById(R.id.ll_product).getVisibility());
        click(form, R.id.tv_setting);
        Dialog input = ShadowDialog.getLatestDialog();
        editText(input.getWindow().getDecorView()).setText("灯光");
        confirm();
        // The two seeded tags plus the new one make three, so the next press is refused with the
        // limit dialog.
        assertEquals(3, count(form, R.id.rv_service_type));
        click(form, R.id.tv_setting);
        assertEquals("最多只能设置三个服务标签", dialog());

        click(form, R.id.title_right);
        until(form::isFinishing);
        // Tags are saved joined by commas in their shown order.
        assertEquals("展台设计,特装搭建,灯光", Seed.row("merchants", "id", 6).get("product").getAsString());
    }

    @Test
    public void aSingleServiceTagIsShownAndKeptOnSave() throws Exception {
        // A value without commas must come back as exactly one tag and be saved unchanged.
        Seed.row("merchants", "id", 6).addProperty("product", "展台设计");
        logIn("13600000000");
        CompanyEditerActivity form = open(CompanyEditerActivity.class,
                new Intent(app, CompanyEditerActivity.class).putExtra("identityId", 3));
        assertEquals(1, count(form, R.id.rv_service_type));

        click(form, R.id.title_right);
        until(form::isFinishing);
        assertEquals("展台设计", Seed.row("merchants", "id", 6).get("product").getAsString());
    }

    @Test
    public void aNewProductNeedsItsNameAndIntroductionAndIsSavedWithItsPicture() throws Exception {
        CompanyInfoActivity company = myCompany("13900000000");
        click(company, R.id.tv_add);
        UploadExhibitorActivity form = follow(UploadExhibitorActivity.class);
        // Validation checks the name before the introduction, so each press reports one missing
        // field.
        click(form, R.id.btn_upload);
        assertEquals("产品名称不能为空！", toast());
        type(form, R.id.et_title, "折叠展桌");
        click(form, R.id.btn_upload);
        assertEquals("产品简介不能为空！", toast());

        row(form.findViewById(R.id.recycler), 0).findViewById(R.id.fiv).performClick();
        pick(form);
        // One is subtracted for the add tile, so two adapter items mean one picture.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.recycler)).getAdapter().getItemCount() - 1);
        type(form, R.id.et_body, "铝合金折叠展桌，收纳方便。");
        click(form, R.id.btn_upload);
        until(form::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject product = last("merchantProducts");
        assertEquals("折叠展桌", product.get("name").getAsString());
        assertEquals(1, product.get("merchantId").getAsInt());
        JsonArray images = product.getAsJsonArray("productImages");
        assertEquals(1, images.size());
        // The product's own url must equal its single image's url.
        assertEquals(product.get("url"), images.get(0).getAsJsonObject().get("url"));
    }

    @Test
    public void aPictureAddedAfterARefusedSaveIsUploadedToo() throws Exception {
        CompanyInfoActivity company = myCompany("13900000000");
        click(company, R.id.tv_add);
        UploadExhibitorActivity form = follow(UploadExhibitorActivity.class);
        RecyclerView pictures = form.findViewById(R.id.recycler);
        row(pictures, 0).findViewById(R.id.fiv).performClick();
        // Two pictures are picked at once before the refused save.
        pick(form, 2);
        click(form, R.id.btn_upload);
        until(() -> "产品名称不能为空！".equals(toast()));

        // After the refusal one picture is dropped and another added. The prefix check below shows
        // that both saved images were uploaded.
        row(pictures, 0).findViewById(R.id.iv_del).performClick();
        row(pictures, 1).findViewById(R.id.fiv).performClick();
        pick(form);
        type(form, R.id.et_title, "折叠展桌");
        type(form, R.id.et_body, "铝合金折叠展桌，收纳方便。");
        click(form, R.id.btn_upload);
        until(form::isFinishing);
        JsonArray images = last("merchantProducts").getAsJsonArray("productImages");
        assertEquals(2, images.size());
        for (JsonElement image : images) {
            assertTrue(image.getAsJsonObject().get("url").getAsString().startsWith("zwmds/"));
        }
    }

    @Test
    public void anEditedProductKeepsAtLeastOnePicture() throws Exception {
        CompanyInfoActivity company = myCompany("13900000000");
        menu(company, R.id.rv, 0, 0);
        UploadExhibitorActivity form = follow(UploadExhibitorActivity.class);
        assertEquals("X型展架", text(form, R.id.et_title));
        RecyclerView pictures = form.findViewById(R.id.recycler);
        // Product 201 is seeded with two pictures. The first delete leaves one, and the second is
        // refused with the keep-one toast.
        row(pictures, 0).findViewById(R.id.iv_del).performClick();
        row(pictures, 0).findViewById(R.id.iv_del).performClick();
        assertEquals("至少保留一张产品图片", toast());
        click(form, R.id.btn_upload);
        until(form::isFinishing);
        JsonObject product = Seed.row("merchantProducts", "productId", 201);
        assertEquals(1, product.getAsJsonArray("productImages").size());
        // The remaining picture, 201-2.png, becomes the product's url.
        assertEquals("zwmds/mproduct/201-2.png", product.get("url").getAsString());
    }

    @Test
    public void aNewCaseGetsItsPicturesDescribedInTheEditorAndNeedsItsTitleAndIntroduction() throws Exception {
        UploadProductActivity form = newCaseWithAPicture();
        IntentForResult edit = shadowOf(form).getNextStartedActivityForResult();
        // A picture on a new case opens the editor flagged as new.
        assertTrue(edit.intent.getBooleanExtra("isNew", false));
        EditorActivity editor = open(EditorActivity.class, edit.intent);
        ((EditText) editor.findViewById(R.id.et)).setText("门头效果");
        click(editor, R.id.tv_upload);
        until(editor::isFinishing);
        shadowOf(form).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Host.settle();
        // The list holds two items after the editor's result is received.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recycler)).getAdapter().getItemCount());

        click(form, R.id.btn_upload);
        assertEquals("案例标题不能为空！", toast());
        type(form, R.id.et_title, "照明展创意展台");
        // Each wait clears the save button's one-second guard, so every press reaches validation.
        aSecondLater();
        click(form, R.id.btn_upload);
        assertEquals("案例总简介不能为空！", toast());
        type(form, R.id.et_body, "中山灯饰展 72㎡ 展台");
        aSecondLater();
        click(form, R.id.btn_upload);
        assertEquals("保存成功", toast());
        JsonObject c = last("providerCases");
        assertEquals("照明展创意展台", c.get("name").getAsString());
        // The case is saved under merchant 6, the service provider.
        assertEquals(6, c.get("merchantId").getAsInt());
        JsonObject image = c.getAsJsonArray("productImages").get(0).getAsJsonObject();
        assertEquals("门头效果", image.get("description").getAsString());
        assertTrue(image.get("url").getAsString().startsWith("zwmds/"));
    }

    @Test
    public void aNewCaseWithoutPicturesIsNotSaved() throws Exception {
        click(myCompany("13600000000"), R.id.tv_add);
        UploadProductActivity form = follow(UploadProductActivity.class);
        // The row count is recorded first, so the test can show that the refused save adds
        // nothing.
        int cases = Seed.rows("providerCases").size();
        type(form, R.id.et_title, "照明展创意展台");
        type(form, R.id.et_body, "中山灯饰展 72㎡ 展台");
        click(form, R.id.btn_upload);
        assertEquals("请上传案例图片", toast());
        assertFalse(form.isFinishing());
        assertEquals(cases, Seed.rows("providerCases").size());
    }

    @Test
    public void aNewCasesPicturesMeetingNoNetworkCanBeUploadedAgain() throws Exception {
        UploadProductActivity form = newCaseWithAPicture();
        EditorActivity editor = open(EditorActivity.class, shadowOf(form).getNextStartedActivityForResult().intent);
        try (AutoCloseable off = Ui.offline()) {
            click(editor, R.id.tv_upload);
        }
        // After the failed upload the button is enabled again, so the user can retry.
        assertTrue(editor.findViewById(R.id.tv_upload).isEnabled());
    }

    @Test
    public void anEditedCaseDropsAPictureInTheEditorAndKeepsAtLeastOne() throws Exception {
        CompanyInfoActivity company = myCompany("13600000000");
        // Case row 1 has a single picture, so deleting it is refused.
        menu(company, R.id.rv, 1, 0);
        UploadProductActivity form = follow(UploadProductActivity.class);
        RecyclerView pictures = form.findViewById(R.id.recycler);
        row(pictures, 0).findViewById(R.id.iv_del).performClick();
        assertEquals("至少保留一张案例图片", toast());

        menu(company, R.id.rv, 0, 0);
        UploadProductActivity first = follow(UploadProductActivity.class);
        // Tapping row 1 of the first case's pictures opens the editor for that picture. Its delete
        // then upload returns a result that drops the picture, and case 1 is saved with two
        // images.
        row(first.findViewById(R.id.recycler), 1).performClick();
        IntentForResult edit = shadowOf(first).getNextStartedActivityForResult();
        EditorActivity editor = open(EditorActivity.class, edit.intent);
        click(editor, R.id.btn_delete);
        click(editor, R.id.tv_upload);
        shadowOf(first).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Host.settle();
        click(first, R.id.btn_upload);
        assertEquals("保存成功", toast());
        assertEquals(2, Seed.row("providerCases", "productId", 1).getAsJsonArray("productImages").size());
    }

    /** Saved with no network, a case stays open and the user is told it was not saved. */
    @Test
    public void aCaseSavedWithoutNetworkStaysOpenWithANotice() throws Exception {
        CompanyInfoActivity company = myCompany("13600000000");
        menu(company, R.id.rv, 0, 0);
        UploadProductActivity form = follow(UploadProductActivity.class);
        try (AutoCloseable off = Ui.offline()) {
            // The test counts toasts rather than reading the text, and the form must still be
            // open.
            int shown = ShadowToast.shownToastCount();
            click(form, R.id.btn_upload);
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertFalse(form.isFinishing());
        }
    }

    @Test
    public void aPhoneCardIsEdited() throws Exception {
        CompanyInfoActivity company = myCompany("13900000000");
        // Row 1 of the card list is merchantCards id 2.
        menu(company, R.id.rv_card, 1, 0);
        UserCardActivity card = follow(UserCardActivity.class);
        assertEquals("王磊", text(card, R.id.tv_contact));
        type(card, R.id.tv_post, "销售总监");
        click(card, R.id.title_right);
        assertEquals("修改成功", toast());
        // The save finishes the card screen at once, and the new post is written to card 2.
        assertTrue(card.isFinishing());
        assertEquals("销售总监", Seed.row("merchantCards", "id", 2).get("post").getAsString());
    }
}
