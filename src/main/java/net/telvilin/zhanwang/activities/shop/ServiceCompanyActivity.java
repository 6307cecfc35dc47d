/*
 * Shows one service provider's page: banner images, name, phone, address, profile and a list of
 * its products, plus a draggable tip button whose target depends on the signed-in user. The
 * presenter loads the provider chosen by the data_id intent extra, and also the user details. Its
 * success callbacks fill the views, filter the products and hand them to the refresh base class,
 * then lift the LoadSir loading overlay. A bottom sheet shares the page through the system chooser
 * or a ShareSDK platform. Tapping a product or banner image opens a full-image page with the URL
 * list and the tapped position.
 */
package net.telvilin.zhanwang.activities.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.person.BusinessTypeActivity;
import net.telvilin.zhanwang.activities.person.CompanyInfoActivity;
import net.telvilin.zhanwang.activities.person.ProductListActivity;
import net.telvilin.zhanwang.common.bean.result.ProviderDetail;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.utils.GlideImageLoader;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.view.adapter.MobShareAdapter;
import net.telvilin.zhanwang.common.view.adapter.ServiceCompanyAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.ExpandableTextView;
import net.telvilin.zhanwang.common.view.custom.LoadingCallback;
import net.telvilin.zhanwang.common.view.custom.TimeoutCallback;
import net.telvilin.zhanwang.presenter.main.ProviderDetailPresenter;
import net.telvilin.zhanwang.view.IProviderDetailView;

