/*
 * Shows the detail screen for one provider: it reads an integer id from the launching intent and
 * passes it to the ProviderDetailPresenter, which is bound to this activity as its
 * IProviderDetailView through the BaseActivity type parameters. initLayout binds the views and
 * turns the refresh layout into a plain elastic scroller, and init relies on it having run first
 * because initEvent uses the title bar. Two helpers support the page: an auto-playing image
 * carousel that opens a photo viewer when tapped, and a dialog that hands a phone number to the
 * system dialer.
 */
package net.telvilin.zhanwang.activities.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.result.ProviderDetail;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.utils.GlideImageLoader;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.ProviderDetailPresenter;
import net.telvilin.zhanwang.view.IProviderDetailView;

public class CompanyDetailActivity extends BaseActivity<IProviderDetailView,ProviderDetailPresenter> implements IProviderDetailView {
    private CustomTitleBar mCtb;
    private TextView mTvDesc;
    private TextView mTvWebsite;
    private TextView mTvEmail;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvCompanyName;
    private Banner banner;
    private TextView mTvTel;
    private TextView mTvAddr;
    private ImageView mIvNo;

    @Override
    protected ProviderDetailPresenter createPresenter() {
        return new ProviderDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mTvWebsite = (TextView) findViewById(R.id.tv_website);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.swipe_refresh);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        banner = (Banner) findViewById(R.id.banner);
        mTvTel = (TextView) findViewById(R.id.tv_tel);
        mTvAddr = (TextView) findViewById(R.id.tv_addr);
        mIvNo = (ImageView) findViewById(R.id.iv_no);
        // With refresh and load-more both off, pure scroll mode plus overscroll bounce and drag
        // leaves the layout giving only elastic over-scrolling, with no pull-to-refresh action.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initData() {
        // Falls back to 0 when the "data_id" extra is absent; HardwareActivity and MakeAdsActivity
        // start this screen with a bare intent, so in those cases the presenter receives id 0.
        int id = getIntent().getIntExtra("data_id",0);
        mPresenter.getProviderDetail(id);
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow closes the screen through the base class's closeActivity rather
                // than calling finish directly.
                closeActivity(CompanyDetailActivity.this);
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void getProviderDetailSuccess(ProviderDetail providerDetail) {

    }

    @Override
    public void getProviderDetailFaild(String error) {

    }

    @Override
    public void gerUserDetailsSuccess(UserDetail userDetail) {

    }

    @Override
    public void gerUserDetailsFaild(String error) {

    }

    @Override
    public void showProgress(int requestCode) {

    }

    @Override
    public void hiddenProgress() {

    }

    /**
     * The carousel is configured fully before start(): circle indicators centred under the images,
     * a Glide-backed loader, the URL list, and autoplay. The click listener is attached afterwards
     * and captures the same list, so a tap on page 2 opens BasePhotoActivity with every URL and
     * position 2, letting the viewer open at the tapped image.
     */
    private void startBanner(ArrayList<String> images){
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.isAutoPlay(true);
        // 5 * 1000 = 5000 ms between automatic page turns.
        banner.setDelayTime(5*1000);
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(CompanyDetailActivity.this, BasePhotoActivity.class);
                // An ArrayList<String> matches Intent's Serializable overload of putExtra, so the
                // receiving screen has to read it back as a serializable extra.
                intent.putExtra("urls",images);
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
    }

    /**
     * The number is shown as the dialog message. The cancel button only dismisses the dialog, and
     * the dial button builds a "tel:" URI, so "12345" becomes "tel:12345". ACTION_DIAL opens the
     * dialer with the number filled in but does not place the call, which is why no call
     * permission is involved.
     */
    public void callPhone(final String phone){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("联系我们")
                .setMessage(phone)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("拨号", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }).show();
    }
}
