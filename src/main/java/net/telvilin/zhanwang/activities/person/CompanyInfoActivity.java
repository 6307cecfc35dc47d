/*
 * Shows a company profile screen: base details, a status badge, an image banner, a list of
 * products or cases, the user's cards and a grid of service types. The identityId intent extra,
 * read in initData, picks the mode. With value 2 it uses exhibitor products and shows the card
 * controls; any other value uses the product list and hides them. Requests go out through
 * EnterprisePresenter in onResume and after each change, and results come back through the
 * IEnterpriseView callbacks, which refill the adapters. The touch point saved in
 * dispatchTouchEvent is shared by both long-press menus. The status set by getBaseMerchantSuccess
 * gates editing from the title bar.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.menu.FloatMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.DeleteProductRequest;
import net.telvilin.zhanwang.common.bean.request.InsertCardRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.EditMerchantResult;
import net.telvilin.zhanwang.common.bean.result.EnterpriseFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.ProductListResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserCardResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.utils.image.GlideFitXYImageLoader;
import net.telvilin.zhanwang.common.view.adapter.ExhibitorsProductAdapter;
import net.telvilin.zhanwang.common.view.adapter.ProductListAdapter;
import net.telvilin.zhanwang.common.view.adapter.ServiceType2Adapter;
import net.telvilin.zhanwang.common.view.adapter.UserCardAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.EnterprisePresenter;
import net.telvilin.zhanwang.view.IEnterpriseView;

/**
 * Acts as its own IEnterpriseView, so the presenter from createPresenter reports to the callbacks
 * below. Callbacks with empty bodies drop their results.
 */
