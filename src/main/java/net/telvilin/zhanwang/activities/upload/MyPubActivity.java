/*
 * Shows three publish-related pages in a pager chosen by a radio group. The title bar has only a
 * back action here, with no edit mode. Each radio button maps to a fixed pager index set by the
 * fragment list's order.
 */
package net.telvilin.zhanwang.activities.upload;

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
import net.telvilin.zhanwang.frags.upload.CataIndustryUploadFragment;
import net.telvilin.zhanwang.frags.upload.MerchantUploadFragment;
import net.telvilin.zhanwang.frags.upload.UploadSpellFragment;

public class MyPubActivity extends BaseMoreFragmentActivity {
    private CustomTitleBar mCtb;
    private NoScrollViewPager mNsvp;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioButton mRb3;
    private RadioGroup mRg;
    private FrameLayout mFlContent;
    private List<Fragment> fragments;

    @Override
    public CustomTitleBar getCustomTitleBar() {
        if (mCtb == null) {
            mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        }
        return mCtb;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_pub;
    }

    @Override
    protected void init() {
        initView();
        initFragments();
        initEvent();
    }

    private void initEvent() {

        // Only a left-click listener is set, which closes the screen.
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnLeftTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }
        });

        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_1:
                        //检查有没有这个fragment
                        if (mNsvp.getChildCount() > 0)
                            mNsvp.setCurrentItem(0);
                        break;
                    case R.id.rb_2:
                        // The page changes only if the pager already has at least that many child
                        // views; otherwise the check is ignored.
                        if (mNsvp.getChildCount() > 1)
                            mNsvp.setCurrentItem(1);
                        break;
                    case R.id.rb_3:
                        if (mNsvp.getChildCount() > 2)
                            mNsvp.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    private void initFragments() {

        fragments = new ArrayList<>();
        // The order of adds gives the indices 0–2 that rb_1 to rb_3 select.
        fragments.add(new CataIndustryUploadFragment());
        fragments.add(new MerchantUploadFragment());
        fragments.add(new UploadSpellFragment());
        // The limit equals the page count, so all three pages stay in memory when switching.
        mNsvp.setOffscreenPageLimit(fragments.size());
        mNsvp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    private void initView() {
        mNsvp = (NoScrollViewPager) findViewById(R.id.nsvp);
        mRb1 = (RadioButton) findViewById(R.id.rb_1);
        mRb2 = (RadioButton) findViewById(R.id.rb_2);
        mRb3 = (RadioButton) findViewById(R.id.rb_3);
        mRg = (RadioGroup) findViewById(R.id.rg);
    }
}
