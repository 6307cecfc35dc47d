/*
 * Shows one exhibitor's detail screen: name, booth number, nature, VIP level, collection state,
 * product lists, contact cards and service images. It also offers sharing, a QR code, the product
 * manual and sending a contact card. init reads the ids from the launching intent, starts a
 * background logo download, configures the views and asks CataDetailsPresenter for the details.
 * The presenter answers through the ICataDetailsView callbacks, which fill fields such as
 * identityId, exhibitorName, pdfUrl and collection that the click handlers read later.
 * getProductCoverSuccess must run before getMerchantProductCoverSuccess, because only the former
 * creates the datas list that the latter appends to.
 */
package net.telvilin.zhanwang.activities.cata;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.industry.IndustryDetailsActivity;
import net.telvilin.zhanwang.activities.industry.MerchantProductDetailActivity;
import net.telvilin.zhanwang.activities.person.BusinessTypeActivity;
import net.telvilin.zhanwang.activities.person.IdCardActivity;
import net.telvilin.zhanwang.activities.person.MyReleaseActivity;
import net.telvilin.zhanwang.activities.person.ProductListActivity;
import net.telvilin.zhanwang.activities.shop.ServiceCompanyActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.QrCodeBean;
import net.telvilin.zhanwang.common.bean.event.PayFinishEvent;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.bean.result.MobShareBean;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.ProviderDetail;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CataContactAdapter;
import net.telvilin.zhanwang.common.view.adapter.MobShareAdapter;
import net.telvilin.zhanwang.common.view.adapter.ProductFragmentAdapter;
import net.telvilin.zhanwang.common.view.adapter.ServiceCompanyAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.frags.cata.PdfActivty;
import net.telvilin.zhanwang.presenter.home.CataDetailsPresenter;
import net.telvilin.zhanwang.view.ICataDetailsView;

import org.greenrobot.eventbus.EventBus;

