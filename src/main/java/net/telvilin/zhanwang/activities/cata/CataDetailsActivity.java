/*
 * Shows one exhibitor's detail page. init reads the exhibitor, exhibition and merchant ids from
 * the launching intent, finds the views and calls initEvent, which wires the handlers, puts the
 * loading overlay on the page and sends the first detail and user requests. The presenter answers
 * through the ICataDetailsView callbacks, which fill the text fields, the image pager, the product
 * row and the contact list, and place a draggable icon chosen by the user's role. The names and
 * PDF fields set in getCompanyInfoSuccess are read later by the share and manual-button handlers.
 * Until that callback runs, those handlers see an empty pdfUrl and null names.
 */
package net.telvilin.zhanwang.activities.cata;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.GsonBuilder;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.person.BusinessTypeActivity;
import net.telvilin.zhanwang.activities.person.IdCardActivity;
import net.telvilin.zhanwang.activities.person.MyReleaseActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.result.AuthenticationResult;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.bean.result.MobShareBean;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.manager.AndroidDownloadManager;
import net.telvilin.zhanwang.common.manager.AndroidDownloadManagerListener;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ContactAdapter;
import net.telvilin.zhanwang.common.view.adapter.MobShareAdapter;
import net.telvilin.zhanwang.common.view.adapter.PagerImageAdapter;
import net.telvilin.zhanwang.common.view.adapter.ProductFragmentAdapter;
import net.telvilin.zhanwang.common.view.custom.AutoScrollViewPager;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.ExpandableTextView;
import net.telvilin.zhanwang.common.view.custom.LoadingCallback;
import net.telvilin.zhanwang.common.view.custom.TimeoutCallback;
import net.telvilin.zhanwang.frags.cata.PdfActivty;
import net.telvilin.zhanwang.presenter.home.CataDetailsPresenter;
import net.telvilin.zhanwang.view.ICataDetailsView;

public class CataDetailsActivity extends BaseActivity<ICataDetailsView, CataDetailsPresenter> implements ICataDetailsView {

