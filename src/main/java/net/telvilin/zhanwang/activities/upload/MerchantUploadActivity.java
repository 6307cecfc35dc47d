/*
 * Hosts three upload pages in a pager that the radio group switches between. One title-bar button
 * toggles the current page between edit() and complete(). currentEditPosition records which page
 * is in edit mode. When the user switches tabs, that page is completed and the title is reset to
 * "编辑". The "data_id" extra is passed to all three pages through one shared Bundle.
 */
package net.telvilin.zhanwang.activities.upload;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseMoreFragmentActivity;
import net.telvilin.zhanwang.common.view.adapter.MyFragmentPagerAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.NoScrollViewPager;
import net.telvilin.zhanwang.frags.upload.DynamicUploadFragment;
import net.telvilin.zhanwang.frags.upload.MerchantCardFragment;
import net.telvilin.zhanwang.frags.upload.MerchantProductShowFragment;

public class MerchantUploadActivity extends BaseMoreFragmentActivity {
    private CustomTitleBar mCtb;
    private NoScrollViewPager mNsvp;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioButton mRb3;
    private RadioGroup mRg;
    private FrameLayout mFlContent;
    private List<Fragment> fragments;
    private DynamicUploadFragment dynamicUploadFragment;
    private MerchantProductShowFragment merchantProductShowFragment;
    private MerchantCardFragment merchantCardFragment;
    /**
     * Index of the page now in edit mode, or −1 when none is.
     */
    private int currentEditPosition = -1; //现在的编辑中的fragment


    @Override
    public CustomTitleBar getCustomTitleBar() {
        // initEvent uses mCtb directly, and this getter is the only place that assigns it, so it
        // must run before init.
        if (mCtb == null) {
            mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        }
        return mCtb;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_merchant_upload;
    }

    @Override
    protected void init() {
        // initView must run before initFragments, which sets the adapter on mNsvp. initEvent comes
        // last because it needs the radio group and title bar.
        initView();
        initFragments();
        initEvent();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(MerchantUploadActivity.this);
            }

            @Override
            public void onRightClick() {
                changeStatus();
            }
        });
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_1:
                        // The page changes only if the pager already has at least that many child
                        // views. The edit check runs either way.
                        if (mNsvp.getChildCount() > 0)
                            mNsvp.setCurrentItem(0);
                        editComplete(0);
                        break;
                    case R.id.rb_2:
                        if (mNsvp.getChildCount() > 1)
                            mNsvp.setCurrentItem(1);
                        editComplete(1);
                        break;
                    case R.id.rb_3:
                        if (mNsvp.getChildCount() > 2)
                            mNsvp.setCurrentItem(2);
                        editComplete(2);
                        break;
                }
            }
        });
    }

    /**
     * 切换到其他页面时，结束原页面的编辑状态
     *
     * @param position 当前child的位置信息
     */
    private void editComplete(int position) {
        // Acts only when leaving a page that is in edit mode, and completes that old page. For
        // example, if page 1 is in edit mode and rb_3 is checked, 2 ≠ 1, so the title resets, page
        // 1's fragment is completed and the index returns to −1.
        if (position != currentEditPosition) {
            if (currentEditPosition != -1) {
                mCtb.setRightTitle("编辑");
                //如果是在编辑中的情况，首先需要取消掉当前的编辑状态
                switch (currentEditPosition) {
                    case 0:
                        dynamicUploadFragment.complete();
                        break;
                    case 1:
                        merchantProductShowFragment.complete();
                        break;
                    case 2:
                        merchantCardFragment.complete();
                        break;
                }
                currentEditPosition = -1;

            }

        }

    }

    private void changeStatus() {
        if (mCtb.getRightTitle().equals("编辑")) {
            mCtb.setRightTitle("完成");
            // The page index is recorded before edit() so a later tab switch knows which page to
            // complete.
            currentEditPosition = mNsvp.getCurrentItem();
            switch (mNsvp.getCurrentItem()) {
                case 0:
                    dynamicUploadFragment.edit();
                    break;
                case 1:
                    merchantProductShowFragment.edit();
                    break;
                case 2:
                    merchantCardFragment.edit();
                    break;
            }
        } else if (mCtb.getRightTitle().equals("完成")) {
            mCtb.setRightTitle("编辑");
            // Clears the edit index so switching tabs afterwards triggers no second complete().
            currentEditPosition = -1;
            switch (mNsvp.getCurrentItem()) {
                case 0:
                    dynamicUploadFragment.complete();
                    break;
                case 1:
                    merchantProductShowFragment.complete();
                    break;
                case 2:
                    merchantCardFragment.complete();
                    break;
            }
        }
    }

    /**
     * 初始化三个fragment
     */
    private void initFragments() {

        Bundle bundle = new Bundle();
        // All three fragments share this one Bundle, and each reads "data_id" (−1 if absent).
        bundle.putInt("data_id", getIntent().getIntExtra("data_id", -1));
        fragments = new ArrayList<>();

        dynamicUploadFragment = new DynamicUploadFragment();
        merchantProductShowFragment = new MerchantProductShowFragment();
        merchantCardFragment = new MerchantCardFragment();

        dynamicUploadFragment.setArguments(bundle);
        merchantProductShowFragment.setArguments(bundle);
        merchantCardFragment.setArguments(bundle);

        // The list order gives the indices 0–2 that the radio handler and the edit/complete
        // switches rely on.
        fragments.add(dynamicUploadFragment);
        fragments.add(merchantProductShowFragment);
        fragments.add(merchantCardFragment);

        mNsvp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count, so every page stays in memory while others are shown.
        mNsvp.setOffscreenPageLimit(fragments.size());
    }

    private void initView() {
        mNsvp = (NoScrollViewPager) findViewById(R.id.nsvp);
        mRb1 = (RadioButton) findViewById(R.id.rb_1);
        mRb2 = (RadioButton) findViewById(R.id.rb_2);
        mRb3 = (RadioButton) findViewById(R.id.rb_3);
        mRg = (RadioGroup) findViewById(R.id.rg);
    }
}
