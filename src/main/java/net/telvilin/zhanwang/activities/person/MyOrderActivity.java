/*
 * Shows the order screen as two pages in a CustomViewPager, with NotPayFragment at index 0 and
 * PayFragment at index 1, each tied to a radio button. Checking a button moves the pager, and
 * selecting a page checks the matching button, so either control keeps the other in step. The
 * title bar's right button flips the static isShowSelect flag, switches its label, and posts the
 * new state over EventBus as a ChangeAdapterEvent.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.bean.event.ChangeAdapterEvent;
import net.telvilin.zhanwang.common.view.adapter.MyFragmentPagerAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.common.view.custom.CustomWhiteTitleBar;
import net.telvilin.zhanwang.frags.myorder.NotPayFragment;
import net.telvilin.zhanwang.frags.myorder.PayFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class MyOrderActivity extends BaseFragmentActivity {
    private RadioGroup mRg;
    private RadioButton mRbWei, mRbYi;
    private CustomViewPager mCvp;
    private ArrayList<Fragment> fragments;
    /**
     * Static, so the value is shared across instances and outlives this activity; a new order
     * screen starts with whatever value was last set.
     */
    public static boolean isShowSelect = false;
    private CustomWhiteTitleBar mCtb;
    NotPayFragment notPayFragment;
    PayFragment payFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initLayout() {
        mRg = (RadioGroup) findViewById(R.id.rg);
        mRbWei = (RadioButton) findViewById(R.id.rb_wei);
        mRbYi = (RadioButton) findViewById(R.id.rb_yi);
        mCvp = (CustomViewPager) findViewById(R.id.cvp);
        mCtb = (CustomWhiteTitleBar) findViewById(R.id.ctb);
    }

    @Override
    protected void init() {

        // The pager adapter is installed before the listeners are wired.
        initFragments();
        initEvent();
    }

    private void initEvent() {
        mRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_wei:
                    // Passing false switches pages without the scroll animation.
                    mCvp.setCurrentItem(0, false);
                    break;
                case R.id.rb_yi:
                    mCvp.setCurrentItem(1, false);
                    break;
            }
        });
        mCvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Setting an already checked button does not fire the group listener again, so the
                // two listeners do not loop.
                if (position == 0) {
                    mRbWei.setChecked(true);
                } else if (position == 1) {
                    mRbYi.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mCtb.setOnTitleClickListener(new CustomWhiteTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // On the label shows "完成" and off shows "管理"; the event carries the new value.
                isShowSelect = !isShowSelect;
                mCtb.setRightTitle(isShowSelect ? "完成" : "管理");
                EventBus.getDefault().post(new ChangeAdapterEvent(isShowSelect));
            }
        });
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        notPayFragment = new NotPayFragment();
        payFragment = new PayFragment();
        // The order in which fragments are added fixes the page indices used by both listeners
        // above.
        fragments.add(notPayFragment);
        fragments.add(payFragment);
        mCvp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter, so the base class receives null.
        return null;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.color.white;
    }
}
