/*
 * Shows one company's details as four fragment pages (company, products, dynamic entries, contact)
 * in a pager that a radio group switches, above a picture pager that setPictures fills. initLayout
 * binds the views, and init then builds the pages before wiring the listeners, so init depends on
 * initLayout having run first. Every page receives the same Bundle, which holds the launching
 * intent's "data_id". The title bar's left button closes the screen and its right button calls
 * showShare.
 */
package net.telvilin.zhanwang.activities.industry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.view.adapter.MyFragmentPagerAdapter;
import net.telvilin.zhanwang.common.view.adapter.PagerImageAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.common.view.custom.NoScrollViewPager;
import net.telvilin.zhanwang.frags.industry.DynamicFragment;
import net.telvilin.zhanwang.frags.industry.MerchantCompanyFragment;
import net.telvilin.zhanwang.frags.industry.MerchantContactFragment;
import net.telvilin.zhanwang.frags.industry.MerchantProductFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class CompanyDetailsActivity extends BaseFragmentActivity {
    private CustomTitleBar mCtb;
    private RadioGroup mRg;
    private RadioButton mRbCompany;
    private RadioButton mRbProduct;
    private RadioButton mRbStatus;
    private RadioButton mRbCall;
    private NoScrollViewPager mNsvp;
    private CustomViewPager mCvp;

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mRg = (RadioGroup) findViewById(R.id.rg);
        mRbCompany = (RadioButton) findViewById(R.id.rb_company);
        mRbProduct = (RadioButton) findViewById(R.id.rb_product);
        mRbStatus = (RadioButton) findViewById(R.id.rb_status);
        mRbCall = (RadioButton) findViewById(R.id.rb_call);
        mNsvp = (NoScrollViewPager) findViewById(R.id.nsvp);
        mCvp = (CustomViewPager) findViewById(R.id.cvp);
    }

    @Override
    protected void init() {
        initFragments();
        initEvent();
    }

    private void initEvent() {
        // Each radio id maps to a pager index that must match the order in which initFragments
        // adds the pages: company 0, product 1, status 2, call 3. Reordering the list without
        // updating this switch would open the wrong tab. Passing false switches pages without a
        // scroll animation.
        mRg.setOnCheckedChangeListener((group, checkId) -> {
            switch (checkId) {
                case R.id.rb_call:
                    mNsvp.setCurrentItem(3, false);
                    break;
                case R.id.rb_company:
                    mNsvp.setCurrentItem(0, false);
                    break;
                case R.id.rb_product:
                    mNsvp.setCurrentItem(1, false);
                    break;
                case R.id.rb_status:
                    mNsvp.setCurrentItem(2, false);
                    break;
            }
        });
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                showShare();
            }
        });
    }

    private void initFragments() {
        // A single Bundle instance is set as the arguments of all four fragments, so each fragment
        // reads the same id.
        Bundle mBundle = new Bundle();
        // When the launching intent has no "data_id", the fragments get -1.
        mBundle.putInt("data_id", getIntent().getIntExtra("data_id", -1));

        MerchantCompanyFragment mMerchantCompanyFragment = new MerchantCompanyFragment();
        MerchantProductFragment mMerchantProductFragment = new MerchantProductFragment();
        DynamicFragment mMerchantDynamicFragment = new DynamicFragment();
        MerchantContactFragment mMerchantContactFragment = new MerchantContactFragment();

        mMerchantCompanyFragment.setArguments(mBundle);
        mMerchantProductFragment.setArguments(mBundle);
        mMerchantDynamicFragment.setArguments(mBundle);
        mMerchantContactFragment.setArguments(mBundle);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mMerchantCompanyFragment);
        fragments.add(mMerchantProductFragment);
        fragments.add(mMerchantDynamicFragment);
        fragments.add(mMerchantContactFragment);

        // With four pages this sets a limit of 3, so every page stays within range of any other
        // and is kept alive when the user switches tabs.
        mNsvp.setOffscreenPageLimit(fragments.size() - 1);
        mNsvp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void showShare() {

    }

    /**
     * Does nothing when the picture pager is not bound yet or when the list is null. Each call
     * installs a new PagerImageAdapter that replaces any earlier one.
     */
    public void setPictures(List<String> pictureList) {
        if (mCvp == null) {
            return;
        }
        if (pictureList != null) {
            // The limit is one less than the number of pictures, so all of them stay loaded. For
            // example, 5 pictures give a limit of 4.
            mCvp.setOffscreenPageLimit(pictureList.size() - 1);
            mCvp.setAdapter(new PagerImageAdapter(this, pictureList));
        }
    }
}
