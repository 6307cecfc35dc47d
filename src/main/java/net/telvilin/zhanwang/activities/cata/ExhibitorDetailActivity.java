/*
 * Shows one exhibitor. On start it reads data_id and exhibitionId from the intent, using -1 when
 * either is absent, and asks the presenter for the banner images and the company info. The answers
 * come back through the view callbacks below. The image callback turns each image into its URL for
 * the banner pager. The company-info callback, on success or failure, builds the four lower pages
 * with the merchant id it got (-1 on failure). Until that callback runs, the lower pager has no
 * adapter, so radio taps before then have no page to show.
 */
package net.telvilin.zhanwang.activities.cata;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImage;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.view.adapter.MyFragmentPagerAdapter;
import net.telvilin.zhanwang.common.view.adapter.PagerImageAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.common.view.custom.NoScrollViewPager;
import net.telvilin.zhanwang.frags.cata.CompanyFragment;
import net.telvilin.zhanwang.frags.cata.ContactFragment;
import net.telvilin.zhanwang.frags.cata.ProductFragment;
import net.telvilin.zhanwang.frags.exhibitor.ExhibitorInfoFragment;
import net.telvilin.zhanwang.presenter.main.ExhibitorDetailPresenter;
import net.telvilin.zhanwang.view.ExhibitorDetailView;

/**
 * Exhibitor detail screen with an image banner on top and four fragment pages below, switched by a
 * radio group. Of the presenter callbacks, only the image list and the exhibitor's detail (which
 * builds the pages, with its merchant id) do any work.
 */
public class ExhibitorDetailActivity extends BaseFragmentActivity<ExhibitorDetailView, ExhibitorDetailPresenter> implements ExhibitorDetailView {

    private RadioGroup mRg;
    private CustomTitleBar mCtb;
    /**
     * Top banner pager filled with the exhibitor's image URLs.
     */
    private CustomViewPager mCvp;
    private RadioButton mRbCompany;
    private RadioButton mRbProduct;
    private RadioButton mRbStatus;
    private RadioButton mRbCall;
    /**
     * Lower pager holding the four detail pages; here it changes page only through the radio
     * group.
     */
    private NoScrollViewPager mNsvp;

    private boolean isRelease = false;


    @Override
    public ExhibitorDetailPresenter createPresenter() {
        return new ExhibitorDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exhibitor_details;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mCvp = (CustomViewPager) findViewById(R.id.cvp);
        mRg = (RadioGroup) findViewById(R.id.rg);
        mRbCompany = (RadioButton) findViewById(R.id.rb_company);
        mRbProduct = (RadioButton) findViewById(R.id.rb_product);
        mRbStatus = (RadioButton) findViewById(R.id.rb_status);
        mRbCall = (RadioButton) findViewById(R.id.rb_call);
        mNsvp = (NoScrollViewPager) findViewById(R.id.nsvp);
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initData() {
        // -1 when the extra is missing; initFragments reads the same extra again for the pages'
        // arguments.
        int data_id = getIntent().getIntExtra("data_id", -1);
        mPresenter.getExhibitorImages(data_id);
        // Both requests start here and their callbacks are handled independently, so the banner
        // and the pages can appear in either order.
        mPresenter.getCompanyInfo(data_id, getIntent().getIntExtra("exhibitionId", -1));
    }

    private void initEvent() {
        // Each checked button maps to a fixed index from 0 to 3, in the order the pages are added
        // in initFragments; false jumps straight to the page without the scroll animation.
        mRg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_company:
                    mNsvp.setCurrentItem(0,false);
                    break;
                case R.id.rb_product:
                    mNsvp.setCurrentItem(1,false);
                    break;
                case R.id.rb_status:
                    mNsvp.setCurrentItem(2,false);
                    break;
                case R.id.rb_call:
                    mNsvp.setCurrentItem(3,false);
                    break;
                default:
                    break;
            }
        });

        // The left button closes the screen; the right button has no action here.
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                ExhibitorDetailActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Banner初始化
     */
    private void initPagerAdapter(final List<String> images) {
        // A null list leaves the banner without an adapter. A limit of size - 1 keeps every image
        // page alive, e.g. 5 images keep 4 neighbours; for 0 or 1 image the value falls below 1,
        // and ViewPager then uses its default of 1.
        if (images != null) {
            mCvp.setOffscreenPageLimit(images.size() - 1);
            mCvp.setAdapter(new PagerImageAdapter(this, images));
        }
    }

    private void initFragments(int merchantId) {
        // One Bundle object is handed to all four fragments, so they all read the same data_id,
        // exhibitionId and merchantId.
        Bundle bundle = new Bundle();
        bundle.putInt("data_id", getIntent().getIntExtra("data_id", -1));
        bundle.putInt("exhibitionId", getIntent().getIntExtra("exhibitionId", -1));
        bundle.putInt("merchantId", merchantId);

        List<Fragment> list = new ArrayList<>();
        ExhibitorInfoFragment exhibitorInfoFragment = new ExhibitorInfoFragment();
        CompanyFragment companyFragment = new CompanyFragment();
        ProductFragment productFragment = new ProductFragment();
        ContactFragment contactFragment = new ContactFragment();
        exhibitorInfoFragment.setArguments(bundle);
        companyFragment.setArguments(bundle);
        productFragment.setArguments(bundle);
        contactFragment.setArguments(bundle);
        list.add(exhibitorInfoFragment);
        list.add(companyFragment);
        list.add(productFragment);
        list.add(contactFragment);
        // Four pages give a limit of 3, so no page is torn down when switching between them.
        mNsvp.setOffscreenPageLimit(list.size()-1);
        mNsvp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), list));
    }

    @Override
    public void showProgress(int what) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getIdCardDetailSuccess(IdCardDetail detail) {

    }

    @Override
    public void getIdCardDetailFaild(String error) {

    }

    @Override
    public void getCompanyInfoSuccess(ExhibitorDetailsBean.Exhibitor result) {
        // The merchant id from the loaded detail is passed on to every page.
        initFragments(result.getMerchantId());
    }

    @Override
    public void getCompanyInfoFaild(String error) {
        // The info page asks again and closes the screen on its own failure.
        initFragments(-1);
    }

    @Override
    public void getExhibitorImagesSuccess(ExhibitorImage object) {

    }

    @Override
    public void getExhibitorImagesFaild(String error) {

    }

    @Override
    public void getExhibitorImagesSuccess(List<ExhibitorDetailsBean.Images> object) {
        // A null list or a failing getUrl throws inside the try. The exception is only printed,
        // and the banner is left as it was.
        List<String> result = new ArrayList<>();
        try {
            for (ExhibitorDetailsBean.Images image : object) {
                result.add(image.getUrl());
            }
            initPagerAdapter(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getProductCoverSuccess(ProductCover object) {

    }

    @Override
    public void getProductCoverFaild(String error) {

    }

    @Override
    public void insertSuccess(StaticResult object) {

    }

    @Override
    public void insertFaild(String error) {

    }
}
