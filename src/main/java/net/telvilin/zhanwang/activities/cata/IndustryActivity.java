/*
 * Hosts two exhibitor-list fragments, all exhibitors and new ones, in a pager under a tab layout.
 * Taps on the tabs and swipes on the pager are kept in step, and the current side is recorded in
 * fragmentWhich. The title bar's right button opens the search screen; its result is posted over
 * EventBus as a CateIndustrySearchEvent with code 10 for the all tab or 20 for the new tab.
 * RefreshTabEvent messages update the counts shown in the tab titles, and the activity stays
 * registered with EventBus from init until onDestroy.
 */
package net.telvilin.zhanwang.activities.cata;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BaseSearchActivity;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.activities.industry.IndustrySearchActivity;
import net.telvilin.zhanwang.common.bean.event.CateIndustrySearchEvent;
import net.telvilin.zhanwang.common.bean.event.RefreshTabEvent;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.frags.cata.IndustryFragment;
import net.telvilin.zhanwang.frags.cata.IndustryNewFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndustryActivity extends BaseFragmentActivity {

    /**
     * Package-private so the generated binder can assign the views directly.
     */
    @BindView(R.id.ctb)
    CustomTitleBar mCtb;
    @BindView(R.id.cvp)
    CustomViewPager mCvp;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    private IndustryFragment industryFragment;
    private IndustryNewFragment industryNewFragment;
    /**
     * Filled once in initFragments and read by the pager adapter.
     */
    List<Fragment> fragmentList;
    String exhibitionId,title;

    /**
     * Chooses which list a search result is sent to; it follows both tab taps and page swipes.
     */
    private FragmentWhich fragmentWhich = FragmentWhich.ALL;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_industry;
    }

    @Override
    protected void initLayout() {
        // Binding must come first, because initEvent and initFragments both use the bound views.
        ButterKnife.bind(this);
        initEvent();
        initFragments();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                IndustryActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // Uses request code 1 and search type 2. exhibitionId is read when the button is
                // tapped, so it already holds the value set by initFragments even though this
                // listener is created first.
                startActivityForResult(new Intent(mActivity, BaseSearchActivity.class).putExtra("SEARCH_TYPE", 2)
                        .putExtra("exhibitionId", exhibitionId), 1);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        // The indicator spans the label's content rather than the full tab width.
        mTabLayout.setTabIndicatorFullWidth(false);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 counts as the new tab.
                if (tab.getPosition() == 0) {
                    mCvp.setCurrentItem(0, false);
                    fragmentWhich = FragmentWhich.ALL;
                } else {
                    mCvp.setCurrentItem(1, false);
                    fragmentWhich = FragmentWhich.NEW;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mCvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step with swipes; both listeners set fragmentWhich the same
                // way, so the value agrees whichever control moved.
                mTabLayout.getTabAt(position).select();
                if (position == 0) fragmentWhich = FragmentWhich.ALL;
                else fragmentWhich = FragmentWhich.NEW;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTablayout(RefreshTabEvent event) {
        // what 10 updates the all tab; any other value goes to the new tab. params is shown in
        // brackets, e.g. 12 gives a title ending in (12).
        if (event.getWhat() == 10)
            mTabLayout.getTabAt(0).setText("全部展商(" + event.getParams() + ")");
        else
            mTabLayout.getTabAt(1).setText("新品展商(" + event.getParams() + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any result carrying the search screen's result code and
        // non-null data is forwarded, e.g. with the new tab active it posts code 20 with
        // data_data.
        if (resultCode == IndustrySearchActivity.resultCode && data != null) {
            if (fragmentWhich == FragmentWhich.ALL)
                EventBus.getDefault().post(new CateIndustrySearchEvent(10, data.getStringExtra("data_data")));
            else
                EventBus.getDefault().post(new CateIndustrySearchEvent(20, data.getStringExtra("data_data")));
        }
    }

    private void initFragments() {
        // Read as a String: getStringExtra returns null if data_id is absent or was put as another
        // type.
        exhibitionId = getIntent().getStringExtra("data_id");
        title = getIntent().getStringExtra("data_title");

        industryFragment = new IndustryFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("exhibitionId", exhibitionId);
        bundle1.putString("title", title);
        // 0 when the price extra is missing; each fragment gets its own Bundle with the same id,
        // title and price.
        bundle1.putDouble("exhibition_price",getIntent().getDoubleExtra("exhibition_price",0));
        industryFragment.setArguments(bundle1);

        industryNewFragment = new IndustryNewFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("exhibitionId", exhibitionId);
        bundle2.putString("title", title);
        bundle2.putDouble("exhibition_price",getIntent().getDoubleExtra("exhibition_price",0));
        industryNewFragment.setArguments(bundle2);

        fragmentList = new ArrayList<>();
        fragmentList.add(industryFragment);
        fragmentList.add(industryNewFragment);
        // Two pages give a limit of 1, which keeps both alive.
        mCvp.setOffscreenPageLimit(fragmentList.size() - 1);
        // The adapter hands back the prebuilt instances instead of creating new fragments.
        mCvp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
    }


    /**
     * ALL matches page and tab 0, NEW matches page and tab 1.
     */
    public enum FragmentWhich {
        ALL, NEW
    }
}
