/*
 * Shows one merchant's detail page, whose id arrives as the launching intent's "data_id" extra.
 * Setup registers the title bar, refresh, manual and loading handlers, then asks the presenter for
 * the merchant details and for the signed-in user's details. Results come back through the view
 * callbacks, each filling its section or hiding it when empty. The loading overlay on mllParent is
 * dismissed only by the contacts callback, success or failure. companyProfile, collection, pdfUrl
 * and pdfName are written by the profile callback and read by click handlers and by the contacts
 * and dynamic callbacks, so those expect the profile to have arrived first.
 */
package net.telvilin.zhanwang.activities.industry;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.cata.ExhibitionDetailsActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.activities.person.BusinessTypeActivity;
import net.telvilin.zhanwang.activities.person.CompanyInfoActivity;
import net.telvilin.zhanwang.common.bean.MyReleaseBean;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.manager.AndroidDownloadManager;
import net.telvilin.zhanwang.common.manager.AndroidDownloadManagerListener;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.IndustryListAdaper;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.adapter.MerchantContactAdapter;
import net.telvilin.zhanwang.common.view.adapter.MerchantProductAdapter;
import net.telvilin.zhanwang.common.view.adapter.MobShareAdapter;
import net.telvilin.zhanwang.common.view.adapter.MyReleaseAdapter;
import net.telvilin.zhanwang.common.view.adapter.PagerImageAdapter;
import net.telvilin.zhanwang.common.view.custom.AutoScrollViewPager;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.ExpandableTextView;
import net.telvilin.zhanwang.common.view.custom.LoadingCallback;
import net.telvilin.zhanwang.common.view.custom.TimeoutCallback;
import net.telvilin.zhanwang.frags.cata.PdfActivty;
import net.telvilin.zhanwang.presenter.main.IndustryDetailsPreseter;
import net.telvilin.zhanwang.view.IIndustryDetailsView;

