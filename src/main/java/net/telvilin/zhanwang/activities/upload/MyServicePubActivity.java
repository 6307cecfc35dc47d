/*
 * Shows two upload pages, CompanyUploadFragment at index 0 and UploadSpellFragment at index 1, in
 * a NoScrollViewPager. The rb_1 and rb_2 buttons of a radio group select the page. init must call
 * initView before initFragments and initEvent, because both use the pager and radio group that
 * initView looks up. The title bar's left button closes the activity.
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
import net.telvilin.zhanwang.frags.upload.CompanyUploadFragment;
import net.telvilin.zhanwang.frags.upload.UploadSpellFragment;

public class MyServicePubActivity extends BaseMoreFragmentActivity {
    private CustomTitleBar mCtb;
    private NoScrollViewPager mNsvp;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioGroup mRg;
    private List<Fragment> fragments;
    private FrameLayout mFlContent;

    @Override
    public CustomTitleBar getCustomTitleBar() {
        // Looks the title bar up on first call and caches it. initEvent uses mCtb directly, and
        // only this method assigns it, so it must have run before init reaches initEvent.
        if (mCtb == null) {
            mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        }
        return mCtb;
    }

    @Override
    protected void init() {
        initView();
        initFragments();
        initEvent();
    }

    private void initEvent() {
        // Only the left button gets an action here, and it closes the activity.
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnLeftTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }
        });
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        // The checks count the pager's child views, not the adapter's pages. A tap
                        // that comes before the pager has attached enough page views is ignored:
                        // index 1 needs at least two children.
                        if (mNsvp.getChildCount() > 0) {
                            mNsvp.setCurrentItem(0);
                        }
                        break;
                    case R.id.rb_2:
                        if (mNsvp.getChildCount() > 1) {
                            mNsvp.setCurrentItem(1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new CompanyUploadFragment());
        fragments.add(new UploadSpellFragment());
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not rebuild them.
        mNsvp.setOffscreenPageLimit(fragments.size());
        mNsvp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    private void initView() {
        mNsvp = (NoScrollViewPager) findViewById(R.id.nsvp);
        mRb1 = (RadioButton) findViewById(R.id.rb_1);
        mRb2 = (RadioButton) findViewById(R.id.rb_2);
        mRg = (RadioGroup) findViewById(R.id.rg);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_service_pub;
    }
}
