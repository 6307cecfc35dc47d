/*
 * Shows six tabs, each backed by its own TrimSpellFragment page whose "id" argument runs from 1 to
 * 6 in tab order. ButterKnife.bind in initLayout fills the annotated fields, so init depends on
 * initLayout having run first. init then adds the tabs, builds the pages and adapter, and finally
 * wires listeners that keep the tab strip and pager in step in both directions. Tab index i maps
 * to page index i, which carries id i + 1, so the tab list and the fragment list have to stay the
 * same length and in the same order.
 */
package net.telvilin.zhanwang.activities.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.view.adapter.MyFragmentPagerAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.frags.shop.TrimSpellFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class CreateSpellActivity extends BaseFragmentActivity {
    /**
     * These fields are package-private, not private, because the generated binder assigns them
     * directly.
     */
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    CustomViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_spell;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        initData();
        initFragments();
        initEvent();
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Selecting a tab jumps the pager to the same index without the smooth-scroll animation
        // (second argument false).
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Swiping a page selects the matching tab. Selecting a tab that is already selected fires
        // onTabReselected, which is empty, rather than onTabSelected, so the two listeners do not
        // bounce calls back and forth.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for an index with no tab. The six tabs added in initData
                // match the six pages, which keeps every page position in range.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each page is a separate TrimSpellFragment instance that receives its number 1 to 6 through
     * its arguments Bundle under the key "id".
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        TrimSpellFragment f1 = new TrimSpellFragment();
        Bundle data1 = new Bundle();
        data1.putInt("id",1);
        f1.setArguments(data1);
        fragments.add(f1);

        TrimSpellFragment f2 = new TrimSpellFragment();
        Bundle data2 = new Bundle();
        data2.putInt("id",2);
        f2.setArguments(data2);
        fragments.add(f2);

        TrimSpellFragment f3 = new TrimSpellFragment();
        Bundle data3 = new Bundle();
        data3.putInt("id",3);
        f3.setArguments(data3);
        fragments.add(f3);

        TrimSpellFragment f4 = new TrimSpellFragment();
        Bundle data4 = new Bundle();
        data4.putInt("id",4);
        f4.setArguments(data4);
        fragments.add(f4);

        TrimSpellFragment f5 = new TrimSpellFragment();
        Bundle data5 = new Bundle();
        data5.putInt("id",5);
        f5.setArguments(data5);
        fragments.add(f5);

        TrimSpellFragment f6 = new TrimSpellFragment();
        Bundle data6 = new Bundle();
        data6.putInt("id",6);
        f6.setArguments(data6);
        fragments.add(f6);
        // 6 pages - 1 = 5 off-screen pages, so once created, every page stays alive while the user
        // moves between tabs.
        viewPager.setOffscreenPageLimit(fragments.size()-1);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Tab order is significant: the first title belongs to the page with id 1 and the last to id
     * 6.
     */
    private void initData() {
        tabLayout.addTab(tabLayout.newTab().setText("木结构拼单"));
        tabLayout.addTab(tabLayout.newTab().setText("桁架拼单"));
        tabLayout.addTab(tabLayout.newTab().setText("型材铝料拼单"));
        tabLayout.addTab(tabLayout.newTab().setText("看馆拼单"));
        tabLayout.addTab(tabLayout.newTab().setText("保险拼单"));
        tabLayout.addTab(tabLayout.newTab().setText("货车拼单"));

    }
}