public class IndustryDetailsActivity extends BaseActivity<IIndustryDetailsView, IndustryDetailsPreseter> implements IIndustryDetailsView {
    @BindView(R.id.ctb)
    CustomTitleBar mCtb;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cvp)
    AutoScrollViewPager mCvp;
    @BindView(R.id.tv_instructions)
    ExpandableTextView mTvInstructions;
    @BindView(R.id.tv_xuqiu)
    TextView mTvXuqiu;
    @BindView(R.id.tv_products)
    ExpandableTextView mTvProducts;
    @BindView(R.id.tv_reading)
    TextView mTvReading;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.rv_dynamic)
    RecyclerView mRvDynamic;
    @BindView(R.id.rv_contact)
    RecyclerView mRvContact;
    @BindView(R.id.rv_industry)
    RecyclerView mRvIndustry;
    @BindView(R.id.ll_parent)
    LinearLayout mllParent;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_downing)
    TextView mTvDowning;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_dynamic)
    LinearLayout tvDynamic;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.iv_exhibition_logo)
    ImageView ivExhibitionLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_exhibitor_vip)
    TextView tvExhibitorVip;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_exhibitor_telephone)
    TextView tvExhibitorTelephone;
    @BindView(R.id.tv_exhibitor_email)
    TextView tvExhibitorEmail;
    @BindView(R.id.tv_tv_exhibitor_web)
    TextView tvExhibitorWeb;
    @BindView(R.id.tv_exhibitor_address)
    TextView tvExhibitorAddress;
    /**
     * Overlay registered on mllParent in initEvent; it shows LoadingCallback until showSuccess is
     * called from a contacts callback.
     */
    private LoadService loadService;
    MerchantContactAdapter mContactAdapter;
    IndustryListAdaper mIndustryListAdaper;
    MerchantProductAdapter mProductAdapter;
    MyReleaseAdapter mDynamicAdapter;
    /**
     * Set only by getCompanyInstructionsSuccess; the contacts adapter and the dynamic item handler
     * dereference it for the merchant name, logo and VIP level.
     */
    CompanyProfile companyProfile;
    /**
     * An empty string means no product manual was provided; both the reading and the download
     * buttons test for it before acting.
     */
    private String pdfUrl = "";
    private String pdfName = "";
    /**
     * Last raw screen coordinates seen while dragging ivTip; each move event shifts the view by
     * the difference from these and then overwrites them.
     */
    private int x;
    private int y;
    /**
     * Press and release times of ivTip in milliseconds, compared on release to tell a tap from a
     * drag.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Local copy of the merchant's collected flag, seeded from the profile and flipped after each
     * successful collection request.
     */
    private boolean collection=false;

    @Override
    protected IndustryDetailsPreseter createPresenter() {
        return new IndustryDetailsPreseter();
    }

    @Override
    protected void initLayout() {
        // Fills every @BindView field through the matching ViewBinder; until it runs those fields
        // are null, so any code touching the views has to come after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // initEvent ends by requesting the merchant details, so that request is issued before the
        // user-detail request on the next line.
        initEvent();
        mPresenter.getUserDetail();

    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // A new share sheet and adapter are built on every tap of the right title button,
                // so no share state carries over between taps.
                BottomSheetDialog dialog = new BottomSheetDialog(IndustryDetailsActivity.this);
                dialog.setContentView(View.inflate(IndustryDetailsActivity.this, R.layout.dialog_share_bottom, null));
                RecyclerView rv = dialog.findViewById(R.id.recycler);
                // Share targets are laid out five per row.
                rv.setLayoutManager(new GridLayoutManager(IndustryDetailsActivity.this, 5));
                rv.setHasFixedSize(true);
                MobShareAdapter mobShareAdapter = new MobShareAdapter(IndustryDetailsActivity.this);
                rv.setAdapter(mobShareAdapter);
                mobShareAdapter.setOnShareListener(new MobShareAdapter.OnShareListener() {
                    @Override
                    public void onShare(String name) {
                        // The name "Android" selects the system share chooser with the merchant
                        // link as plain text; any other name is handed to ShareSDK.getPlatform and
                        // shared as a web page.
                        if (name.equals("Android")) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "http://www.share.example/share/share_merchant/share/html/share_merchants.html?merchantId=" + getIntent().getIntExtra("data_id", 0));
                            startActivity(Intent.createChooser(shareIntent, "分享"));//自定义选择框的标题
                        } else {
                            Platform platform = ShareSDK.getPlatform(name);

                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setText("查看详情");
                            sp.setTitle(getIntent().getStringExtra("exhibitorName"));
                            sp.setUrl("http://www.share.example/share/share_merchant/share/html/share_merchants.html?merchantId=" + getIntent().getIntExtra("data_id", 0));
                            sp.setTitleUrl("http://www.share.example/share/share_merchant/share/html/share_merchants.html?merchantId=" + getIntent().getIntExtra("data_id", 0));
                            // An empty exhibitorLogo extra yields an empty image URL; otherwise
                            // the extra is appended to the file host prefix.
                            sp.setImageUrl(!getIntent().getStringExtra("exhibitorLogo").equals("") ? "http://files.example/" + getIntent().getStringExtra("exhibitorLogo") : "");
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            platform.share(sp);
                        }
                    }
                });

                dialog.show();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull to refresh only re-requests the merchant details; the user details are
                // not fetched again.
                mPresenter.getIndustryDetails(getIntent().getIntExtra("data_id",0));

                // finishRefresh runs right after the request is sent, so the refresh indicator
                // closes without waiting for the response.
                mRefreshLayout.finishRefresh();
            }
        });
        mTvReading.setOnClickListener(v -> {
            // With no manual, a dialog says the company has not uploaded a product manual;
            // otherwise the URL and display name go to PdfActivty.
            if (!pdfUrl.equals("")) {
                Intent intent = new Intent(this, PdfActivty.class);
                intent.putExtra("pdfUrl", pdfUrl);
                intent.putExtra("pdfName", pdfName);
                startActivity(intent, false);

            } else {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("该公司未上传产品手册")
                        .setPositiveButton("我知道了", (di, i) -> di.dismiss())
                        .show();

            }

        });
        mTvDowning.setOnClickListener(v -> {
            if (!pdfUrl.equals("")) {
                // Each tap starts a new download of pdfUrl; the listener reports start, the saved
                // path on success, or failure, each through T.showShort.
                AndroidDownloadManager androidDownloadManager = new AndroidDownloadManager(IndustryDetailsActivity.this, pdfUrl);
                androidDownloadManager.setListener(new AndroidDownloadManagerListener() {
                    @Override
                    public void onPrepare() {
                        T.showShort("PDF文件开始下载");
                    }

                    @Override
                    public void onSuccess(String savePath) {
                        T.showShort("PDF文件已下载到--->" + savePath);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        T.showShort("PDF文件下载失败");
                    }
                }).download();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("该公司未上传产品手册")
                        .setPositiveButton("我知道了", (di, i) -> di.dismiss())
                        .show();

            }

        });
        // The overlay knows a timeout and a loading state and starts in loading; its reload
        // handler shows loading again and calls autoRefresh, which ends in onRefresh and a new
        // details request.
        loadService = new LoadSir.Builder()
                .addCallback(new TimeoutCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(mllParent, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        mRefreshLayout.autoRefresh();
                    }
                });
        loadService.showCallback(LoadingCallback.class);
        // Only pull to refresh is enabled; paging is switched off.
        mRefreshLayout.setEnableLoadMore(false);
        mPresenter.getIndustryDetails(getIntent().getIntExtra("data_id",0));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_industry_details;
    }

    @Override
    public void showProgress(int requestType) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getCompanyInstructionsSuccess(CompanyProfile entity) {
        // Stored before anything else so later callbacks and click handlers can read the profile.
        this.companyProfile = entity;
        collection=entity.getData().getZwMerchantVo().isCollection();
        tvCompanyName.setText(entity.getData().getZwMerchantVo().getName());
        tvExhibitorTelephone.setText(entity.getData().getZwMerchantVo().getTelephone());
        tvExhibitorEmail.setText(entity.getData().getZwMerchantVo().getEmail());
        tvExhibitorWeb.setText(entity.getData().getZwMerchantVo().getWebsite());
        tvExhibitorAddress.setText(entity.getData().getZwMerchantVo().getAddress());
        ImageUtils.setBitmapFitCenter(entity.getData().getZwMerchantVo().getLogo(), ivExhibitionLogo);
        // vipVersion 0 hides the badge, 1 shows "VIP" and any other value shows "SVIP"; for
        // example 2 gives a visible "SVIP" badge.
        tvExhibitorVip.setVisibility(entity.getData().getZwMerchantVo().getVipVersion() == 0 ? View.GONE : View.VISIBLE);
        tvExhibitorVip.setText(entity.getData().getZwMerchantVo().getVipVersion() == 1 ? "VIP" : "SVIP");
        initCollection();
        // At most five industries are shown, one row of the five-column grid: with eight,
        // subList(0,5) gives the first five as a view backed by the original list; with none, the
        // title and list are hidden.
        if (entity.getData().getIndustryList().size() > 5) {
            mIndustryListAdaper = new IndustryListAdaper(this, R.layout.item_industry_gray, entity.getData().getIndustryList().subList(0,5));
        } else if (entity.getData().getIndustryList().size() > 0 && entity.getData().getIndustryList().size() <= 5) {
            mIndustryListAdaper = new IndustryListAdaper(this, R.layout.item_industry_gray, entity.getData().getIndustryList());
        } else {
            tvIndustry.setVisibility(View.GONE);
            mRvIndustry.setVisibility(View.GONE);
        }
        // The grid manager and adapter are set even when the section was hidden, in which case
        // mIndustryListAdaper keeps whatever value it already had.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mActivity, 5);
        mRvIndustry.setLayoutManager(gridLayoutManager2);
        mRvIndustry.setAdapter(mIndustryListAdaper);
        if (entity.getData().getImages() != null && entity.getData().getImages().size() != 0) {
            // The off-screen limit is one less than the image count, so every page stays loaded;
            // with 4 images it is 3.
            mCvp.setOffscreenPageLimit(entity.getData().getImages().size() - 1);
            mCvp.setAdapter(new PagerImageAdapter(this, entity.getData().getImages()));
        } else {
            mCvp.setVisibility(View.GONE);
            ivNo.setVisibility(View.VISIBLE);
        }
        // This line and the next two show "暂无" (none) when the field is null or empty, otherwise
        // the text itself.
        mTvInstructions.setText((entity.getData().getZwMerchantVo().getProfile() == null || entity.getData().getZwMerchantVo().getProfile().equals("")) ? "暂无" : entity.getData().getZwMerchantVo().getProfile());
        mTvXuqiu.setText((entity.getData().getZwMerchantVo().getRequirement() == null || entity.getData().getZwMerchantVo().getRequirement().equals("")) ? "暂无" : entity.getData().getZwMerchantVo().getRequirement());
        mTvProducts.setText((entity.getData().getZwMerchantVo().getProduct() == null || entity.getData().getZwMerchantVo().getProduct().equals("")) ? "暂无" : entity.getData().getZwMerchantVo().getProduct());
        if (entity.getData().getZwMerchantVo().getProductUrl() != null && !entity.getData().getZwMerchantVo().getProductUrl().equals("")) {
            // "name,path"
            String[] str = entity.getData().getZwMerchantVo().getProductUrl().split(",");
            // Without a comma the split yields one part, which then serves as both the display
            // name and the path.
            pdfName = str[0];
            pdfUrl = "http://files.example/" + (str.length > 1 ? str[1] : str[0]);

        }
        //收藏
        tvCollection.setOnClickListener(v->{
            // The listener is reattached on every profile callback and always sends the merchant
            // id from that profile; the label changes only when collectionSuccess flips the flag.
            mPresenter.collection(entity.getData().getZwMerchantVo().getId());

        });
    }

    @Override
    public void getCompanyInstructionsFaild(String msg) {

    }

    @Override
    public void getProductCoverSuccess(MerchantProductCover cover) {
        // Keeps only products whose status is 2, removing in place from the end so a removal never
        // shifts an index still to be checked; statuses [2,1,2] become [2,2].
        if (cover.getData() != null && cover.getData().size() != 0) {
            for (int i = cover.getData().size() - 1; i >= 0; i--) {
                if (cover.getData().get(i).getStatus() != 2) {
                    cover.getData().remove(i);
                }
            }
        }
        // Checked again because the filter may have removed every product, in which case the title
        // and grid are hidden.
        if (cover.getData() != null && cover.getData().size() != 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
            mRvProduct.setLayoutManager(gridLayoutManager);
            mProductAdapter = new MerchantProductAdapter(R.layout.item_product_show, cover.getData());
            mRvProduct.setAdapter(mProductAdapter);
            mProductAdapter.bindToRecyclerView(mRvProduct);
            mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(IndustryDetailsActivity.this, MerchantProductDetailActivity.class);
                    // The tapped product's productId is passed as data_id together with isProduct
                    // set to true.
                    MerchantProductCover.DataBean data = (MerchantProductCover.DataBean) adapter.getData().get(position);
                    intent.putExtra("isProduct", true);
                    intent.putExtra("data_id", data.getProductId());
                    startActivity(intent);
                }
            });

        } else {
            tvProduct.setVisibility(View.GONE);
            mRvProduct.setVisibility(View.GONE);
        }
    }

    @Override
    public void getProductCoverFaild(String msg) {

    }

    @Override
    public void merchantDynamicSuccess(MyReleaseBean entity) {
        if (entity.getData() != null && entity.getData().size() != 0) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvDynamic.setLayoutManager(manager);
            mDynamicAdapter = new MyReleaseAdapter(R.layout.item_my_release, entity.getData());
            mRvDynamic.setAdapter(mDynamicAdapter);
            mDynamicAdapter.bindToRecyclerView(mRvDynamic);
            mDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row tap opens the navigation screen with the release's id, name, price and
                    // image.
                    MyReleaseBean.Data data = (MyReleaseBean.Data) adapter.getData().get(position);
                    Intent intent = new Intent(mActivity, ShowNavigationActivity.class);
                    intent.putExtra("data_id", data.getId());
                    intent.putExtra("data_title", data.getName());
                    intent.putExtra("exhibition_price", data.getPrice());
                    intent.putExtra("exhibitionLogo", data.getImageUrl());
                    startActivity(intent, false);
                }
            });
            // This second listener is triggered by the adapter with a row position, which indexes
            // the adapter's current data; the screen is opened with request code 102.
            mDynamicAdapter.setListAdapterChangeListener(new ListAdapterChangeListener() {
                @Override
                public void onListAdapterChangeListener(BaseViewHolder holder, int position) {
                    List<MyReleaseBean.Data> dataList = mDynamicAdapter.getData();
                    Intent intent = new Intent(mActivity, ExhibitionDetailsActivity.class);
                    intent.putExtra("isRelease", false);
                    intent.putExtra("data_id", dataList.get(position).getExhibitorId());
                    intent.putExtra("exhibitionId", dataList.get(position).getId());
                    intent.putExtra("merchantId", getIntent().getIntExtra("data_id",0));
                    // companyProfile is read here when the row event fires, not when the list is
                    // built.
                    intent.putExtra("exhibitorLogo", companyProfile.getData().getZwMerchantVo().getLogo());
                    intent.putExtra("exposition", "");
                    // The VIP level is sent as a string, for example "1", by concatenating with an
                    // empty string.
                    intent.putExtra("vip", companyProfile.getData().getZwMerchantVo().getVipVersion() + "");
                    intent.putExtra("collection", dataList.get(position).isCollection());
                    startActivityForResult(intent, 102);
                }
            });
        } else {
            mTvMore.setVisibility(View.GONE);
            tvDynamic.setVisibility(View.GONE);
            mRvDynamic.setVisibility(View.GONE);
        }
    }

    @Override
    public void merchantDynamicFailed(String msg) {

    }

    @Override
    public void getMerchantContactSuccess(MerchantContactIdCard entity) {
        // Contacts are the only result that dismisses the loading overlay, whatever state the
        // other sections are in.
        loadService.showSuccess();
        if (entity.getData() != null && entity.getData().size() != 0) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvContact.setLayoutManager(manager);
            // The adapter is given the merchant name from companyProfile, which must already be
            // set when this callback runs.
            mContactAdapter = new MerchantContactAdapter(R.layout.item_cata_contact, entity.getData(),companyProfile.getData().getZwMerchantVo().getName());
            mRvContact.setAdapter(mContactAdapter);
            mContactAdapter.bindToRecyclerView(mRvContact);
            mContactAdapter.setListAdapterChangeListener(new MerchantContactAdapter.ListAdapterChangeListener() {
                @Override
                public void onListAdapterChangeListener(BaseViewHolder holder, String data) {
                    // The QQ number passed on from the contact row goes to toQQ.
                    toQQ(data);
                }
            });

        } else {
            // With no contacts, the contact title and list are hidden.
            tvContact.setVisibility(View.GONE);
            mRvContact.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMerchantContactFaild(String msg) {
        // A failed contacts request also dismisses the overlay, leaving the contact section in its
        // layout state.
        loadService.showSuccess();
    }

    @Override
    public void gerUserDetailsSuccess(UserDetail entity) {
        // Three outcomes: roleId above 1 with a merchantId equal to data_id shows the edit icon
        // leading to CompanyInfoActivity; roleId above 1 for another merchant hides the icon;
        // roleId 1 or less shows the upload icon leading to BusinessTypeActivity.
        int identityId = entity.getData().getRoleId();
        long iCompanyId = entity.getData().getMerchantId();
        if (identityId > 1) {
            // The int extra is widened to long for the comparison, so a merchantId of 42 matches a
            // data_id of 42.
            if (iCompanyId == getIntent().getIntExtra("data_id",0)) {
                ivTip.setVisibility(View.VISIBLE);
                ivTip.setImageDrawable(getDrawable(R.drawable.icon_company_change));
                ivTip.setOnClickListener(v -> {
                    Intent intent = new Intent(mActivity, CompanyInfoActivity.class);
                    intent.putExtra("identityId", 2);
                    startActivity(intent);

                });
            } else {
                ivTip.setVisibility(View.GONE);
            }

        } else {
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageDrawable(getDrawable(R.drawable.icon_company_upload));
            ivTip.setOnClickListener(v -> {
                startActivity(new Intent(mActivity, BusinessTypeActivity.class));
            });
        }
        // drag the tip icon; a short tap counts as a click
        ivTip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        x = (int) ev.getRawX();
                        y = (int) ev.getRawY();
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int nowX = (int) ev.getRawX();
                        int nowY = (int) ev.getRawY();
                        int movedX = nowX - x;
                        int movedY = nowY - y;
                        // The view is moved directly by the finger's movement since the last
                        // event; a 10 pixel move to the right shifts both left and right edges by
                        // 10.
                        v.layout(v.getLeft() + movedX, v.getTop() + movedY, v.getRight() + movedX, v.getBottom() + movedY);
                        x = (int) ev.getRawX();
                        y = (int) ev.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        x = (int) ev.getRawX();
                        y = (int) ev.getRawY();
                        endTime = System.currentTimeMillis();
                        // Only the press duration counts, not the distance moved: pressed at 1000
                        // ms and released at 1080 ms is a click, while release at 1150 ms is not.
                        if ((endTime - startTime) <= 100) {
                            v.performClick();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void gerUserDetailsFaild(String msg) {

    }

    @Override
    public void collectionSuccess(StaticResult result) {
        // The flag is flipped locally and the result object is not inspected, so the label assumes
        // each success toggled the server state.
        collection=!collection;
        initCollection();
    }

    @Override
    public void collectionFaild(String s) {

    }
    /**
     * Shows "已收藏" (collected) on a gray background when collection is true, otherwise "收藏"
     * (collect) on a blue background.
     */
    private void initCollection(){
        if (collection){
            tvCollection.setText("已收藏");
            tvCollection.setBackground(getDrawable(R.drawable.bg_text_gray));
        }else{
            tvCollection.setText("收藏");
            tvCollection.setBackground(getDrawable(R.drawable.bg_text_blue));
        }
    }
    /**
     * Shows a confirm dialog and then opens a QQ chat using the mqqwpa scheme, with the given
     * value as the uin.
     */
    public void toQQ(String qq) {
        new AlertDialog.Builder(this)
                .setTitle("是否跳转QQ")
                .setMessage("")
                .setNegativeButton("取消", (di, i) -> {
                    di.dismiss();
                })
                .setPositiveButton("确定", (di, i) -> {
                    // Starting the chat fails when no installed app handles the scheme; the catch
                    // reports that and asks the user to check that QQ is installed.
                    try {
                        T.showShort("跳转添加qq");
                        // The qq value is appended to the query exactly as received from the
                        // contact row.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showShort("请检查是否安装QQ");
                    }
                })
                .show();
    }
}