public class ServiceCompanyActivity extends BaseRefreshActivity<IProviderDetailView, ProviderDetailPresenter,
        ProviderDetail.ProductList, ServiceCompanyAdapter> implements IProviderDetailView {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_details)
    ExpandableTextView tvCompanyDetails;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_parent)
    LinearLayout mllParent;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    private LoadService loadService;
    /**
     * Last raw screen position seen by the tip's touch listener; each move updates it, so the next
     * move shifts the view only by the new delta.
     */
    private int x;
    private int y;
    /**
     * Press start and release times in milliseconds, compared on release to tell a tap from a
     * drag.
     */
    private long startTime=0;
    private long endTime=0;

    @Override
    protected ProviderDetailPresenter createPresenter() {
        return new ProviderDetailPresenter();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        // ButterKnife.bind must run first, or rv would still be null here; nested scrolling is
        // turned off so the product list does not take part in its parents' nested scroll
        // handling.
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initialize() {
        ImageUtils.setDrawableSize(tvCompanyPhone, R.dimen.dp_15);
        ImageUtils.setDrawableSize(tvCompanyAddress, R.dimen.dp_15);
        //底部分享
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        // The share sheet is built once here and reused; the title bar's right button only shows
        // it.
        final View view = View.inflate(this, R.layout.dialog_share_bottom, null);
        dialog.setContentView(view);
        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
        // Share targets are laid out five per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setHasFixedSize(true);
        MobShareAdapter adapter = new MobShareAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter reports the chosen target by name. The name "Android" means the system share
        // chooser; any other name is looked up as a ShareSDK platform.
        adapter.setOnShareListener((name) -> {
            if (name.equals("Android")){
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Only a plain-text link is sent, carrying the merchant id from data_id, or 0 when
                // the extra is absent.
                intent.putExtra(Intent.EXTRA_TEXT,
                        "http://www.share-site.example/share/share_merchant/share/share-services/share-services.html?merchantId="+getIntent().getIntExtra("data_id",0));
                startActivity(Intent.createChooser(intent,"分享"));
            }else {
                Platform platform = ShareSDK.getPlatform(name);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setText("查看详情");
                // The title is read from the name text view, so it holds the provider's name only
                // once getProviderDetailSuccess has run.
                shareParams.setTitle(tvCompanyName.getText().toString());
                shareParams.setUrl("http://www.share-site.example/share/share_merchant/share/share-services/share-services.html?merchantId="+getIntent().getIntExtra("data_id",0));
                shareParams.setTitleUrl("http://www.share-site.example/share/share_merchant/share/share-services/share-services.html?merchantId="+getIntent().getIntExtra("data_id",0));
                // An empty serviceLogo extra gives an empty image URL; otherwise the logo path is
                // appended to the image host.
                shareParams.setImageUrl(getIntent().getStringExtra("serviceLogo").equals("")?"":"http://oss-images.example/" + getIntent().getStringExtra("serviceLogo"));
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                //监听
                platform.setPlatformActionListener(platformActionListener);
                //分享
                platform.share(shareParams);
            }
        });
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                ServiceCompanyActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                dialog.show();
            }
        });
        // A tap reports the product's index and the tapped image's index. The handler sends every
        // image URL and description of that product as two lists in the same order, so
        // childPosition picks the tapped image in both. For example, tapping the second of three
        // images sends position 1 with three URLs and three descriptions.
        mAdapter.setOnItemImageClickListener(new ServiceCompanyAdapter.OnItemImageClick() {
            @Override
            public void onItemClick(int parentPosition, int childPosition) {
                ProviderDetail.ProductList product = mAdapter.getData().get(parentPosition);
                List<String> urls = new ArrayList<>();
                for (ProviderDetail.ProductImages productImages : product.getProductImages()) {
                    urls.add(productImages.getUrl());
                }
                List<String> details = new ArrayList<>();
                for (ProviderDetail.ProductImages productImages : product.getProductImages()) {
                    details.add(productImages.getDescription());
                }
                Intent intent = new Intent(ServiceCompanyActivity.this, ProductListActivity.class);
                intent.putExtra("urls", (Serializable) urls);
                intent.putExtra("position", childPosition);
                intent.putExtra("details", (Serializable) details);
                ServiceCompanyActivity.this.startActivity(intent);
            }
        });
        // The overlay covers mllParent and starts in LoadingCallback. Reloading from the timeout
        // screen shows loading again and asks the refresh layout to refresh.
        loadService=new LoadSir.Builder()
                .addCallback(new TimeoutCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class).build()
                .register(mllParent,new Callback.OnReloadListener(){
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        smartRefreshLayout.autoRefresh();
                    }
                });
        loadService.showCallback(LoadingCallback.class);
        // Load-more is off because a single provider response carries the whole product list.
        smartRefreshLayout.setEnableLoadMore(false);
        // User details are fetched once, only to decide what the tip button shows; the provider
        // itself is loaded through getData.
        mPresenter.getUserDetail();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    protected ServiceCompanyAdapter getAdapter() {
        // Starts empty; rows arrive through addDataToRecyclerView after the provider response.
        return new ServiceCompanyAdapter(new ArrayList<ProviderDetail.ProductList>());
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    protected void getData(int i) {
        // data_id from the launching intent picks the provider, 0 when absent.
        int id = getIntent().getIntExtra("data_id", 0);
        mPresenter.getProviderDetail(id);
    }

    @Override
    public void showProgress(int code) {

    }

    @Override
    public void hiddenProgress() {


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_service_company;
    }


    @Override
    public void getProviderDetailSuccess(ProviderDetail detail) {
        tvCompanyName.setText(detail.getData().getServiceProviderDetails().getName());
        // A null phone or address shows the placeholder text instead. A non-null profile gets five
        // leading spaces as a first-line indent.
        tvCompanyPhone.setText(detail.getData().getServiceProviderDetails().getTelephone() == null ? "暂无" : detail.getData().getServiceProviderDetails().getTelephone());
        tvCompanyAddress.setText(detail.getData().getServiceProviderDetails().getAddress() == null ? "暂无" : detail.getData().getServiceProviderDetails().getAddress());
        tvCompanyDetails.setText(detail.getData().getServiceProviderDetails().getProfile() != null ? "     "+detail.getData().getServiceProviderDetails().getProfile() : "暂无");
        // keep only products with status "2"
        Iterator<ProviderDetail.ProductList> iterator = detail.getData().getProductList().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().getStatus().equals("2")){
                iterator.remove();
            }
        }
        addDataToRecyclerView(detail.getData().getProductList());
        // The whole list arrives in one response, so the footer is set straight to no more data.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        // With no image list, the banner is hidden and the no-data image shows in its place; any
        // non-null list, even an empty one, goes to initBanner.
        if (detail.getData().getServiceProviderDetails().getImagesUrl() == null) {
            banner.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            ArrayList<String> picUrls = new ArrayList<>();
            for (ProviderDetail.DataBean.ImagesUrlBean imagesUrlBean : detail.getData().getServiceProviderDetails().getImagesUrl()) {
                picUrls.add(imagesUrlBean.getUrl());
            }
            initBanner(picUrls);
        }
        // The loading overlay is lifted only after all views are filled.
        loadService.showSuccess();
    }

    @Override
    public void getProviderDetailFaild(String msg) {
        // Failure also lifts the overlay, leaving the views as they were; the timeout screen is
        // not shown on this path.
        loadService.showSuccess();
    }

    @Override
    public void gerUserDetailsSuccess(UserDetail detail) {

        // Roles above 1 get the change-info icon, but only when their merchant id equals the
        // provider shown; other such users see no tip. Role 1 or below gets the upload icon, which
        // opens the business-type page.
        if (detail.getData().getRoleId()>1){
            if (detail.getData().getMerchantId() == getIntent().getIntExtra("data_id",0)){
                ivTip.setVisibility(View.VISIBLE);
                ivTip.setImageDrawable(getDrawable(R.drawable.icon_company_change));
                ivTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, CompanyInfoActivity.class);
                        intent.putExtra("identityId", 3);
                        startActivity(intent);
                    }
                });

            }else {
                ivTip.setVisibility(View.GONE);
            }    }else {
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setImageDrawable(getDrawable(R.drawable.icon_company_upload));
            ivTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, BusinessTypeActivity.class));
                }
            });          }
        // draggable tip; a short press counts as a click
        ivTip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event keeps the whole gesture here, so the tip's click
                // listener fires only through performClick on a short press.
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        x=(int)event.getRawX();
                        y=(int)event.getRawY();
                        startTime=System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int nowX=(int)event.getRawX();
                        int nowY=(int)event.getRawY();
                        // Deltas are raw screen pixels against the previous event. For example, x
                        // at 100 and a move to 130 give movedX 30, so all four edges shift right
                        // by 30 pixels.
                        int movedX=nowX-x;
                        int movedY=nowY-y;
                        x=(int)event.getRawX();
                        y=(int)event.getRawY();
                        v.layout(v.getLeft()+movedX,v.getTop()+movedY,v.getRight()+movedX,v.getBottom()+movedY);
                        break;
                    case MotionEvent.ACTION_UP:
                        x=(int)event.getRawX();
                        y=(int)event.getRawY();
                        endTime=System.currentTimeMillis();
                        // A press of 100 ms or less counts as a tap: 80 ms calls performClick,
                        // while 150 ms ends as a drag with no click.
                        if(((endTime-startTime)>100.0)){
                        }else{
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

    private void initBanner(final ArrayList<String> picUrls) {
        // Circle indicators sit centred under the images; slides advance every 5 seconds (5 * 1000
        // ms) once start is called.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(picUrls);
        banner.isAutoPlay(true);
        banner.setDelayTime(5 * 1000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The full URL list and the tapped index go to the photo page, so it opens on that
                // image.
                Intent intent = new Intent(ServiceCompanyActivity.this, BasePhotoActivity.class);
                intent.putExtra("urls", picUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        banner.start();
    }

    /**
     * After the confirm dialog, ACTION_DIAL opens the dialer with the number filled in and leaves
     * placing the call to the user.
     */
    public void callPhone(final String phoneNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("拨打电话")
                .setMessage(phoneNum)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("拨号", (dialog, which) -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phoneNum);
                            intent.setData(data);
                            startActivity(intent);
                        }
                );
        builder.show();
    }
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };
}