public class CompanyInfoActivity extends BaseActivity<IEnterpriseView, EnterprisePresenter>
        implements IEnterpriseView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone;
    @BindView(R.id.tv_company_email)
    TextView tvCompanyEmail;
    @BindView(R.id.tv_company_web)
    TextView tvCompanyWeb;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_company_profile)
    TextView tvCompanyProfile;
    @BindView(R.id.tv_company_product)
    TextView tvCompanyProduct;
    @BindView(R.id.tv_company_requirement)
    TextView tvCompanyRequirement;
    @BindView(R.id.ll_exhibitor)
    LinearLayout llExhibitor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    @BindView(R.id.tv_add_card)
    TextView tvAddCard;
    @BindView(R.id.rv_service_type)
    RecyclerView rcServiceType;
    /**
     * Review status from the last base-merchant result. It starts at 0, which onRightClick treats
     * like any value other than 1, so editing is allowed until a result says otherwise.
     */
    private int status = 0;
    /**
     * Mode switch from the launching intent. Only the value 2 is tested anywhere below.
     */
    private int identityId;
    /**
     * Raw type because it holds either an ExhibitorsProductAdapter or a ProductListAdapter, chosen
     * by identityId in initEvent. The item casts in the long-press handler depend on that pairing.
     */
    private BaseQuickAdapter mAdapter;
    private UserCardAdapter userCardAdapter;
    private EditMerchantResult.Data data;
    /**
     * Kept in a field so the confirm button built in showDialog can dismiss it; each showDialog
     * call overwrites it.
     */
    private AlertDialog alertDialog;
    /**
     * Screen coordinates of the last touch-down. dispatchTouchEvent writes them and both
     * long-press menus read them to place the popup.
     */
    private Point point=new Point();

    @Override
    protected int getLayout() {
        return R.layout.activity_company_info;
    }

    @Override
    protected EnterprisePresenter createPresenter() {
        return new EnterprisePresenter();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the screen refreshes after returning from the edit, upload
        // and card screens it starts. The branch relies on identityId from initData; while it is
        // still 0, the product list is fetched and the card controls are hidden.
        mPresenter.getBaseMerchant();
        mPresenter.getUserCard();
        if (identityId == 2){
            mPresenter.getMerchantProduct();
            tvCard.setVisibility(View.VISIBLE);
            tvAddCard.setVisibility(View.VISIBLE);
        }else {
            mPresenter.getProductList();
            tvCard.setVisibility(View.GONE);
            tvAddCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        // initData must run before initEvent, because initEvent chooses the adapter class and menu
        // casts from identityId.
        initData();
        initEvent();
    }

    private void initData() {
        // A missing extra gives 0, which selects the non-exhibitor mode; nothing else below
        // assigns identityId.
        identityId = getIntent().getIntExtra("identityId", 0);
        ctb.setMiddleTitle(identityId == 2 ? "行业展商信息" : "服务商信息");
        tvAdd.setText(identityId == 2 ? "添加产品" : "添加案例");
    }

    private ServiceType2Adapter serviceTypeAdapter;

    private void initEvent() {
        // Refresh and load-more are off. Pure scroll mode with over-scroll bounce and drag keeps
        // only the elastic scrolling.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Nested scrolling is disabled on this list, and likewise on the card list, so each list
        // scrolls with the surrounding layout instead of on its own.
        rv.setNestedScrollingEnabled(false);
        LinearLayoutManager manager=new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // The adapter must match the request onResume sends. Both getProductSuccess and
        // getMerchantProductSuccess call replaceData on mAdapter, so a mismatch would put the
        // wrong item type in the list.
        if (identityId == 2) {
            mAdapter = new ExhibitorsProductAdapter(R.layout.item_product_info);
        } else {
            mAdapter = new ProductListAdapter(new ArrayList<>());
        }
        rv.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rv);

        userCardAdapter = new UserCardAdapter(R.layout.item_user_card, new ArrayList());
        rvCard.setNestedScrollingEnabled(false);
        LinearLayoutManager rvCardManager=new LinearLayoutManager(mActivity);
        rvCardManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCard.setLayoutManager(rvCardManager);
        rvCard.setAdapter(userCardAdapter);
        userCardAdapter.bindToRecyclerView(rvCard);

        // Service types are laid out three to a row.
        rcServiceType.setLayoutManager(new GridLayoutManager(mActivity, 3));
        serviceTypeAdapter = new ServiceType2Adapter(mActivity, R.layout.item_tv_service_type, new ArrayList());
        rcServiceType.setAdapter(serviceTypeAdapter);
        serviceTypeAdapter.bindToRecyclerView(rcServiceType);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the upload screen with no "data" extra, unlike the long-press edit path,
                // which passes the selected item.
                if (identityId == 2) {
                    startActivity(new Intent(mActivity, UploadExhibitorActivity.class));
                } else {
                    startActivity(new Intent(mActivity, UploadProductActivity.class));
                }
            }
        });
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Editing is refused only while status is 1; every other value opens the editor
                // and passes identityId on.
                if (status == 1) {
                    showDialog("提示", "审核中不能编辑基本信息");
                } else {
                    Intent intent = new Intent(mActivity, CompanyEditerActivity.class);
                    intent.putExtra("identityId", identityId);
                    startActivity(intent, false);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The menu opens at point, the touch-down recorded for this long press. Item 0
                // edits; any other item goes to the delete confirmation.
                FloatMenu menu = new FloatMenu(mActivity);
                menu.items("编辑", "删除");
                menu.show(point);
                menu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        if (which == 0) {
                            if (identityId == 2) {
                                // In mode 2 the item is read through mAdapter and otherwise
                                // through the adapter argument. Both are the list's adapter, since
                                // this listener is set on mAdapter, and the cast must match the
                                // class chosen in initEvent.
                                MerchantProductResult.Data data = (MerchantProductResult.Data) mAdapter.getData().get(position);
                                Intent intent = new Intent(mActivity, UploadExhibitorActivity.class);
                                intent.putExtra("data", data);
                                startActivity(intent);
                            } else {
                                ProductListResult.Data data = (ProductListResult.Data) adapter.getData().get(position);
                                Intent intent = new Intent(mActivity, UploadProductActivity.class);
                                intent.putExtra("data", data);
                                startActivity(intent);
                            }
                        } else {
                            // Deletion is confirmed first; only the positive button sends a
                            // request.
                            new AlertDialog.Builder(mActivity)
                                    .setTitle("温馨提示:")
                                    .setMessage(identityId == 2 ? "是否删除该产品" : "是否删除该案例")
                                    .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                                    .setPositiveButton("确定", (dialogInterface, i) -> {
                                        if (identityId == 2) {
                                            List<Integer> list = new ArrayList();
                                            // Sends a one-element id list. The second constructor
                                            // argument is "2" in this mode and "3" in the other.
                                            // The trailing 0 reaches deleteProductSuccess, which
                                            // does not use it.
                                            list.add(((MerchantProductResult.Data) mAdapter.getData().get(position)).getProductId());
                                            DeleteProductRequest request = new DeleteProductRequest(list, "2");
                                            mPresenter.deleteProduct(request, 0);
                                        } else {
                                            List<Integer> list = new ArrayList();
                                            list.add(((ProductListResult.Data) adapter.getData().get(position)).getProductId());
                                            mPresenter.deleteProduct(new DeleteProductRequest(list, "3"), 0);
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });
        userCardAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                FloatMenu menu = new FloatMenu(mActivity);
                menu.items("编辑", "删除");
                menu.show(point);
                menu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        // The card is read before the branch so edit and delete act on the same
                        // item, at the position captured when the long press began.
                        UserCardResult.Data data = userCardAdapter.getData().get(position);
                        if (which == 0) {
                            Intent intent = new Intent(mActivity, UserCardActivity.class);
                            intent.putExtra("data", data);
                            startActivity(intent);
                        } else {
                            new AlertDialog.Builder(mActivity)
                                    .setTitle("温馨提示:")
                                    .setMessage("是否删除该名片")
                                    .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                                    .setPositiveButton("确定", (dialogInterface, i) -> {
                                        // Deletes by the card's id; deleteUserCardSuccess then
                                        // shows the server message and reloads the cards.
                                        mPresenter.deleteUserCard(data.getId());
                                    })
                                    .show();
                        }
                    }
                });
                return true;
            }
        });
        RxViewUtils.throttleFirst(tvAddCard, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // The limit is checked against the cards currently shown. With three or more, only
                // a toast appears; with two, for example, the picker opens.
                if (userCardAdapter.getData().size()>=3){
                    T.showLong("最多可拥有三张名片!");
                }else {
                    Intent intent = new Intent(mActivity,IdCardActivity.class);
                    intent.putExtra("is_select",true);
                    intent.putExtra("is_add",true);
                    // Request code 101 is matched in onActivityResult, which turns the picked id
                    // into an insert request.
                    startActivityForResult(intent,101);
                }
            }
        });
    }

    /**
     * Progress hooks and the other empty callbacks do nothing. A failed load leaves the current
     * content on screen.
     */
    @Override
    public void showProgress(int what) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getAliTokenSuccess(AliyunOss aliyunOss, String message) {

    }

    @Override
    public void getAliTokenFaild(String message) {

    }

    @Override
    public void getServiceProviderSuccess(ServiceClassifyResult result) {

    }

    @Override
    public void getServiceProviderFaild(String message) {

    }

    @Override
    public void getFuzzySuccess(EnterpriseFuzzyResult result) {

    }

    @Override
    public void getFuzzyFaild(String message) {

    }

    @Override
    public void getProductSuccess(ProductListResult result) {
        // Replaces the whole list. Outside mode 2 this is the response to the requests from
        // onResume and deleteProductSuccess.
        mAdapter.replaceData(result.getData());
    }

    @Override
    public void getProductFaild(String message) {

    }

    @Override
    public void uploadAuthenticationCompanySuccess(String id) {

    }

    @Override
    public void uploadAuthenticationCompanyFaild(String message) {

    }

    @Override
    public void getOldMerchantSuccess(CompanyLicenseResult result) {

    }

    @Override
    public void getOldMerchantFaild(String message) {

    }

    @Override
    public void updataMerchantSuccess(StaticResult result) {

    }

    @Override
    public void updataMerchantFaild(String message) {

    }

    @Override
    public void getMerchantProductSuccess(MerchantProductResult result) {
        // Mode-2 counterpart of getProductSuccess; it fills the ExhibitorsProductAdapter.
        mAdapter.replaceData(result.getData());
    }

    @Override
    public void getMerchantProductFaild(String message) {

    }

    @Override
    public void deleteProductSuccess(StaticResult result, int position) {
        // Refetches the whole list instead of removing one row, so the list reflects the server
        // after the delete.
        if (identityId == 2) {
            mPresenter.getMerchantProduct();
        } else {
            mPresenter.getProductList();
        }
    }

    @Override
    public void deleteProductFaild(String message) {

    }

    @Override
    public void getBaseMerchantSuccess(EditMerchantResult result) {
        // Null data leaves every view, the badge and status unchanged.
        data = result.getData();
        if (data != null) {
            tvCompanyName.setText("公司名称: " + data.getName());
            tvCompanyPhone.setText("公司电话: " + data.getTelephone());
            tvCompanyEmail.setText("公司邮箱: " + data.getEmail());
            tvCompanyWeb.setText("公司网址: " + data.getWebsite());
            tvCompanyAddress.setText("详细地址: " + data.getAddress());
            tvCompanyProfile.setText(data.getProfile());
            // The banner starts only when a profile image list is present. URLs are collected in
            // list order, so banner slide i matches index i in the list handed to the photo
            // viewer.
            if (data.getProfileList() != null) {
                List<CompanyLicenseResult.DataBean.ProfileImagesBean> profileList = data.getProfileList();
                ArrayList<String> list = new ArrayList<>();
                for (CompanyLicenseResult.DataBean.ProfileImagesBean profileImagesBean : profileList) {
                    list.add(profileImagesBean.getUrl());
                }
                startBanner(list);
            }
            // Mode 2 shows the exhibitor block with product and requirement text. Other modes hide
            // it and read the same product string as service types instead.
            if (identityId == 2) {
                llExhibitor.setVisibility(View.VISIBLE);
                tvCompanyProduct.setText(data.getProduct());
                tvCompanyRequirement.setText(data.getRequirement());
                tvTitle.setText("产品发布(长按可编辑删除)");
            } else {
                llExhibitor.setVisibility(View.GONE);
                tvTitle.setText("案例发布(长按可编辑删除)");
                // A non-empty product string refills the service-type grid, one cell per
                // comma-separated entry; for example, "a,b,c" gives three cells. Otherwise the
                // grid is cleared.
                if (data.getProduct() != null && !data.getProduct().isEmpty()) {
                    String[] s = data.getProduct().split(",");
                    L.e("************", s.length + "/" + s);
                    serviceTypeAdapter.replaceData(Arrays.asList(s));
                } else {
                    serviceTypeAdapter.replaceData(new ArrayList<String>());
                }
            }
            // The cover file is drawn into the logo view, scaled to fit its center.
            ImageUtils.setBitmapFitCenter(data.getCoverFile(), ivLogo);
            // status is stored before the badge update so onRightClick sees the newest value.
            // Values other than 1, 2 and 3 leave the badge's earlier background and text in place.
            status = data.getStatus();
            if (status == 1) {
                tvStatus.setBackground(getDrawable(R.drawable.bg_status_gray));
                tvStatus.setText("审核中");
            } else if (status == 2) {
                tvStatus.setBackground(getDrawable(R.drawable.bg_status_blue));
                tvStatus.setText("审核成功");
            } else if (status == 3) {
                tvStatus.setBackground(getDrawable(R.drawable.bg_status_red));
                tvStatus.setText("审核失败");
            }
        }
    }

    @Override
    public void getBaseMerchantFaild(String message) {

    }

    /**
     * Configures and starts the banner with the given URLs. A click on slide i opens
     * BasePhotoActivity with the full URL list and i, so the viewer can begin at the tapped image.
     * Each successful base load calls this again and sets a new click listener over the new list.
     */
    private void startBanner(ArrayList<String> picUrls) {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImageLoader(new GlideFitXYImageLoader());
        banner.setImages(picUrls);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                Intent intent = new Intent(mActivity, BasePhotoActivity.class);
                intent.putExtra("urls", picUrls);
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getUserCardSuccess(UserCardResult result) {
        // This list also drives the three-card limit checked in the add-card handler.
        userCardAdapter.replaceData(result.getData());
    }

    @Override
    public void getUserCardFaild(String message) {

    }

    @Override
    public void insertUserCardSuccess(StaticResult result) {
        // Shows the server's message, then reloads the cards so the new one appears.
        T.showLong(result.getMsg());
        mPresenter.getUserCard();
    }

    @Override
    public void insertUserCardFaild(String message) {
        T.showLong(message);
    }

    @Override
    public void deleteUserCardSuccess(StaticResult result) {
        T.showLong(result.getMsg());
        mPresenter.getUserCard();
    }

    @Override
    public void deleteUserCardFaild(String message) {
        T.showLong(message);
    }

    /**
     * Builds a dialog from the dialog_member layout with the given title and text. The confirm
     * button dismisses through the alertDialog field, which is assigned below in this same call
     * before the dialog is shown.
     */
    private void showDialog(String title, String content) {
        AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
        View view= View.inflate(mActivity,R.layout.dialog_member,null);
        builder.setView(view);
        TextView tvTitle=(TextView)view.findViewById(R.id.dialog_title);
        TextView tvContent=(TextView)view.findViewById(R.id.dialog_content);
        TextView tvConfirm=(TextView)view.findViewById(R.id.dialog_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog=builder.create();
        alertDialog.show();
        // Window settings are applied after show. The transparent background lets the custom
        // layout's own shape show through, and wrap-content sizing keeps the dialog at the
        // layout's size, centred.
        Window window=alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params=window.getAttributes();
        params.width= RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height= RelativeLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    // Remembers the last touch-down position so the long-press menu opens there.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Raw coordinates are relative to the screen, not to this view. The event always goes on
        // to super, so normal touch handling is unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) event.getRawX();
            point.y = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 101 that carry an Intent are handled. The chosen card id
        // goes into a one-element list, with 0 if the "id" extra is missing, and
        // insertUserCardSuccess then reloads the cards.
        if (requestCode==101&&data!=null) {
            List<Integer> list = new ArrayList();
            list.add(data.getIntExtra("id",0));
            mPresenter.insertUserCard(new InsertCardRequest(list));
        }
    }
}
