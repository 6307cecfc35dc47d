/*
 * Drives the merchant's upload, product, certification, industry and sharing screens under
 * Robolectric, checking both what each screen shows and which rows the seeded server data holds
 * afterwards. Each test logs in by phone number, opens a screen with an explicit intent and its
 * extras, acts on views with the Ui helpers, then uses follow to take up the activity the last
 * action started. Host.settle is called after actions whose result arrives later, such as a
 * delete, before the list or the Seed rows are read. Because setUp reseeds the data before every
 * test, a change one test makes, such as deleting product 203, is gone in the next.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.DialogActivity;
import net.telvilin.zhanwang.activities.home.FindingsAuditActivity;
import net.telvilin.zhanwang.activities.shop.SpellListActivity;
import net.telvilin.zhanwang.activities.upload.MerchantCardActivity;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.request.ProductBean;
import net.telvilin.zhanwang.common.bean.request.UploadProductRequest;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.frags.person.InfoUploadActivity;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The merchant upload menu, the product consoles, the other certification and industry screens,
 * the title-only screens and the exhibitions my company shares, each opened directly as nothing in
 * the app starts them. User 2 runs merchant 1 (products 201-203, booths at exhibitions 3, 1 and 5);
 * user 4 runs provider merchant 6.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadMenuJobsTest {

    /**
     * Passed to the menu as data_title and expected again as the prefilled company name on the
     * dynamic form.
     */
    private static final String MERCHANT_1 = "上海华彩展览器材有限公司";

    /**
     * Runs before every test, so each test starts from the seeded rows rather than rows an earlier
     * test changed.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
        // a fresh bus, as in a fresh app: screens of earlier tests stay registered on the old one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Reads the private mTvMiddle field of the title bar at R.id.ctb by reflection, since the
     * title text is held in that inner view; a screen without that bar or field makes the caller
     * fail.
     */
    private static String title(Activity screen) {
        TextView middle = ReflectionHelpers.getField(screen.findViewById(R.id.ctb), "mTvMiddle");
        return middle.getText().toString();
    }

    /**
     * Counts the adapter's items, not the rows laid out on screen, so off-screen rows are
     * included; a RecyclerView with no adapter yet would throw here.
     */
    private static int count(Activity screen, int id) {
        return ((RecyclerView) screen.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Explicit intent in the test application's context; callers chain their extras onto it.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Logs in first and then opens a new upload menu for merchant id 1 on each call, so a test
     * that needs the menu twice keeps the returned instance.
     */
    private static PhotoUploadActivity menu() throws Exception {
        logIn("13900000000");
        return open(PhotoUploadActivity.class, intent(PhotoUploadActivity.class).putExtra("data_id", 1)
                .putExtra("data_title", MERCHANT_1));
    }

    /**
     * The info upload screen opens on the first product slot with product 201's name; an image
     * picked into the third grid slot is saved with it, and choosing the fourth slot on the wheel
     * starts an empty product that is saved as a new row for merchant 1.
     */
    @Test
    public void aProductInfoIsUploadedToAProductAndToANewOne() throws Exception {
        click(menu(), R.id.tv_info);
        IndustryProductUploadActivity upload = follow(IndustryProductUploadActivity.class);
        assertEquals("产品1", text(upload, R.id.sp_product));
        assertEquals("X型展架", text(upload, R.id.et_product_name));
        RecyclerView grid = upload.findViewById(R.id.rv);
        // Grid position 2 is the third slot; after the pick and save product 201 has three images.
        row(grid, 2).findViewById(R.id.iv_pic).performClick();
        pick(upload);
        click(upload, R.id.title_right);
        assertEquals("上传成功", toast());
        assertEquals(3, Seed.row("merchantProducts", "productId", 201).getAsJsonArray("productImages").size());

        // the fourth slot is still free: a new product
        click(upload, R.id.sp_product);
        NumberPicker wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelView);
        // Fires the wheel's change listener directly from 0 to 3; value 3 is the fourth slot,
        // which the field then shows as 产品4.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish).performClick();
        assertEquals("产品4", text(upload, R.id.sp_product));
        assertEquals("", text(upload, R.id.et_product_name));
        type(upload, R.id.et_product_name, "折叠展桌");
        type(upload, R.id.et_content, "便携折叠展桌。");
        row(grid, 0).findViewById(R.id.iv_pic).performClick();
        pick(upload);
        click(upload, R.id.title_right);
        // The new row is found by its typed name, and its url equals its first image's url, so the
        // first image serves as the product's cover.
        JsonObject added = Seed.row("merchantProducts", "name", "折叠展桌");
        assertEquals(1, added.get("merchantId").getAsInt());
        assertEquals(added.getAsJsonArray("productImages").get(0).getAsJsonObject().get("url"), added.get("url"));
        // Product 201 keeps its name, showing the second save made a new row instead of
        // overwriting the first product.
        assertEquals("X型展架", Seed.row("merchantProducts", "productId", 201).get("name").getAsString());
    }

    /**
     * A dynamic is refused when the typed exhibition has no booth of this merchant and is saved
     * onto booth 2 when it has one; then a contact card is added through the same menu.
     */
    @Test
    public void aDynamicIsPostedOnMyBoothAndAContactCardAdded() throws Exception {
        PhotoUploadActivity menu = menu();
        click(menu, R.id.tv_dyn);
        InfoUploadActivity post = follow(InfoUploadActivity.class);
        assertEquals(MERCHANT_1, text(post, R.id.et_company_name));
        type(post, R.id.et_exhibitor_name, "上海国际车展");
        click(post, R.id.title_right);
        // The first exhibition name matches none of the merchant's booths, so nothing is posted
        // and the form stays open for the retry below.
        assertEquals("未找到该展会的参展信息", toast());

        type(post, R.id.et_exhibitor_name, "深圳国际电子展");
        type(post, R.id.et_content, "新品首发。");
        row(post.findViewById(R.id.rv), 0).findViewById(R.id.iv_pic).performClick();
        pick(post);
        click(post, R.id.title_right);
        assertEquals("发布成功", toast());
        JsonObject booth = Seed.row("exhibitors", "exhibitorId", 2);
        assertEquals("新品首发。", booth.get("describe").getAsString());
        assertEquals(2, booth.getAsJsonArray("images").size());

        click(menu, R.id.tv_contact);
        MerchantCardActivity card = follow(MerchantCardActivity.class);
        // title_right is clicked once before the fields are filled and once after; only the second
        // click produces the save toast.
        click(card, R.id.title_right);
        type(card, R.id.et_name, "赵磊");
        type(card, R.id.et_mobile, "13911110003");
        click(card, R.id.title_right);
        assertEquals("修改成功", toast());
        JsonObject added = Seed.row("merchantCards", "contacts", "赵磊");
        assertEquals(1, added.get("merchantId").getAsInt());
        assertEquals("13911110003", added.get("phone").getAsString());
    }

    @Test
    public void theUploadGatesRefuseACompanyUnderReview() throws Exception {
        logIn("13500000005");
        open(IndustryProductUploadActivity.class);
        assertEquals("请先完成企业认证", toast());

        click(open(SpellListActivity.class, intent(SpellListActivity.class).putExtra("data_id", 1)), R.id.ll_add);
        assertEquals("请先完成企业认证", toast());
        // started() being null shows the add button opened no activity after refusing.
        assertNull(started());
    }

    /**
     * Role 2 sees the industry products but not the service cases; role 5 the reverse. In edit
     * mode a row can be removed: product 203 by its delete icon, a case by checking it and
     * committing.
     */
    @Test
    public void theProductConsolesListAndDeleteWhatTheRoleOwns() throws Exception {
        logIn("13900000000");
        SelectionActivity select = open(SelectionActivity.class, intent(SelectionActivity.class).putExtra("roleId", 2));
        assertEquals(View.GONE, select.findViewById(R.id.tv_service).getVisibility());
        click(select, R.id.tv_industry);
        ExhibitorActivity products = follow(ExhibitorActivity.class);
        assertEquals(3, count(products, R.id.rv));
        click(products, R.id.title_right);
        // title_right switches the list into edit mode first; row 2 is product 203, the last of
        // the three.
        row(products.findViewById(R.id.rv), 2).findViewById(R.id.iv_del).performClick();
        // Settles so the delete has reached the server before the Seed row and the list count are
        // checked.
        Host.settle();
        assertNull(Seed.row("merchantProducts", "productId", 203));
        assertEquals(2, count(products, R.id.rv));

        click(select, R.id.tv_cate);
        assertEquals(3, count(follow(MyReleaseActivity.class), R.id.rv));

        logIn("13600000000");
        select = open(SelectionActivity.class, intent(SelectionActivity.class).putExtra("roleId", 5));
        assertEquals(View.GONE, select.findViewById(R.id.tv_industry).getVisibility());
        click(select, R.id.tv_service);
        UploadProviderActivity cases = follow(UploadProviderActivity.class);
        int listed = count(cases, R.id.rv);
        assertEquals(3, listed);
        click(cases, R.id.title_right);
        row(cases.findViewById(R.id.rv), 0).findViewById(R.id.iv_check).performClick();
        click(cases, R.id.btn_commit_order);
        assertEquals(2, count(cases, R.id.rv));
    }

    /**
     * Certification screens choose their next activity from the role extra and from the account's
     * certification state.
     */
    @Test
    public void certificationScreensRouteByStatusAndRole() throws Exception {
        logIn("13800000000");
        CompanyAuthenticationActivity certify = open(CompanyAuthenticationActivity.class);
        click(certify, R.id.tv_show);
        follow(CompanyUploadActivity.class);
        click(certify, R.id.tv_services);
        follow(ServiceActivity.class);

        CompanyNextActivity next = open(CompanyNextActivity.class, intent(CompanyNextActivity.class).putExtra("role_id", 1));
        // With role_id 1 the change button only shows a toast and starts nothing, while the join
        // button goes on to the business type screen.
        click(next, R.id.iv_change);
        assertEquals("请先进行企业认证!", toast());
        assertNull(started());
        click(next, R.id.iv_join);
        follow(BusinessTypeActivity.class);
        next = open(CompanyNextActivity.class, intent(CompanyNextActivity.class).putExtra("role_id", 5));
        click(next, R.id.iv_change);
        // With role_id 5 the change button opens the editor with identityId 3.
        assertEquals(3, follow(CompanyEditerActivity.class).getIntent().getIntExtra("identityId", 0));

        // no certification yet: straight on to the form
        open(FindingsAuditActivity.class);
        // The form arrives without a data extra, so it has no existing certification to fill in.
        assertNull(follow(CompanyUploadActivity.class).getIntent().getSerializableExtra("data"));

        logIn("13500000006");
        // This account's certification is under review: the audit screen shows the to-examine
        // image, and tapping it opens the form filled with the company's name.
        FindingsAuditActivity audit = open(FindingsAuditActivity.class);
        assertEquals(View.VISIBLE, audit.findViewById(R.id.img_to_examine).getVisibility());
        click(audit, R.id.img_to_examine);
        assertEquals("芳华展览设计工作室", text(follow(CompanyUploadActivity.class), R.id.et_company_name));
    }

    /**
     * Adds an industry to the user's list, then changes the company's default industries through
     * the chooser and sees the change on the defaults screen.
     */
    @Test
    public void industriesAreAddedAndMyCompanysChanged() throws Exception {
        logIn("13900000000");
        // The user's current industries travel as a serialized extra; here one industry, id 3, is
        // already chosen.
        UserDetail.DataBean mine = new UserDetail.DataBean();
        List<IndustryList.DataBean> industries = new ArrayList<>();
        IndustryList.DataBean electric = new IndustryList.DataBean();
        electric.setId(3);
        electric.setName("电子电器");
        industries.add(electric);
        mine.setIndustryList(industries);
        IndustrySelectActivity select = open(IndustrySelectActivity.class, intent(IndustrySelectActivity.class)
                .putExtra("industryList", mine));
        // J: 家居建材 and 机械设备
        ((ViewGroup) row(select.findViewById(R.id.rv_industry_list), 9).findViewById(R.id.ll_list)).getChildAt(0).performClick();
        // Two chosen industries: the one passed in and the one just tapped.
        assertEquals(2, count(select, R.id.rv_industry));
        click(select, R.id.title_right);
        assertEquals("添加成功", toast());
        JsonArray saved = Seed.row("users", "userId", 2).getAsJsonArray("industryList");
        // The new industry is saved at index 1, after the one already held, which keeps index 0.
        assertEquals("家居建材", saved.get(1).getAsJsonObject().get("name").getAsString());

        DefaultSelectActivity defaults = open(DefaultSelectActivity.class);
        // The company starts with one default industry row.
        assertEquals(1, count(defaults, R.id.rv));
        click(defaults, R.id.title_right);
        // These fields are static and so outlive a single test; clearing them keeps earlier
        // screens' data out of the chooser opened next.
        IndustryChooseActivity.displayIndustryDatas = null;
        LikeIndustrySelectActivity.displayIndustryDatas = null;
        MyPersonSelectActivity choose = follow(MyPersonSelectActivity.class);
        RecyclerView groups = choose.findViewById(R.id.rv_industry_list);
        // D: 电子电器 with 消费电子 checked; J: 家居建材 with 家具
        row(row(groups, 0).findViewById(R.id.rv_in), 0).findViewById(R.id.cb).performClick();
        row(row(groups, 1).findViewById(R.id.rv_in), 0).findViewById(R.id.cb).performClick();
        click(choose, R.id.title_right);
        assertEquals("修改成功", toast());
        // Only one industry is saved: the first click unchecks the entry that was already checked
        // and the second checks the new one.
        JsonArray company = Seed.row("merchants", "id", 1).getAsJsonArray("industryVoList");
        assertEquals(1, company.size());
        assertEquals("家具", company.get(0).getAsJsonObject().get("thirdIndustryName").getAsString());
        defaults = open(DefaultSelectActivity.class);
        assertEquals("家具", ((TextView) row(defaults.findViewById(R.id.rv), 0).findViewById(R.id.tv_third)).getText().toString());
    }

    /**
     * An image with an empty id and a local file path is uploaded by the editor, which finishes
     * with a result whose path is a server key and whose id is "0".
     */
    @Test
    public void theImageEditorUploadsNewImages() throws Exception {
        logIn("13900000000");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "case.png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ProductBean image = new ProductBean();
        image.setId("");
        image.setPath(file.getPath());
        image.setDescription("展台正面");
        UploadProductRequest request = new UploadProductRequest();
        List<ProductBean> images = new ArrayList<>();
        images.add(image);
        request.setServiceImagesVo(images);
        ExhibitorEditorActivity editor = open(ExhibitorEditorActivity.class, intent(ExhibitorEditorActivity.class)
                .putExtra("imgs", request).putExtra("isNew", true));
        click(editor, R.id.tv_upload);
        // Polls up to 100 times at 50 ms, about five seconds in all, settling each time, because
        // the upload finishes off the test thread; the loop stops as soon as the editor is
        // finishing.
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            Thread.sleep(50);
            Host.settle();
        }
        UploadProductRequest result = (UploadProductRequest) shadowOf(editor).getResultIntent().getSerializableExtra("datas");
        // The local cache path has been replaced by a server path under zwmds/.
        assertTrue(result.getServiceImagesVo().get(0).getPath().startsWith("zwmds/"));
        assertEquals("0", result.getServiceImagesVo().get(0).getId());
    }

    /**
     * Screens and titles are paired by index, so both arrays must stay the same length and order.
     */
    @Test
    public void theTitleOnlyScreensShowTheirTitles() throws Exception {
        logIn("13900000000");
        Class<?>[] screens = {LicenseUploadActivity.class, FacilitatorUploadActivity.class, MyUploadActivity.class,
                CreatSubuserActivity.class, SubuserManagementActivity.class, FillInInvitationCodeActivity.class,
                IntegralPayActivity.class};
        String[] titles = {"营业执照上传", "服务商上传", "我的上传", "添加子账号", "子账号管理", "填写邀请码", "会展币支付"};
        for (int i = 0; i < screens.length; i++) {
            // The cast lets open bind its class parameter to Activity for classes held in a
            // Class<?> array.
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) screens[i]);
            assertEquals(titles[i], title(screen));
        }
        DialogActivity dialog = open(DialogActivity.class);
        assertEquals("筛选", title(dialog));
        click(dialog, R.id.title_right);
        // On the filter dialog screen, title_right opens a dialog instead of a new activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The company's shared exhibitions list three rows with a viewer count; a row opens the
     * viewers of that exhibition and title_right opens the invitation code screen.
     */
    @Test
    public void myCompanysSharedExhibitionsOpenTheirViewers() throws Exception {
        logIn("13900000000");
        MyShareActivity share = open(MyShareActivity.class);
        RecyclerView list = share.findViewById(R.id.rv);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("(0/40)", text(row(list, 0), R.id.tv_nums));
        tapRow(list, 0);
        SharePeoplesActivity viewers = follow(SharePeoplesActivity.class);
        // The first row is exhibition 3, the first of merchant 1's booths, and its three viewers
        // are listed.
        assertEquals(3, viewers.getIntent().getIntExtra("id", 0));
        assertEquals(3, count(viewers, R.id.rv));
        click(share, R.id.title_right);
        follow(InvitationCodeActivity.class);
    }
}
