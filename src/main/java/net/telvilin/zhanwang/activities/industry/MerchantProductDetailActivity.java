/*
 * Shows one detail page, either a merchant product or a merchant dynamic entry, chosen by the
 * "isProduct" intent flag and loaded by id through MerchantProductDetailPresenter. Either success
 * callback turns its images into a URL list for initPagerAdapter. That method fills the swipeable
 * image pager and the "current/total" counter, and the callback then sets the name and a labelled
 * description. onPageSelected keeps the counter in step as the user swipes.
 */
package net.telvilin.zhanwang.activities.industry;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.DynamicBean;
import net.telvilin.zhanwang.common.bean.result.ImageBean;
import net.telvilin.zhanwang.common.bean.result.MerchantProductDetail;
import net.telvilin.zhanwang.common.view.adapter.PagerImageAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.presenter.main.MerchantProductDetailPresenter;
import net.telvilin.zhanwang.view.IMerchantProductDetailView;

public class MerchantProductDetailActivity extends BaseActivity<IMerchantProductDetailView, MerchantProductDetailPresenter> implements IMerchantProductDetailView {
    private ImageView mIbBack;
    private CustomViewPager mCvp;

    private TextView mTvXuhao;
    private TextView mTvName;
    private TextView mTvProductDesc;
    private ImageView mIvNo;
    private ImageView mIbShare;

    @Override
    protected MerchantProductDetailPresenter createPresenter() {
        return new MerchantProductDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_merchant_product_detail;
    }

    @Override
    protected void initLayout() {
        mCvp = (CustomViewPager) findViewById(R.id.cvp);
        mTvXuhao = (TextView) findViewById(R.id.tv_xuhao);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvProductDesc = (TextView) findViewById(R.id.tv_product_desc);
        mIbBack = (ImageView) findViewById(R.id.ib_back);
        mIbShare = (ImageView) findViewById(R.id.ib_share);
        mIvNo = (ImageView) findViewById(R.id.iv_no);
    }

    @Override
    protected boolean isAllowFullScreen() {
        return true;
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initData() {
        // A missing flag reads as false, so the dynamic detail is requested; a missing id is sent
        // as -1.
        boolean isProdct = getIntent().getBooleanExtra("isProduct",false);
        if (isProdct) {
            int dataId = getIntent().getIntExtra("data_id", -1);
            mPresenter.getMerchantProductDetail(dataId);
        } else {
            int dataId = getIntent().getIntExtra("data_id", -1);
            mPresenter.getMerchantDynamicDetail(dataId);
        }
    }

    private void initEvent() {
        mIbBack.setOnClickListener(v -> {
            finish();
        });

        mCvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The total comes from the pager's child view count, which the offscreen limit set
                // in initPagerAdapter lets grow to every page. For example, page index 1 of 3
                // shows "2/3".
                mTvXuhao.setText((position + 1) + "/" + mCvp.getChildCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPagerAdapter(List<String> mImgUrls) {
        // A limit of size minus one keeps every page in memory as a child view rather than only
        // its neighbours.
        mCvp.setOffscreenPageLimit(mImgUrls.size() - 1);
        mCvp.setAdapter(new PagerImageAdapter(this, mImgUrls));
        // With no images the placeholder replaces the pager and the counter reads "0/0"; otherwise
        // it starts at "1/" plus the size, e.g. "1/4".
        if (mImgUrls.isEmpty()) {
            mIvNo.setVisibility(View.VISIBLE);
            mCvp.setVisibility(View.GONE);
        }
        mTvXuhao.setText((mImgUrls.isEmpty() ? "0/" : "1/") + mImgUrls.size());
    }

    @Override
    public void getMerchantProductDetailSuccess(MerchantProductDetail bean) {
        List<String> list = new ArrayList<>();
        MerchantProductDetail.DataBean bean1 = bean.getData();
        List<MerchantProductDetail.DataBean.ProductImagesBean> productImagesBean = bean1.getProductImages();
        // Null and empty image lists are handled alike: the placeholder is shown, and an empty
        // list still goes to initPagerAdapter so the counter is reset.
        if (productImagesBean == null || bean1.getProductImages().size() == 0) {
            mIvNo.setVisibility(View.VISIBLE);
            mCvp.setVisibility(View.GONE);
        } else {
            List<MerchantProductDetail.DataBean.ProductImagesBean> productImages = bean1.getProductImages();
            for (int i = 0; i < productImages.size(); i++) {
                list.add(productImages.get(i).getUrl());
            }
        }
        initPagerAdapter(list);
        // The description gets a fixed label and a line break in front; the dynamic callback uses
        // its own label and the describe field instead.
        mTvProductDesc.setText("产品说明:\n" + bean1.getImagesIntroduce());
        mTvName.setText(bean1.getName());
    }

    @Override
    public void getMerchantProductDetailFaild(String faild) {

    }

    @Override
    public void getMerchantDynamicDetailsSuccess(DynamicBean bean) {
        List<String> list = new ArrayList<>();
        DynamicBean.DataBean bean1 = bean.getData();
        List<ImageBean> imagesList = bean1.getImagesList();
        for (int i = 0; i < imagesList.size(); i++) {
            list.add(imagesList.get(i).getUrl());
        }
        initPagerAdapter(list);
        mTvProductDesc.setText("展台说明:\n" + bean1.getDescribe());
        mTvName.setText(bean1.getMerchantName());
    }

    @Override
    public void showProgress(int progressType) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public int getStatusBarColorResId() {
        return -1;
    }
}