public class ExhibitionDetailsActivity extends BaseActivity<ICataDetailsView, CataDetailsPresenter> implements ICataDetailsView {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.iv_exhibition_logo)
    ImageView ivExhibitionLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_num)
    TextView tvCompanyNum;
    @BindView(R.id.tv_exhibitor_details)
    TextView tvExhibitorDetails;
    @BindView(R.id.tv_exhibitor_manuals)
    TextView tvExhibitorManuals;
    @BindView(R.id.tv_exhibitor_nature)
    TextView tvExhibitorNature;
    @BindView(R.id.tv_exhibitor_vip)
    TextView tvExhibitorVip;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.rv_product_hot)
    RecyclerView rvProductHot;
    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_service_img)
    RecyclerView rvServiceImg;

    private ProductFragmentAdapter mProductAdapter;
    private ProductFragmentAdapter mHotProductAdapter;
    private CataContactAdapter mContactAdapter;
    /**
     * Read from the "data_id" extra; used in the share links, the QR payload, the presenter
     * requests and the collection request.
     */
    private int exhibitorId;
    /**
     * x and y hold the last raw touch position of the draggable tip icon; each move event measures
     * its offset from them and then overwrites them.
     */
    private int x;
    private int y;
    /**
     * Press time of the tip icon; together with endTime it decides whether a touch was a tap or a
     * drag.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Stays empty until the details carry a product URL; the manuals click tests for empty to
     * choose between the PDF viewer and a notice dialog.
     */
    private String pdfUrl = "";
    private String pdfName;
    /**
     * Backing list for both product lists; created by getProductCoverSuccess and extended with
     * converted merchant products.
     */
    List<ProductCover.DataBean> datas;
    private AlertDialog alertDialog;
    /**
     * Volatile because the download thread writes it and the QR encoding task reads it on another
     * thread; it is null until a download succeeds.
     */
    private volatile Bitmap bitmap;
    private int merchantId;
    /**
     * Set from the details; 2 opens industry details, 3 opens the service company screen, and any
     * other value, including the default 0, does nothing.
     */
    private int identityId;
    private String exhibitorName;
    private int exhibitionId;
    private String exposition;
    /**
     * String form of the VIP version: "0" hides the label, "1" shows VIP, and any other value
     * shows SVIP.
     */
    private String exhibitorVip;
    /**
     * Favourite state; it comes from the details and is flipped locally after each successful
     * toggle.
     */
    private boolean collection;
    private String exhibitionName;

    @Override
    protected CataDetailsPresenter createPresenter() {
        return new CataDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exhibition_details;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // Missing extras fall back to 0, and these three ids go unchanged to the presenter request
        // below.
        exhibitorId = getIntent().getIntExtra("data_id", 0);
        exhibitionId = getIntent().getIntExtra("exhibitionId", 0);
        merchantId = getIntent().getIntExtra("merchantId", 0);
        exposition = getIntent().getStringExtra("exposition");
        // The bitmap field is assigned by the download thread inside returnBitMap, and the QR
        // encoder reads it as its logo.
        returnBitMap("http://images.example/" + getIntent().getStringExtra("exhibitorLogo"));
        // The views and title-bar listener are configured before the details request is issued.
        initData();
        initEvent();
        mPresenter.getCataDetails(exhibitorId, exhibitionId, merchantId);
    }

    private void initData() {
        // Displays the logo from the raw intent value; the same value, prefixed with the image
        // host, is what init downloads for the QR logo.
        ImageUtils.setBitmapFitCenter(getIntent().getStringExtra("exhibitorLogo"), ivExhibitionLogo);
        ImageUtils.setDrawableTopSize(tvExhibitorDetails, R.dimen.dp_22);
        ImageUtils.setDrawableTopSize(tvExhibitorManuals, R.dimen.dp_22);
    }

    private void initEvent() {
        // Refresh and load-more are disabled; pure scroll mode keeps only the layout's over-scroll
        // bounce and drag.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        // Nested scrolling is turned off so the four lists move with the enclosing scrolling
        // layout instead of scrolling on their own.
        rvProductHot.setNestedScrollingEnabled(false);
        rvProduct.setNestedScrollingEnabled(false);
        rvContacts.setNestedScrollingEnabled(false);
        rvServiceImg.setNestedScrollingEnabled(false);
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // A new sheet is built on each right-title click, laid out as a five-column grid.
                // onShare branches on the platform name: "Android" sends the link through the
                // system chooser, "QrCode" builds a QR code, and any other name is passed to
                // ShareSDK.getPlatform.
                BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
                View shareView = View.inflate(mActivity, R.layout.dialog_share_bottom, null);
                dialog.setContentView(shareView);
                RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recycler);
                recycler.setLayoutManager(new GridLayoutManager(mActivity, 5));
                recycler.setHasFixedSize(true);
                MobShareAdapter telShareAdapter = new MobShareAdapter(mActivity);
                telShareAdapter.addShareCode(new MobShareBean(R.drawable.qrcode_icon, "二维码", "QrCode"));
                recycler.setAdapter(telShareAdapter);
                telShareAdapter.setOnShareListener(new MobShareAdapter.OnShareListener() {
                    @Override
                    public void onShare(String platformName) {
                        if (platformName.equals("Android")) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, "http://share.example/share/share_merchant/share/html/share_exhibitors.html?exhibitorId=" + exhibitorId);
                            startActivity(Intent.createChooser(intent, "分享"));
                        } else if (platformName.equals("QrCode")) {
                            dialog.dismiss();
                            // The payload is a QrCodeBean with status "1" plus the ids, logo,
                            // booth, VIP and collection values held at click time. Values set by
                            // the details callback are still null or false if it has not arrived.
                            // toJson serialises the bean before encoding.
                            QrCodeBean qrCodeBean = new QrCodeBean();
                            qrCodeBean.setZw_status("1");
                            qrCodeBean.setZw_content(
                                    new QrCodeBean.Data(merchantId, exhibitionId, getIntent().getStringExtra("exhibitorLogo"), exhibitorId, exposition, exhibitorVip, collection));
                            createEnglishQRCodeWithLogo(toJson(qrCodeBean));
                        } else {
                            Platform platform = ShareSDK.getPlatform(platformName);
                            Platform.ShareParams shareParams = new Platform.ShareParams();
                            shareParams.setText(exhibitorName);
                            shareParams.setTitle(exhibitionName);
                            shareParams.setUrl("http://share.example/share/share_merchant/share/html/share_exhibitors.html?exhibitorId=" + exhibitorId);
                            shareParams.setTitleUrl("http://share.example/share/share_merchant/share/html/share_exhibitors.html?exhibitorId=" + exhibitorId);
                            // An empty logo extra shares an empty image URL rather than the bare
                            // host prefix.
                            shareParams.setImageUrl(
                                    getIntent().getStringExtra("exhibitorLogo").equals("") ? "" : "http://images.example/" + getIntent().getStringExtra("exhibitorLogo"));
                            shareParams.setShareType(Platform.SHARE_WEBPAGE);
                            platform.share(shareParams);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    private void initBanner(List<String> banners) {
    }

    @OnClick({R.id.tv_collection, R.id.tv_exhibitor_details, R.id.tv_exhibitor_manuals, R.id.tv_card})
    public void onViewClicked(View view) {
        // Dispatches by view id for the four views that the binder wired to this method.
        switch (view.getId()) {
            case R.id.tv_collection:
                // Sends exhibitorId as a string; the button's look changes only later, in
                // changeLikeSuccess.
                Map map1 = new HashMap();
                map1.put("exhibitorId", exhibitorId + "");
                mPresenter.setExhibitorCollection(map1);
                break;
            case R.id.tv_exhibitor_details:
                // identityId is 0 until the details arrive, so taps before then start nothing.
                if (identityId == 2) {
                    Intent intent = new Intent(mActivity, IndustryDetailsActivity.class);
                    intent.putExtra("data_id", merchantId);
                    intent.putExtra("exhibitorName", exhibitorName);
                    intent.putExtra("exhibitorLogo", getIntent().getStringExtra("exhibitorLogo"));
                    startActivity(intent);
                } else if (identityId == 3) {
                    Intent intent = new Intent(mActivity, ServiceCompanyActivity.class);
                    intent.putExtra("data_id", merchantId);
                    intent.putExtra("serviceLogo", getIntent().getStringExtra("exhibitorLogo"));
                    startActivity(intent, false);
                }
                break;
            case R.id.tv_exhibitor_manuals:
                // pdfUrl is still empty when the details had no product URL or have not yet
                // arrived.
                if (!pdfUrl.equals("")) {
                    Intent intent = new Intent(mActivity, PdfActivty.class);
                    intent.putExtra("pdfUrl", pdfUrl);
                    intent.putExtra("pdfName", pdfName);
                    startActivity(intent, false);
                } else {
                    new AlertDialog.Builder(mActivity).setTitle("")
                            .setMessage("该公司未上传产品手册")
                            .setPositiveButton("我知道了", (dialog, which) -> dialog.dismiss())
                            .show();
                }
                break;
            case R.id.tv_card:
                // Request code 101 is matched in onActivityResult, which sends the chosen card's
                // id to the presenter.
                Intent intent1 = new Intent(mActivity, IdCardActivity.class);
                intent1.putExtra("is_select", true);
                startActivityForResult(intent1, 101);
                break;
        }
    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getCompanyInfoSuccess(ExhibitorDetailsBean bean) {
        // Copies the exhibitor's identity, name and event name into fields read later by the click
        // handlers and share actions.
        identityId = bean.getData().getExhibitor().getIdentityId();
        exhibitorName = bean.getData().getExhibitor().getMerchantName();
        exhibitionName = bean.getData().getExhibitor().getExhibitionName();
        tvCompanyNum.setText("展位号: " + bean.getData().getExhibitor().getExposition());
        tvCompanyName.setText(exhibitorName == null ? "暂无" : exhibitorName);
        // Only nature "2" selects the first label; every other value, or none, selects the second.
        tvExhibitorNature.setText("2".equals(bean.getData().getExhibitor().getNature()) ? "特装" : "标摊");
        // For example, VIP version 2 becomes "2" and falls to the SVIP branch below.
        exhibitorVip = String.valueOf(bean.getData().getExhibitor().getVipVersion());
        collection = bean.getData().getExhibitor().isCollection();
        initCollection();
        if (exhibitorVip.equals("0")) {
            tvExhibitorVip.setVisibility(View.GONE);
        } else if (exhibitorVip.equals("1")) {
            tvExhibitorVip.setVisibility(View.VISIBLE);
            tvExhibitorVip.setText("VIP");
        } else {
            tvExhibitorVip.setVisibility(View.VISIBLE);
            tvExhibitorVip.setText("SVIP");
        }
        // The product URL is either "name,path" or just "path". "manual.pdf,files/a.pdf" gives
        // pdfName "manual.pdf" and path "files/a.pdf", while "files/a.pdf" alone serves as both.
        // The path is then prefixed with the image host.
        if (bean.getData().getExhibitor().getProductUrl() != null && !bean.getData().getExhibitor().getProductUrl().equals("")) {
            String[] split = bean.getData().getExhibitor().getProductUrl().split(",");
            pdfName = split[0];
            pdfUrl = "http://images.example/" + (split.length > 1 ? split[1] : split[0]);
        }
        // All service images are wrapped in a single ProductList with empty descriptions, so the
        // adapter gets exactly one entry. With no images that entry has an empty image list.
        List<ProviderDetail.ProductImages> ima = new ArrayList<>();
        if (bean.getData().getImages() != null && bean.getData().getImages().size() != 0) {
            for (int i = 0; i < bean.getData().getImages().size(); i++) {
                ProviderDetail.ProductImages productImages = new ProviderDetail.ProductImages();
                productImages.setUrl(bean.getData().getImages().get(i).getUrl());
                productImages.setDescription("");
                ima.add(productImages);
            }
        }
        ProviderDetail.ProductList productList = new ProviderDetail.ProductList();
        productList.setProductImages(ima);
        List<ProviderDetail.ProductList> list = new ArrayList<>();
        list.add(productList);
        ServiceCompanyAdapter serviceCompanyAdapter = new ServiceCompanyAdapter(list);
        rvServiceImg.setLayoutManager(new LinearLayoutManager(mActivity));
        rvServiceImg.setAdapter(serviceCompanyAdapter);
        serviceCompanyAdapter.bindToRecyclerView(rvServiceImg);
        serviceCompanyAdapter.setOnItemImageClickListener(new ServiceCompanyAdapter.OnItemImageClick() {
            @Override
            public void onItemClick(int position, int itemPosition) {
                // position selects the ProductList, which here is the only entry, and itemPosition
                // is the tapped image. The URL and description lists stay index-aligned for
                // ProductListActivity.
                ProviderDetail.ProductList productList = serviceCompanyAdapter.getData().get(position);
                ArrayList<String> strs = new ArrayList<>();
                for (ProviderDetail.ProductImages pImg : productList.getProductImages()) {
                    strs.add(pImg.getUrl());
                }
                ArrayList<String> details = new ArrayList<>();
                for (ProviderDetail.ProductImages pImg : productList.getProductImages()) {
                    details.add(pImg.getDescription());
                }
                Intent intent = new Intent(mActivity, ProductListActivity.class);
                intent.putExtra("urls", strs);
                intent.putExtra("position", itemPosition);
                intent.putExtra("details", details);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getCompanyInfoFaild(String msg) {

    }

    @Override
    public void getCompanyInstructionsSuccess(CompanyProfile profile) {

    }

    @Override
    public void getCompanyInstructionsFaild(String msg) {

    }

    @Override
    public void getProductCoverSuccess(ProductCover productCover) {
        // Null data returns before datas is created, and getMerchantProductCoverSuccess relies on
        // that list.
        if (productCover.getData() == null) {
            return;
        }
        datas = new ArrayList<>();
        datas.addAll(productCover.getData());
    }

    @Override
    public void getProductCoverFaild(String msg) {

    }

    @Override
    public void getMerchantProductCoverSuccess(MerchantProductCover merchantProductCover) {
        // Merchant products are converted and flagged as industry, so the click handlers route
        // them to MerchantProductDetailActivity instead of ProductDetailActivity.
        if (merchantProductCover.getData() != null && merchantProductCover.getData().size() != 0) {
            for (MerchantProductCover.DataBean merchantBean : merchantProductCover.getData()) {
                ProductCover.DataBean productBean = new ProductCover.DataBean();
                productBean.setName(merchantBean.getName());
                productBean.setProductId(merchantBean.getProductId());
                productBean.setUrl(merchantBean.getUrl());
                productBean.setIndustry(true);
                datas.add(productBean);
            }
        }
        // the first three products are shown as a list, the rest in a two-column grid
        if (datas.size() > 3) {
            LinearLayoutManager hotLayoutManager = new LinearLayoutManager(mActivity);
            rvProductHot.setLayoutManager(hotLayoutManager);
            // Both adapters receive subList views of datas. With five products the list gets
            // indices 0 to 2 and the grid gets 3 to 4. With three or fewer, everything goes to the
            // list and no grid adapter is made.
            mHotProductAdapter = new ProductFragmentAdapter(R.layout.item_product_cata, datas.subList(0, 3));
            rvProductHot.setAdapter(mHotProductAdapter);
            mHotProductAdapter.bindToRecyclerView(rvProductHot);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
            rvProduct.setLayoutManager(gridLayoutManager);
            mProductAdapter = new ProductFragmentAdapter(R.layout.item_product_show2, datas.subList(3, datas.size()));
            rvProduct.setAdapter(mProductAdapter);
            mProductAdapter.bindToRecyclerView(rvProduct);
        } else {
            LinearLayoutManager hotLayoutManager = new LinearLayoutManager(mActivity);
            rvProductHot.setLayoutManager(hotLayoutManager);
            mHotProductAdapter = new ProductFragmentAdapter(R.layout.item_product_cata, datas);
            rvProductHot.setAdapter(mHotProductAdapter);
            mHotProductAdapter.bindToRecyclerView(rvProductHot);
        }
        // Routes on the industry flag: merchant products open MerchantProductDetailActivity with
        // isProduct set, and other products open ProductDetailActivity.
        mHotProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductCover.DataBean dataBean = (ProductCover.DataBean) adapter.getData().get(position);
                if (dataBean.isIndustry()) {
                    Intent intent = new Intent(mActivity, MerchantProductDetailActivity.class);
                    intent.putExtra("isProduct", true);
                    intent.putExtra("data_id", dataBean.getProductId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                    intent.putExtra("data_id", dataBean.getProductId());
                    startActivity(intent);
                }
            }
        });
        // Null unless a call to this method has seen more than three products, in which case the
        // grid gets the same routing.
        if (mProductAdapter != null) {
            mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ProductCover.DataBean dataBean = (ProductCover.DataBean) adapter.getData().get(position);
                    if (dataBean.isIndustry()) {
                        Intent intent = new Intent(mActivity, MerchantProductDetailActivity.class);
                        intent.putExtra("isProduct", true);
                        intent.putExtra("data_id", dataBean.getProductId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                        intent.putExtra("data_id", dataBean.getProductId());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void getIdCardListSuccess(IdCardListResult result) {
    }

    @Override
    public void getIdCardListFaild(String msg) {
    }

    @Override
    public void getIdCardDetailSuccess(IdCardDetail detail) {
        // A null or empty card list returns early, leaving the contacts list without an adapter.
        if (detail.getData() == null || detail.getData().size() == 0) {
            return;
        }
        List<IdCardDetail.DataBean> data = detail.getData();
        // Removal goes through the iterator so the list can shrink during the walk; only cards
        // with status 2 remain, and the detail object's own list is modified.
        Iterator<IdCardDetail.DataBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getStatus() != 2) {
                iterator.remove();
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContacts.setLayoutManager(layoutManager);
        // exhibitorName comes from the details callback and is still null if that has not arrived.
        mContactAdapter = new CataContactAdapter(R.layout.item_cata_contact, data, exhibitorName);
        rvContacts.setAdapter(mContactAdapter);
        mContactAdapter.bindToRecyclerView(rvContacts);
    }

    @Override
    public void getIdCardDetailFaild(String msg) {

    }

    @Override
    public void getMerchantProductCoverFaild(String msg) {

    }

    @Override
    public void gerUserCoreSuccess(AuthenticationResult result) {

    }

    @Override
    public void gerUserCoreFaild(String msg) {

    }

    @Override
    public void sendContactSuccess(StaticResult result) {
        T.showLong(result.getMsg());
    }

    @Override
    public void sendContactFaild(String msg) {
        T.showLong(msg);
    }

    @Override
    public void changeLikeSuccess(StaticResult result) {
        T.showShort(result.getMsg());
        // Posts a PayFinishEvent on the default bus so subscribers elsewhere can react to the
        // change.
        EventBus.getDefault().post(new PayFinishEvent("", 10));
        // The state is flipped locally instead of being re-read from the server, which assumes the
        // toggle succeeded as requested.
        collection = !collection;
        initCollection();
    }

    @Override
    public void changeLikeFaild(String msg) {

    }

    @Override
    public void gerUserDetailsSuccess(UserDetail detail) {
        int roleId = detail.getData().getRoleId();
        long enterpriseId = detail.getData().getMerchantId();
        // For users with a role above 1, the tip appears only when their merchant id matches this
        // exhibitor's and opens MyReleaseActivity. Other users always get the upload icon, which
        // opens BusinessTypeActivity.
        if (roleId > 1) {
            if (enterpriseId == merchantId) {
                ivTip.setVisibility(View.VISIBLE);
                ivTip.setImageDrawable(getDrawable(R.drawable.icon_company_change));
                ivTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mActivity, MyReleaseActivity.class));
                    }
                });
            } else {
                ivTip.setVisibility(View.GONE);
            }
        } else {
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageDrawable(getDrawable(R.drawable.icon_company_upload));
            ivTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, BusinessTypeActivity.class));
                }
            });
        }
        // Returning true consumes every event, so the click listeners set above run only through
        // performClick on a quick release.
        ivTip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //手指按下
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP: //手指抬起
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        endTime = System.currentTimeMillis();
                        //区分点击和拖动的关键
                        if ((endTime - startTime) > 0.1 * 1000L) {
                        } else {
                            // A release within 100 ms (0.1 × 1000) of the press counts as a tap
                            // and fires the click listener. A longer press counts as a drag, even
                            // without movement.
                            v.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: //手指移动
                        int nowX = (int) event.getRawX();//手指移动的x坐标
                        int nowY = (int) event.getRawY();//手指移动的y坐标
                        // Example: a press at (100,200) followed by a move to (130,190) shifts the
                        // view right 30 and up 10, and x,y become 130,190 for the next delta.
                        int movedX = nowX - x;//手指在x上的位移
                        int movedY = nowY - y;//手指在y上的位移
                        x = nowX;
                        y = nowY;
                        //更新左，上，右下的坐标
                        v.layout(v.getLeft() + movedX, v.getTop() + movedY, v.getRight() + movedX, v.getBottom() + movedY);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void gerUserDetailsFaild(String msg) {

    }

    private void initCollection() {
        // Called after the details load and after each toggle, so the text and background follow
        // the collection field.
        if (collection) {
            tvCollection.setText("已收藏");
            tvCollection.setBackground(getDrawable(R.drawable.bg_text_gray));
        } else {
            tvCollection.setText("收藏");
            tvCollection.setBackground(getDrawable(R.drawable.bg_text_blue));
        }
    }

    /**
     * The window is adjusted after show: a transparent background leaves only the QR layout
     * visible, centred and full width.
     */
    private void showQrCodeDialog(Bitmap qrcodeBitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_qrcode, null);
        builder.setView(view);
        ImageView qrcode = view.findViewById(R.id.iv_qrcode);
        qrcode.setImageBitmap(qrcodeBitmap);
        alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //dialog居中显示
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlLayoutParams = window.getAttributes();
        //占满父亲布局
        wlLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlLayoutParams);
    }

    private void createEnglishQRCodeWithLogo(String qrCodeStr) {
        // Encoding runs off the main thread; onPostExecute runs on the main thread and shows the
        // dialog, or a toast when encoding returned null.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.lunch_icon);
                // Encodes at 150 dp converted to pixels, black on white, with the downloaded logo
                // field as the logo; that field is null if the download has not finished.
                return QRCodeEncoder.syncEncodeQRCode(qrCodeStr, BGAQRCodeUtil.dp2px(mActivity, 150), Color.BLACK, Color.WHITE, bitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    showQrCodeDialog(bitmap);
                } else {
                    Toast.makeText(mActivity, "生成二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    public static String toJson(Object obj) {
        // Builds a new pretty-printing Gson on each call.
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setPrettyPrinting();
        return gsonb.create().toJson(obj);
    }

    /**
     * The download runs on a new thread that opens the URL, decodes the stream into the volatile
     * bitmap field and disconnects in finally. init ignores the return value and relies on the
     * field.
     */
    public Bitmap returnBitMap(final String url) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) imageurl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    try (InputStream is = conn.getInputStream()) {
                        // decodeStream yields null for data it cannot decode, which leaves the
                        // field null; try-with-resources closes the stream.
                        bitmap = BitmapFactory.decodeStream(is);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // conn is still null only when opening the connection failed before
                    // assignment.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        thread.start();
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the card picker closes without a result; the card id defaults to 0 if
        // the "id" extra is absent.
        if (requestCode == 101 && data != null) {
            mPresenter.sendContact(data.getIntExtra("id", 0), merchantId);
        }
    }
}