    /**
     * Read from intent extras in init, defaulting to 0 when absent. All three go into every
     * getCataDetails request, and merchantId is also compared with the signed-in user's merchant
     * and sent along with a chosen contact card.
     */
    int exhibitorId;
    int exhibitionId;
    int merchantId;
    /**
     * The bound fields must stay non-private because the generated binder assigns them directly.
     */
    @BindView(R.id.ctb)
    CustomTitleBar mCtb;
    @BindView(R.id.cvp)
    AutoScrollViewPager mCvp;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_product_title)
    TextView mTvProductName;

    private ContactAdapter mContactAdapter;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.tv_contact_title)
    TextView mTvContactName;
    @BindView(R.id.rv_contact)
    RecyclerView mRvContact;
    @BindView(R.id.iv_no)
    ImageView mIvNo;
    @BindView(R.id.tv_no_person)
    TextView mTvNoPerson;
    @BindView(R.id.tv_no_product)
    TextView mTvNoProduct;
    @BindView(R.id.tv_exhibitor_details)
    TextView mTvExhibitorDetails;
    @BindView(R.id.tv_exhibitor_our)
    TextView mTvExhibitorOur;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.ll_parent)
    LinearLayout mllParent;
    /**
     * Created in initEvent over mllParent. It shows the loading view until a contact-list
     * callback, success or failure, switches it to success.
     */
    private LoadService loadService;
    /**
     * Looked up with findViewById in init rather than bound, so these stay null until init runs.
     */
    private TextView mTvExhibitionName;
    private TextView mTvMerchantName;
    private TextView mTvExposition;
    private TextView mTvEmail;
    private TextView mTvNature;
    private TextView mTvWebsite;
    private TextView mTvTelephone;
    private TextView mTvAddress;
    private TextView mTvSpecification;
    private ExpandableTextView mTvInstructions;
    private ExpandableTextView mTvExhibitionZhuying;
    private TextView mTvCompany;
    private Button mBtnGo;
    private Button mBtnSave;
    private TextView mTvReading;
    private TextView mTvDowning;
    /**
     * An empty string means the exhibitor has no manual, and both PDF buttons test for it.
     * getCompanyInfoSuccess replaces it when a productUrl is present; pdfName stays null until
     * then.
     */
    private String pdfUrl = "";
    private String pdfName;
    private TextView mTvSendMsg;
    private AlertDialog alertDialog;
    private String exhibitorName;
    private String exhibitionName;
    /**
     * Written by the download thread in returnBitMap and read on other threads. volatile makes
     * that write visible to later reads.
     */
    private volatile Bitmap bitmap;
    /**
     * Touch state shared across the events of one gesture on ivTip. x and y hold the last raw
     * pointer position, and the two times bracket the press.
     */
    private long startTime = 0;
    private long endTime = 0;
    private int x, y;
    private ProductFragmentAdapter mProductAdapter;

    @Override
    protected CataDetailsPresenter createPresenter() {
        return new CataDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cata_details;
    }

    /**
     * initEvent uses mCtb, mRefreshLayout and mllParent, which are bound here, so this binding
     * must happen before init runs.
     */
    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        mTvExhibitionName = (TextView) findViewById(R.id.tv_exhibition_name);
        mTvMerchantName = (TextView) findViewById(R.id.tv_merchant_name);
        mTvExposition = (TextView) findViewById(R.id.tv_exposition);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        mTvNature = (TextView) findViewById(R.id.tv_nature);
        mTvWebsite = (TextView) findViewById(R.id.tv_website);
        mTvTelephone = (TextView) findViewById(R.id.tv_telephone);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvExhibitionZhuying = (ExpandableTextView) findViewById(R.id.tv_exhibition_zhuying);
        mTvSpecification = (TextView) findViewById(R.id.tv_specification);
        mBtnSave = (Button) findViewById(R.id.btn_save);
        mBtnGo = (Button) findViewById(R.id.btn_go);
        mTvReading = (TextView) findViewById(R.id.tv_reading);
        mTvDowning = (TextView) findViewById(R.id.tv_downing);
        mTvInstructions = (ExpandableTextView) findViewById(R.id.tv_instructions);
        mTvCompany = (TextView) findViewById(R.id.tv_company);
        mTvSendMsg = (TextView) findViewById(R.id.tv_send_msg);


        // A missing extra yields 0, which is passed to the presenter unchanged.
        exhibitorId = getIntent().getIntExtra("data_id", 0);
        exhibitionId = getIntent().getIntExtra("exhibitionId", 0);
        merchantId = getIntent().getIntExtra("merchantId", 0);
        initEvent();

        // Only the field assignment inside the worker thread brings in the downloaded logo, so the
        // value returned here is not used.
        returnBitMap("http://files.example/" + getIntent().getStringExtra("exhibitorLogo"));
        ImageUtils.setDrawableSize(mTvExhibitorDetails, R.dimen.dp_16);
        ImageUtils.setDrawableSize(mTvCompany, R.dimen.dp_16);
        ImageUtils.setDrawableSize(mTvProductName, R.dimen.dp_16);
        ImageUtils.setDrawableSize(mTvContactName, R.dimen.dp_16);
        ImageUtils.setDrawableSize(mTvExhibitorOur, R.dimen.dp_16);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so gerUserDetailsSuccess reconfigures ivTip each
        // time, in addition to the request made once in initEvent.
        mPresenter.getUserDetail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used by the send-message click in initEvent. A null data, for
        // example when nothing was chosen, sends nothing, and a missing id extra sends 0.
        if (requestCode == 101 && data != null) {
            mPresenter.sendContact(data.getIntExtra("id", 0), merchantId);
        }
    }

    @Override
    public void getCompanyInfoSuccess(ExhibitorDetailsBean details) {
        // Falls back to the no-image view when the list is null or empty or imagesStatus is
        // anything but "2". When images exist, imagesStatus must be non-null, since equals is
        // called on it.
        if (details.getData().getImages() == null || details.getData().getImages().size() == 0 || !details.getData().getImagesStatus().equals("2")) {
            mCvp.setVisibility(View.GONE);
            mIvNo.setVisibility(View.VISIBLE);

        } else {
            // Keeps every page loaded. With 4 images the limit is 3, so from any page all the
            // others are within range.
            mCvp.setOffscreenPageLimit(details.getData().getImages().size() - 1);
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < details.getData().getImages().size(); i++) {
                urls.add(details.getData().getImages().get(i).getUrl());
            }
            PagerImageAdapter imageAdapter = new PagerImageAdapter(this, urls);
            mCvp.setAdapter(imageAdapter);
        }
        // Kept for the share handler in initEvent, which uses the merchant name as the share text
        // and the exhibition name as the title.
        exhibitorName = details.getData().getExhibitor().getMerchantName();
        exhibitionName = details.getData().getExhibitor().getExhibitionName();
        // Each field shows the placeholder when its value is null. Email, website, telephone and
        // address also treat an empty string as missing; the other fields would display it empty.
        mTvExhibitionName.setText(details.getData().getExhibitor().getExhibitionName() == null ? "暂无" : details.getData().getExhibitor().getExhibitionName());
        mTvMerchantName.setText(details.getData().getExhibitor().getMerchantName() == null ? "暂无" : details.getData().getExhibitor().getMerchantName());
        mTvExposition.setText(details.getData().getExhibitor().getExposition() == null ? "暂无" : details.getData().getExhibitor().getExposition());
        mTvEmail.setText(details.getData().getExhibitor().getEmail() == null || details.getData().getExhibitor().getEmail().equals("") ? "暂无" : details.getData().getExhibitor().getEmail());
        mTvWebsite.setText(details.getData().getExhibitor().getWebsite() == null || details.getData().getExhibitor().getWebsite().equals("") ? "暂无" : details.getData().getExhibitor().getWebsite());
        mTvTelephone.setText(details.getData().getExhibitor().getTelephone() == null || details.getData().getExhibitor().getTelephone().equals("") ? "暂无" : details.getData().getExhibitor().getTelephone());
        mTvAddress.setText(details.getData().getExhibitor().getAddress() == null || details.getData().getExhibitor().getAddress().equals("") ? "暂无" : details.getData().getExhibitor().getAddress());
        mTvExhibitionZhuying.setText(details.getData().getExhibitor().getProduct() == null ? "暂无" : details.getData().getExhibitor().getProduct());
        mTvSpecification.setText(details.getData().getExhibitor().getRequirement() != null ? details.getData().getExhibitor().getRequirement() : "暂无");
        // Nature "1" and "2" map to two booth labels, and any other value, null included, gives
        // the unlabelled text. Calling equals on the literal keeps a null nature from throwing.
        if ("1".equals(details.getData().getExhibitor().getNature())) {
            mTvNature.setText("标摊");
        } else if ("2".equals(details.getData().getExhibitor().getNature())) {
            mTvNature.setText("特装");
        } else {
            mTvNature.setText("未标注");
        }
        // productUrl is split on commas. The first part becomes pdfName, and the second part, or
        // the first when there is only one, is appended to the file host. "Guide.pdf,doc/a.pdf"
        // gives pdfName "Guide.pdf" and a URL ending in doc/a.pdf; "a.pdf" alone serves as both.
        if (details.getData().getExhibitor().getProductUrl() != null && !details.getData().getExhibitor().getProductUrl().equals("")) {
            String data[] = details.getData().getExhibitor().getProductUrl().split(",");
            pdfName = data[0];
            pdfUrl = "http://files.example/" + (data.length > 1 ? data[1] : data[0]);
        }
    }

    @Override
    public void getCompanyInfoFaild(String msg) {

    }

    @Override
    public void getCompanyInstructionsSuccess(CompanyProfile details) {
        // A null or empty profile shows the placeholder. getZwMerchantVo must return non-null for
        // either branch.
        if (details.getData().getZwMerchantVo().getProfile() != null && !details.getData().getZwMerchantVo().getProfile().equals("")) {
            mTvInstructions.setText(details.getData().getZwMerchantVo().getProfile());
        } else {
            mTvInstructions.setText("暂无");
        }
    }

    @Override
    public void getCompanyInstructionsFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void getProductCoverSuccess(ProductCover details) {
        // Walks from the end so that removing index i does not shift entries still to be checked;
        // only status 2 survives. For statuses [2,1,2], index 1 is removed and the result is
        // [2,2]. The response's own list is changed, and the adapter then uses that list.
        if (details.getData() != null && details.getData().size() != 0) {
            for (int i = details.getData().size() - 1; i >= 0; i--) {
                if (details.getData().get(i).getStatus() != 2) {
                    details.getData().remove(i);
                }
            }
        }
        // Rechecks after filtering, so a list emptied by the filter also shows the no-product
        // text.
        if (details.getData() != null && details.getData().size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvProduct.setLayoutManager(layoutManager);
            mProductAdapter = new ProductFragmentAdapter(R.layout.item_product_show, details.getData());
            mRvProduct.setAdapter(mProductAdapter);
            mProductAdapter.bindToRecyclerView(mRvProduct);

            mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(CataDetailsActivity.this, ProductDetailActivity.class);
                    // adapter.getData() is the filtered list, so position refers to the same entry
                    // that was shown.
                    intent.putExtra("data_id", ((ProductCover.DataBean) adapter.getData().get(position)).getProductId());
                    startActivity(intent);
                }
            });
        } else {
            mTvNoProduct.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getProductCoverFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void getMerchantProductCoverSuccess(MerchantProductCover details) {

    }

    @Override
    public void getMerchantProductCoverFaild(String msg) {

    }

    @Override
    public void getIdCardListSuccess(IdCardListResult details) {

    }

    @Override
    public void getIdCardListFaild(String msg) {

    }

    @Override
    public void getIdCardDetailSuccess(IdCardDetail details) {
        // Both outcomes of the contact request end the loading overlay that initEvent showed.
        loadService.showSuccess();
        if (details.getData() == null || details.getData().size() == 0) {
            mTvNoPerson.setVisibility(View.VISIBLE);
        } else {
            List<IdCardDetail.DataBean> data = details.getData();
            // The Iterator allows removal while walking. As with products, only status 2 contacts
            // remain, and the response list is changed in place.
            Iterator<IdCardDetail.DataBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getStatus() != 2) {
                    iterator.remove();
                }
            }
            if (data.size() == 0) {
                mTvNoPerson.setVisibility(View.VISIBLE);

            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvContact.setLayoutManager(layoutManager);
                mContactAdapter = new ContactAdapter(R.layout.item_contact_list, data);
                mRvContact.setAdapter(mContactAdapter);
                mContactAdapter.bindToRecyclerView(mRvContact);
                // The adapter hands back a number string, which toQQ puts into a chat URI after
                // asking for confirmation.
                mContactAdapter.setListAdapterChangeListener(new ContactAdapter.ListAdapterChangeListener() {
                    @Override
                    public void onListAdapterChangeListener(BaseViewHolder holder, String qq) {
                        toQQ(qq);
                    }
                });
            }
        }
    }

    @Override
    public void getIdCardDetailFaild(String msg) {
        loadService.showSuccess();
    }

    @Override
    public void sendContactSuccess(StaticResult details) {
        T.showLong(details.getMsg());
    }

    @Override
    public void sendContactFaild(String msg) {
        T.showLong(msg);
    }

    @Override
    public void changeLikeSuccess(StaticResult details) {

    }

    @Override
    public void changeLikeFaild(String msg) {

    }

    @Override
    public void gerUserCoreSuccess(AuthenticationResult details) {
        details.getData().getAuthenticationStatus();
    }

    @Override
    public void gerUserCoreFaild(String msg) {

    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void gerUserDetailsSuccess(UserDetail details) {
        // A roleId above 1 with the same merchant as this page shows the edit icon leading to
        // MyReleaseActivity. Above 1 with another merchant hides the icon, and 1 or below shows
        // the upload icon leading to BusinessTypeActivity. Example: roleId 2 and merchantId 7 on a
        // page opened with merchantId 7 give the edit icon. The local long shadows the field,
        // hence this.merchantId, and the int field widens for the comparison.
        int roleId = details.getData().getRoleId();
        long merchantId = details.getData().getMerchantId();
        if (roleId > 1) {
            if (merchantId == this.merchantId) {
                ivTip.setVisibility(View.VISIBLE);
                ivTip.setImageDrawable(getDrawable(R.drawable.icon_company_change));

                ivTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra is put as a long because the local merchantId is long, so the
                        // receiver must read it as a long.
                        startActivity(new Intent(CataDetailsActivity.this, MyReleaseActivity.class).putExtra("merchantId", merchantId));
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
        // Set on every user callback, replacing the previous touch listener, in all three branches
        // including the hidden one. Returning true consumes every event, so the click listeners
        // above run only through the performClick call on ACTION_UP.
        ivTip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://获取手指按下坐标
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();
                        int movedX = nowX - x;
                        int movedY = nowY - y;
                        // Shifts all four edges by the pointer's movement since the last event. A
                        // move from raw (100,200) to (110,195) moves the icon 10 right and 5 up,
                        // and the stored position is then updated so the next delta is relative.
                        v.layout(v.getLeft() + movedX, v.getTop() + movedY, v.getRight() + movedX, v.getBottom() + movedY);
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        // Only elapsed time is checked, not distance moved. Longer presses fall
                        // into the empty branch, so a drag does not open the linked screen.
                        endTime = System.currentTimeMillis();
                        //当从点击到弹起耗时不超过100毫秒，我们当做点击事件来看
                        if ((endTime - startTime) > 0.1 * 1000L) {
                        } else {
                            v.performClick();
                        }
                        break;

                }
                return true;//这个监听必须返回true
            }
        });
    }

    @Override
    public void gerUserDetailsFaild(String msg) {

    }

    /**
     * Asks for confirmation and then opens a chat URI with qq as the uin. If no installed app
     * handles the scheme, startActivity throws ActivityNotFoundException, which the catch below
     * handles.
     */
    public void toQQ(String qq) {
        new AlertDialog.Builder(this)
                .setTitle("是否跳转QQ")
                .setMessage("")
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    try {
                        T.showShort("跳转添加qq");
                        String uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showShort("请检查是否安装QQ");
                    }
                })
                .show();
    }

    /**
     * Wires the click and refresh handlers, creates loadService and sends the first detail and
     * user requests. It must run after init has found mTvSendMsg, mTvReading and mTvDowning, which
     * it uses.
     */
    private void initEvent() {
        mTvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CataDetailsActivity.this, IdCardActivity.class);
                intent.putExtra("is_select", true);
                // The chosen card comes back to onActivityResult under code 101.
                startActivityForResult(intent, 101);
            }
        });
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Each right-title click builds a new bottom sheet and adapter. An extra "QrCode"
                // entry is added to whatever entries MobShareAdapter supplies.
                BottomSheetDialog dialog = new BottomSheetDialog(CataDetailsActivity.this);
                dialog.setContentView(View.inflate(CataDetailsActivity.this, R.layout.dialog_share_bottom, null));
                RecyclerView mRvShare = (RecyclerView) dialog.findViewById(R.id.recycler);
                GridLayoutManager manager = new GridLayoutManager(CataDetailsActivity.this, 5);
                mRvShare.setLayoutManager(manager);
                mRvShare.setHasFixedSize(true);
                MobShareAdapter adapter = new MobShareAdapter(CataDetailsActivity.this);
                adapter.addShareCode(new MobShareBean(R.drawable.qrcode_icon, "二维码", "QrCode"));
                mRvShare.setAdapter(adapter);
                adapter.setOnShareListener(new MobShareAdapter.OnShareListener() {
                    @Override
                    public void onShare(String code) {
                        // "Android" opens the system chooser with the page link as text, "QrCode"
                        // closes the sheet, and any other code is passed to ShareSDK as a platform
                        // name.
                        if (code.equals("Android")) {
                            Intent textIntent = new Intent(Intent.ACTION_SEND);
                            textIntent.setType("text/plain");
                            textIntent.putExtra(Intent.EXTRA_TEXT, "http://www.share.example/share/share_merchant/share/html/share_exhibitors.html" + "?exhibitorId=" + exhibitorId);
                            startActivity(Intent.createChooser(textIntent, "分享"));
                        } else if (code.equals("QrCode")) {
                            // The sheet only closes here; no other step runs for this entry.
                            dialog.dismiss();
                        } else {
                            Platform platform = ShareSDK.getPlatform(code);
                            Platform.ShareParams shareParams = new Platform.ShareParams();
                            shareParams.setText(exhibitorName);
                            shareParams.setTitle(exhibitionName);
                            shareParams.setUrl("http://www.share.example/share/share_merchant/share/html/share_exhibitors.html" + "?exhibitorId=" + exhibitorId);
                            shareParams.setTitleUrl("http://www.share.example/share/share_merchant/share/html/share_exhibitors.html" + "?exhibitorId=" + exhibitorId);
                            // equals is called on the exhibitorLogo extra, so callers must supply
                            // it, empty when there is no logo; an empty value sends an empty image
                            // URL.
                            shareParams.setImageUrl(getIntent().getStringExtra("exhibitorLogo").equals("") ? "" : "http://files.example/" + getIntent().getStringExtra("exhibitorLogo"));
                            shareParams.setShareType(Platform.SHARE_WEBPAGE);
                            platform.share(shareParams);
                        }
                    }
                });

                dialog.show();
            }
        });
        mTvReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays in the else branch until getCompanyInfoSuccess has found a productUrl, so
                // a tap before the details arrive shows the no-manual dialog.
                if (!pdfUrl.equals("")) {
                    Intent intent = new Intent(CataDetailsActivity.this, PdfActivty.class);
                    intent.putExtra("pdfUrl", pdfUrl);
                    intent.putExtra("pdfName", pdfName);
                    startActivity(intent, false);
                } else {
                    new android.app.AlertDialog.Builder(CataDetailsActivity.this)
                            .setTitle("")
                            .setMessage("该公司未上传产品手册")
                            .setPositiveButton("我知道了", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            })
                            .show();
                }
            }
        });
        mTvDowning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pdfUrl.equals("")) {
                    // Each tap starts a separate download with its own listener for start, saved
                    // path and failure.
                    new AndroidDownloadManager(CataDetailsActivity.this, pdfUrl, pdfName).setListener(new AndroidDownloadManagerListener() {

                        @Override
                        public void onPrepare() {
                            T.showShort("PDF文件开始下载");
                        }

                        @Override
                        public void onSuccess(String path) {
                            T.showShort("PDF文件已下载到--->" + path);

                        }

                        @Override
                        public void onFailed(Throwable e) {
                            T.showShort("PDF下载失败");

                        }
                    }).download();
                } else {
                    new android.app.AlertDialog.Builder(CataDetailsActivity.this)
                            .setTitle("")
                            .setMessage("该公司未上传产品手册")
                            .setPositiveButton("我知道了", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            })
                            .show();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator closes right away rather than when the data arrives;
                // results come back later through the view callbacks.
                mPresenter.getCataDetails(exhibitorId, exhibitionId, merchantId);
                mRefreshLayout.finishRefresh();
            }
        });
        // Wraps mllParent so LoadSir can swap it for the loading or timeout view. A reload from
        // that view shows loading again and calls autoRefresh, which reaches onRefresh and a new
        // getCataDetails.
        loadService = new LoadSir.Builder()
                .addCallback(new TimeoutCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(mllParent, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mRefreshLayout.autoRefresh();
            }
        });
        loadService.showCallback(LoadingCallback.class);

        // Only pull-down refresh is active; no load-more is triggered.
        mRefreshLayout.setEnableLoadMore(false);
        // This is the same request the refresh handler repeats.
        mPresenter.getCataDetails(exhibitorId, exhibitionId, merchantId);
        mPresenter.getUserDetail();
    }


    /**
     * Builds the dialog around the given bitmap and keeps it in alertDialog. The window is set
     * after show() so that the window exists: full width, content height, centred, on a
     * transparent background.
     */
    private void showQrCodeDialog(Bitmap bitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_qrcode, null);
        builder.setView(view);
        ImageView imageView = view.findViewById(R.id.iv_qrcode);
        imageView.setImageBitmap(bitmap);
        alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    //生成带logo的二维码
    private void createEnglishQRCodeWithLogo(final String qrCodeStr) {
        // Encodes qrCodeStr at 150 dp on a background thread and shows the result in the dialog on
        // the main thread, or a failure message when the encoder returns null.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.lunch_icon);
                // The centre image passed in is the bitmap field from returnBitMap, which is null
                // until that download has finished.
                return QRCodeEncoder.syncEncodeQRCode(qrCodeStr, BGAQRCodeUtil.dp2px(CataDetailsActivity.this, 150), Color.BLACK, Color.WHITE, bitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    mllParent.setVisibility(View.VISIBLE);
                    showQrCodeDialog(bitmap);

                } else {
                    Toast.makeText(CataDetailsActivity.this, "生成二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Serialises any object to indented JSON, building a new Gson on each call.
     */
    public static String toJson(final Object src) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        return gsonBuilder.create().toJson(src);
    }

    //加载网络图片
    public Bitmap returnBitMap(final String url) {
        // Downloads and decodes the image on a new thread into the bitmap field. The method
        // returns that field at once, so the caller gets whatever a previous download left, or
        // null on the first call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection conn = null;
                try {
                    conn =
                            (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    // try-with-resources closes the stream before disconnect runs in finally.
                    // decodeStream returns null for data it cannot decode, and that null replaces
                    // any earlier bitmap.
                    try (InputStream is = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(is);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }

        }
        ).start();
        // Read before the thread above can finish, so it does not reflect this call's download.
        return bitmap;
    }
}
