/*
 * Covers the company certification form, the multi-step certification wizard, how certification
 * status routes the business-type rows, and the liked, involved and viewed industry lists. Results
 * are checked in the Seed rows. Tests enter through fromPersonal or logIn with a phone that picks
 * a seeded user in a given certification state, and logIn can switch users partway through a test.
 * Screens opened for a result are driven by hand. pickCity and the industry chooser take the
 * pending IntentForResult, build the target screen, tap its rows and feed receiveResult back to
 * the caller. Uploads run on their own threads, so afterUploads and until poll with real sleeps
 * while Host.settle() runs queued work. dragOf reaches the ItemTouchHelper callback through
 * reflection, so a drag is played out as onMove followed by clearView.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.dialog;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fromPersonal;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.offline;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.AutoCompleteTextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.request.InsertUpdateRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Certify my company, the certification wizard, my industries, against the server. */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the seeded users, authentications and
        // industry rows.
        Host.server();
        Seed.reset();
    }

    /** Picks 中国 > 上海 > 上海市 in the area picker the screen opens for a result. */
    private static void pickCity(Activity screen) throws Exception {
        // The screen must already have asked for the area picker through a click; otherwise there
        // is no pending request to read.
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is built from the screen's own request intent, so it gets the screen's
        // extras; setup() runs it up to resumed.
        ActivityController<CompanyListActivity> picker = Robolectric.buildActivity(CompanyListActivity.class, request.intent).setup();
        Host.settle();
        CompanyListActivity areas = picker.get();
        // Each tap on row 0 goes down one level, so three taps reach country, then region, then
        // city.
        for (int i = 0; i < 3; i++) {
            tapRow(areas.findViewById(R.id.rv), 0);
        }
        // the finished picker goes away, as it does on a phone
        picker.pause().stop().destroy();
        // The picker's result is handed back with the original request intent, and settle lets the
        // screen finish handling it.
        shadowOf(screen).receiveResult(request.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        Host.settle();
    }

    private static JsonObject certification(int userId) throws Exception {
        // Returns null when the user has no certification, which is what the unsaved-form test
        // below relies on.
        return Seed.row("authentications", "userId", userId);
    }

    @Test
    public void aRejectedCompanyIsSentAgainForReview() throws Exception {
        // Phone 13500000006 is user 6, whose earlier service-provider certification was rejected.
        BusinessTypeActivity types = fromPersonal("13500000006", R.id.tv_my_company, BusinessTypeActivity.class);
        assertEquals("审核失败", text(types, R.id.tv_service_status));

        click(types, R.id.rl_service);
        EnterpriseActivity form = follow(EnterpriseActivity.class);
        assertEquals("芳华展览设计工作室", text(form, R.id.et_company_name));
        type(form, R.id.et_company_name, "芳华会展设计有限公司");
        // Submitting from title_right saves the edited name and sends the certification back to
        // review.
        click(form, R.id.title_right);

        assertEquals("提交成功,我们将在24内对你的信息进行审核!", toast());
        assertEquals("芳华会展设计有限公司", certification(6).get("name").getAsString());
        // The resubmission sets the certification back to status 1 and the user's merchantStatus
        // to 1, and keeps the earlier industry.
        assertEquals(1, certification(6).get("authenticationStatus").getAsInt());
        assertEquals(1, Seed.row("users", "userId", 6).get("merchantStatus").getAsInt());
        assertEquals("平面设计", certification(6).getAsJsonArray("industryVoList").get(0).getAsJsonObject()
                .get("thirdIndustryName").getAsString());
    }

    @Test
    public void aNewFormNeedsItsIndustriesAndLicence() throws Exception {
        BusinessTypeActivity types = fromPersonal("13800000000", R.id.tv_my_company, BusinessTypeActivity.class);
        click(types, R.id.rl_exhibitor);
        EnterpriseActivity form = follow(EnterpriseActivity.class);
        type(form, R.id.et_company_name, "张氏贸易有限公司");
        type(form, R.id.et_company_telephone, "021-55501234");
        type(form, R.id.et_company_product, "家具");
        type(form, R.id.et_company_requirement, "寻找供应商");
        click(form, R.id.title_right);
        // With text fields filled but no industry, the industry check refuses the submit first.
        assertEquals("公司行业不能为空", toast());

        click(form, R.id.btn_select_industry);
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        IndustryChooseActivity choose = open(IndustryChooseActivity.class, request.intent);
        // Takes the inner list of the first industry group and ticks its first row.
        RecyclerView group = row(choose.findViewById(R.id.rv_industry_list), 0).findViewById(R.id.rv_in);
        row(group, 0).findViewById(R.id.cb).performClick();
        click(choose, R.id.title_right);
        // The chooser's result is fed back to the form by hand, in the same way as pickCity.
        shadowOf(form).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        click(form, R.id.tv_company_country);
        pickCity(form);
        assertEquals("上海市", text(form, R.id.tv_company_country));

        click(form, R.id.title_right);
        // Industry and city are now set, so the missing licence is what refuses this submit.
        assertEquals("营业执照不能为空", toast());
        // Nothing was saved: user 1 still has no certification row and merchantStatus 0.
        assertNull(certification(1));
        assertEquals(0, Seed.row("users", "userId", 1).get("merchantStatus").getAsInt());
    }

    /** Not certified, under review, certified and rejected: where each row of the type screen leads. */
    @Test
    public void certificationStatusRoutesTheBusinessTypes() throws Exception {
        // User 1 is uncertified, so the exhibitor row opens an empty form with identityId 2 and no
        // data extra.
        logIn("13800000000");
        click(open(BusinessTypeActivity.class), R.id.rl_exhibitor);
        Intent form = next();
        assertEquals(EnterpriseActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("identityId", 0));
        assertNull(form.getSerializableExtra("data"));

        logIn("13500000005");
        // Phone 13500000005 is under exhibitor review, so choosing service provider only shows a
        // dialog.
        BusinessTypeActivity review = open(BusinessTypeActivity.class);
        assertEquals("审核中", text(review, R.id.tv_exhibitor_status));
        click(review, R.id.rl_service);
        assertEquals("您的展商认证正在审核中，无需在此提交", dialog());
        assertNull(started());

        // Phone 13900000000 is a certified exhibitor, so the service-provider row is closed to it.
        logIn("13900000000");
        BusinessTypeActivity certified = open(BusinessTypeActivity.class);
        assertEquals("审核成功", text(certified, R.id.tv_exhibitor_status));
        click(certified, R.id.rl_service);
        assertEquals("您的展商认证已通过审核，不能再认证会展服务商信息", dialog());
        assertNull(started());

        // User 6 submitted service-provider data, so choosing exhibitor asks first, and nothing
        // starts until confirm.
        logIn("13500000006");
        click(open(BusinessTypeActivity.class), R.id.rl_exhibitor);
        assertEquals("您之前提交的是会展服务商审核资料，是否确认变更为展商", dialog());
        assertNull(started());
        confirm();
        // After confirming, the form opens as exhibitor (identityId 2) carrying the earlier
        // company data to edit.
        Intent change = next();
        assertEquals(2, change.getIntExtra("identityId", 0));
        assertEquals("芳华展览设计工作室", ((CompanyLicenseResult.DataBean) change.getSerializableExtra("data")).getName());
    }

    @Test
    public void theWizardSubmitsTheFormIndustriesIntroductionAndLicence() throws Exception {
        PersonalInformationActivity info = fromPersonal("13500000006", R.id.tv_bianji, PersonalInformationActivity.class);
        click(info, R.id.ll_upload_license);
        CompanyUploadActivity company = follow(CompanyUploadActivity.class);
        assertEquals("展会服务商", text(company, R.id.tv_job));
        // Going on without a country and city is refused before the industries step.
        click(company, R.id.title_right);
        assertEquals("请选择公司所在国家及城市", toast());
        click(company, R.id.tv_country);
        pickCity(company);
        click(company, R.id.title_right);

        CompanySelectActivity industries = follow(CompanySelectActivity.class);
        click(industries, R.id.title_right);
        CompanyIntroductionActivity introduction = follow(CompanyIntroductionActivity.class);
        type(introduction, R.id.et_content, "专注小型展台的平面与空间设计。");
        click(introduction, R.id.title_right);
        // The paused main looper is advanced 5 seconds so work the introduction posts after
        // submitting runs before the licence step is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        CompanyLicenseUploadActivity licence = follow(CompanyLicenseUploadActivity.class);
        click(licence, R.id.title_right);

        assertEquals("提交成功", toast());
        JsonObject submitted = certification(6);
        assertEquals("专注小型展台的平面与空间设计。", submitted.get("profile").getAsString());
        assertEquals("上海市", submitted.getAsJsonObject("city").get("areaName").getAsString());
        // The licence path and the two profile images come from the submission, and the user is
        // back to merchantStatus 1.
        assertEquals("zwmds/license/4.png", submitted.get("licenseFile").getAsString());
        assertEquals(2, submitted.getAsJsonArray("profileList").size());
        assertEquals(1, Seed.row("users", "userId", 6).get("merchantStatus").getAsInt());
        // Every wizard step finishes once the final submit succeeds.
        assertTrue(company.isFinishing() && industries.isFinishing() && introduction.isFinishing() && licence.isFinishing());
    }

    /** The introduction step of user 6's certification, opened with its data as the step before opens it. */
    private static CompanyIntroductionActivity introduction() throws Exception {
        logIn("13500000006");
        // The seed row is converted through Gson to the bean, which is the form of data the step
        // before passes in.
        CompanyLicenseResult.DataBean data = new Gson().fromJson(certification(6), CompanyLicenseResult.DataBean.class);
        return open(CompanyIntroductionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompanyIntroductionActivity.class)
                .putExtra("data", data).putExtra("request", new InsertUpdateRequest()));
    }

    /** The introduction step of user 1, who has no company yet, opened with no data as the step before opens it. */
    private static CompanyIntroductionActivity newCompanysIntroduction() throws Exception {
        logIn("13800000000");
        return open(CompanyIntroductionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompanyIntroductionActivity.class)
                .putExtra("request", new InsertUpdateRequest()));
    }

    private static int sentImages(Intent licence) {
        // Comparing a class name or null makes a missing intent fail as a mismatch instead of
        // throwing a NullPointerException on getComponent().
        assertEquals(CompanyLicenseUploadActivity.class.getName(), licence == null ? null : licence.getComponent().getClassName());
        // The count is taken from the request the introduction hands to the licence step.
        return ((InsertUpdateRequest) licence.getSerializableExtra("request")).getProfileList().size();
    }

    /** Gives user 6's certification six server images, so the grid is full and holds no add tile. */
    private static void sixImages() throws Exception {
        // Gson returns the live array, so the images added here change the seeded row itself. The
        // six-tile count below shows two images were already there.
        JsonArray images = certification(6).getAsJsonArray("profileList");
        for (int id = 3; id <= 6; id++) {
            JsonObject image = new JsonObject();
            image.addProperty("id", id);
            image.addProperty("type", 1);
            image.addProperty("url", "zwmds/auth/4-1.png");
            images.add(image);
        }
    }

    @Test
    public void sixIntroductionImagesLeaveNoAddTileAndGoOnToTheLicence() throws Exception {
        sixImages();
        CompanyIntroductionActivity introduction = introduction();
        // Six images fill the grid, so there are six tiles and no add tile.
        assertEquals(6, ((RecyclerView) introduction.findViewById(R.id.rv)).getAdapter().getItemCount());
        click(introduction, R.id.title_right);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // All six images, and no add tile, are passed on to the licence step.
        assertEquals(6, sentImages(next()));
    }

    @Test
    public void deletingOneOfSixIntroductionImagesBringsBackTheAddTile() throws Exception {
        sixImages();
        CompanyIntroductionActivity introduction = introduction();
        // Deleting the first image leaves five, so position 5 becomes the add tile, and tapping it
        // opens the picker.
        row(introduction.findViewById(R.id.rv), 0).findViewById(R.id.ib_delete).performClick();
        row(introduction.findViewById(R.id.rv), 5).findViewById(R.id.iv_pic).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, next().getAction());
    }

    /** Waits for the screen the app starts next while the OSS client uploads on its own threads, the clock held still. */
    private static Intent afterUploads() throws InterruptedException {
        Intent started = null;
        // Polls up to 100 times with 50 ms sleeps, about five seconds, and returns null if no
        // screen was started.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            Host.settle();
            started = next();
        }
        return started;
    }

    @Test
    public void theIntroductionGoesOnWhenItsPickedImageIsUploaded() throws Exception {
        CompanyIntroductionActivity introduction = introduction();
        // User 6 has two images, so position 2 is the add tile; the picked file is uploaded when
        // the step is submitted.
        row(introduction.findViewById(R.id.rv), 2).findViewById(R.id.iv_pic).performClick();
        pick(introduction);
        assertEquals(Intent.ACTION_GET_CONTENT, next().getAction());
        click(introduction, R.id.title_right);
        // The two seeded images plus the uploaded one make 3.
        assertEquals(3, sentImages(afterUploads()));
    }

    @Test
    public void aFailedIntroductionUploadSaysSo() throws Exception {
        CompanyIntroductionActivity introduction = introduction();
        row(introduction.findViewById(R.id.rv), 2).findViewById(R.id.iv_pic).performClick();
        // The file does not exist, so its upload fails, no screen is started, and the progress
        // dialog is closed.
        pick(introduction, new File(introduction.getCacheDir(), "gone.png"));
        assertEquals(Intent.ACTION_GET_CONTENT, next().getAction());
        click(introduction, R.id.title_right);
        assertNull(afterUploads());
        assertEquals("上传失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anIntroductionSubmittedAgainSendsItsImagesOnce() throws Exception {
        CompanyIntroductionActivity introduction = introduction();
        // the first image is deleted: it goes with an empty url, the second is kept
        row(introduction.findViewById(R.id.rv), 0).findViewById(R.id.ib_delete).performClick();
        click(introduction, R.id.title_right);
        // Both entries are sent: the deleted one with an empty url and the one that was kept.
        assertEquals(2, sentImages(next()));
        // back from the licence step and on again
        click(introduction, R.id.title_right);
        // A second submit still sends 2, so images are not appended again.
        assertEquals(2, sentImages(next()));
    }

    @Test
    public void aNewCompanysIntroductionNeedsItsTextAndAnImage() throws Exception {
        CompanyIntroductionActivity introduction = newCompanysIntroduction();
        // Empty text is checked first; with text but no image, the image check refuses next.
        click(introduction, R.id.title_right);
        assertEquals("公司简介不能为空", toast());
        type(introduction, R.id.et_content, "家具贸易。");
        click(introduction, R.id.title_right);
        assertEquals("请上传公司简介图片", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
    }

    @Test
    public void withoutNetworkTheCompanyAndIntroductionImagesSayTheyFailed() throws Exception {
        CompanyIntroductionActivity introduction = newCompanysIntroduction();
        CompanyUploadActivity company = open(CompanyUploadActivity.class);
        try (AutoCloseable off = offline()) {
            click(company, R.id.iv_add);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic).performClick();
            pick(company);
            // Offline, the cover upload fails at once with a toast.
            assertEquals("上传失败", toast());

            // The toast count is read first, so the check below proves exactly one new toast for
            // the introduction.
            int shown = ShadowToast.shownToastCount();
            click(introduction, R.id.title_right);
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals("上传失败", toast());
        }
    }

    @Test
    public void aCompanyCoverThatFailsToUploadSaysSo() throws Exception {
        logIn("13800000000");
        CompanyUploadActivity company = open(CompanyUploadActivity.class);
        click(company, R.id.iv_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic).performClick();
        pick(company, new File(company.getCacheDir(), "gone.png"));
        // The upload reports on another thread, so the toast is polled for instead of being
        // checked once.
        until(() -> "上传失败".equals(toast()));
    }

    @Test
    public void myIndustriesAreReorderedAndReselected() throws Exception {
        IndustryTypeActivity types = fromPersonal("13900000000", R.id.tv_my_identity, IndustryTypeActivity.class);
        click(types, R.id.rl_industry_like);
        LikeIndustryActivity liked = follow(LikeIndustryActivity.class);
        RecyclerView list = liked.findViewById(R.id.rv_exhibitor);
        // User 2 has three liked industries.
        assertEquals(3, list.getAdapter().getItemCount());

        // a drag of the third industry onto the first makes it the default
        ItemTouchHelper.Callback drag = dragOf(liked);
        RecyclerView.ViewHolder third = list.findViewHolderForAdapterPosition(2);
        // Moves the third item onto the first slot through the same callback a real drag uses.
        drag.onMove(list, third, list.findViewHolderForAdapterPosition(0));
        // the order is saved when the item is dropped
        drag.clearView(list, third);
        Host.settle();
        // The saved order puts industry 21 first as the new default.
        assertEquals("[21,31,11]", Seed.row("likeIndustries", "type", "2").get("industryIds").toString());
        assertEquals("室内照明", text(row(list, 0), R.id.tv_third));

        click(liked, R.id.btn_select_industry_exhibitor);
        LikeIndustrySelectActivity select = follow(LikeIndustrySelectActivity.class);
        RecyclerView chosen = select.findViewById(R.id.rv_industry);
        // the order shown is the saved one; a tap on a chosen industry drops it
        row(chosen, 2).findViewById(R.id.tv).performClick();
        click(select, R.id.title_right);
        assertEquals("修改成功", toast());
        assertEquals("[21,31]", Seed.row("likeIndustries", "type", "2").get("industryIds").toString());
    }

    @Test
    public void aKnownCompanyIsFoundAndImported() throws Exception {
        BusinessTypeActivity types = fromPersonal("13800000000", R.id.tv_my_company, BusinessTypeActivity.class);
        click(types, R.id.rl_exhibitor);
        EnterpriseActivity form = follow(EnterpriseActivity.class);
        AutoCompleteTextView search = form.findViewById(R.id.et_search);
        search.setText("华彩");
        // 700 ms of real time passes before settling so the typed text has produced suggestions.
        Thread.sleep(700);
        Host.settle();
        assertEquals("上海华彩展览器材有限公司", search.getAdapter().getItem(0));

        // picking the suggestion puts it in the field and looks the company up
        search.setText(search.getAdapter().getItem(0).toString());
        // The listener is called directly, with null views, as a tap on suggestion 0 would call
        // it; the dropdown itself is never shown.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Host.settle();
        assertEquals("是否导入\"上海华彩展览器材有限公司\"的数据", dialog());
        confirm();
        // Confirming the import fills the telephone, the area and one industry from the known
        // company.
        assertEquals("021-64001234", text(form, R.id.et_company_telephone));
        assertEquals("上海", text(form, R.id.tv_company_country));
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rv_industry)).getAdapter().getItemCount());
    }

    @Test
    public void myCompanysIndustriesAreChosenWithTheFirstAsDefault() throws Exception {
        IndustryTypeActivity types = fromPersonal("13900000000", R.id.tv_my_identity, IndustryTypeActivity.class);
        click(types, R.id.rl_industry_involve);
        LikeIndustryActivity involved = follow(LikeIndustryActivity.class);
        // User 2's company has one industry before the new choice.
        assertEquals(1, ((RecyclerView) involved.findViewById(R.id.rv_exhibitor)).getAdapter().getItemCount());

        click(involved, R.id.title_right);
        LikeIndustrySelectActivity select = follow(LikeIndustrySelectActivity.class);
        RecyclerView groups = select.findViewById(R.id.rv_industry_list);
        // J: 家居建材 > 家具
        row(row(groups, 0).findViewById(R.id.rv_in), 0).findViewById(R.id.cb).performClick();
        click(select, R.id.title_right);
        assertEquals("修改成功", toast());
        JsonObject company = Seed.row("merchants", "id", 1);
        // The newly ticked industry 31 comes first, as the default, ahead of the existing 11.
        assertEquals("[31,11]", ids(company));
    }

    private static String ids(JsonObject company) {
        // Builds "[a,b]" from each thirdIndustryId; an empty list produces only "]", because "["
        // is written only before the first id.
        StringBuilder out = new StringBuilder();
        for (com.google.gson.JsonElement i : company.getAsJsonArray("industryVoList")) {
            out.append(out.length() == 0 ? "[" : ",").append(i.getAsJsonObject().get("thirdIndustryId").getAsString());
        }
        return out.append("]").toString();
    }

    @Test
    public void viewedIndustriesOpenToVipOnlyAndTheirChangesRunOut() throws Exception {
        IndustryTypeActivity types = fromPersonal("13900000000", R.id.tv_my_identity, IndustryTypeActivity.class);
        click(types, R.id.rl_industry_lookover);
        // Without a VIP role, the viewed-industries row shows a dialog instead of opening.
        assertEquals("抱歉,该功能只对展商vip及以上开放", dialog());

        // Setting roleId to 3 on user 2 opens the list; saving it uses up one change, leaving
        // leftCount at 1.
        Seed.row("users", "userId", 2).addProperty("roleId", 3);
        types = fromPersonal("13900000000", R.id.tv_my_identity, IndustryTypeActivity.class);
        click(types, R.id.rl_industry_lookover);
        LikeIndustryActivity viewed = follow(LikeIndustryActivity.class);
        assertEquals(2, ((RecyclerView) viewed.findViewById(R.id.rv_exhibitor)).getAdapter().getItemCount());
        click(viewed, R.id.title_right);
        click(follow(LikeIndustrySelectActivity.class), R.id.title_right);
        assertEquals("修改成功", toast());
        assertEquals(1, Seed.row("likeIndustries", "type", "view").get("leftCount").getAsInt());

        // With no changes left, editing is refused by a toast and no select screen starts.
        Seed.row("likeIndustries", "type", "view").addProperty("leftCount", 0);
        viewed = open(LikeIndustryActivity.class, new Intent().putExtra("type", 3).putExtra("roleId", 3));
        click(viewed, R.id.title_right);
        assertEquals("修改次数已用尽！", toast());
        assertNull(started());
    }

    @Test
    public void aReorderAwayFromTheFirstSlotIsSavedToo() throws Exception {
        IndustryTypeActivity types = fromPersonal("13900000000", R.id.tv_my_identity, IndustryTypeActivity.class);
        click(types, R.id.rl_industry_like);
        LikeIndustryActivity liked = follow(LikeIndustryActivity.class);
        RecyclerView list = liked.findViewById(R.id.rv_exhibitor);
        ItemTouchHelper.Callback drag = dragOf(liked);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        // Moving the second item down one slot gives [31,21,11] once dropped, so moves that do not
        // touch the first slot are saved too.
        drag.onMove(list, second, list.findViewHolderForAdapterPosition(2));
        drag.clearView(list, second);
        Host.settle();
        assertEquals("[31,21,11]", Seed.row("likeIndustries", "type", "2").get("industryIds").toString());
    }

    @Test
    public void viewedIndustriesCannotBeEditedWhenTheirListDidNotLoad() throws Exception {
        // An empty UUID means the list does not load, so the edit button starts nothing and the
        // screen stays open.
        Account.setUUID("");
        LikeIndustryActivity viewed = open(LikeIndustryActivity.class, new Intent().putExtra("type", 3).putExtra("roleId", 3));
        click(viewed, R.id.title_right);
        assertNull(started());
        assertFalse(viewed.isFinishing());
    }

    /** The drag callback of the screen's ItemTouchHelper, which the list's drags go through. */
    private static ItemTouchHelper.Callback dragOf(LikeIndustryActivity liked) throws Exception {
        // mCallback is a private field of the support ItemTouchHelper, read through reflection
        // from the screen's helper field.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        return (ItemTouchHelper.Callback) callback.get(liked.helper);
    }
}
