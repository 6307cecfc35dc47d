/*
 * Shows one hall's information across four fragment pages in a pager tied to a tab strip. init
 * reads the tab titles and the hall id from the launching intent, builds the fragments and sets
 * the pager adapter, and only then links the tabs to the pager and styles them. That order matters
 * because the tab strip takes its tabs from the pager's adapter, so the tabs can only be styled
 * once the adapter is in place.
 */
package net.telvilin.zhanwang.activities.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.view.adapter.TabLayouFragmentPageAdapter;
import net.telvilin.zhanwang.common.view.custom.NoScrollViewPager;
import net.telvilin.zhanwang.frags.home.HallAddressFragment;
import net.telvilin.zhanwang.frags.home.HallDetailsFragment;
import net.telvilin.zhanwang.frags.home.HallPlanFragment;
import net.telvilin.zhanwang.frags.home.HallSchedulingFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class HallDetauilsActivity extends BaseFragmentActivity {


    private NoScrollViewPager mCvp;
    private TabLayout mTl;

    private String[] titles;
    private List<Fragment> fragments;

    /**
     * Hall id from the launching intent, 0 when the extra is absent; it is passed to every page
     * under the key hall_id.
     */
    public int hallId;

    @Override
    protected BasePresenter createPresenter() {
        // This screen creates no presenter of its own.
        return null;
    }

    @Override
    protected void initLayout() {
        mCvp = (NoScrollViewPager) findViewById(R.id.cvp);
        mTl = (TabLayout) findViewById(R.id.tl);
    }

    @Override
    protected void init() {
        titles = getResources().getStringArray(R.array.hall_menu);
        hallId = getIntent().getIntExtra("hallId",0);
        initFragments();
        initTabLayout();


    }

    private void initTabLayout() {
        // Builds the tabs from the pager's adapter, which initFragments must already have set;
        // without it the loop below would find no tabs to style.
        mTl.setupWithViewPager(mCvp);

        for (int i=0;i<mTl.getTabCount();i++){
            TabLayout.Tab tab = mTl.getTabAt(i);
            Drawable drawable = null;
            // Icons go by tab index, matching the fragment order details, scheduling, plan,
            // address; an index past 3 leaves drawable null, so that tab gets no icon.
            switch (i){
                case 0:
                    drawable = getResources().getDrawable(R.drawable.hall_tab_menu_1);
                    break;
                case 1:
                    drawable = getResources().getDrawable(R.drawable.hall_tab_menu_2);
                    break;
                case 2:
                    drawable = getResources().getDrawable(R.drawable.hall_tab_menu_3);
                    break;
                case 3:
                    drawable = getResources().getDrawable(R.drawable.hall_tab_menu_4);
                    break;
            }
            tab.setIcon(drawable);
            LinearLayout view = tab.view;
            mTl.setTabGravity(TabLayout.GRAVITY_FILL);
            view.setBackgroundColor(Color.TRANSPARENT);

            // Each tab view is tagged with its own index, so the view alone is enough to tell
            // which tab it is.
            view.setTag(i);
        }
    }

    private void initFragments() {

        // One Bundle instance is shared by all four fragments, carrying the hall id and the image
        // string from the intent, which is null if the launcher sent none.
        Bundle bundle = new Bundle();
        bundle.putSerializable("hall_id", hallId);
        bundle.putSerializable("img", getIntent().getStringExtra("img"));

        HallDetailsFragment hallDetailsFragment = new HallDetailsFragment();
        hallDetailsFragment.setArguments(bundle);
        HallAddressFragment hallAddressFragment = new HallAddressFragment();
        hallAddressFragment.setArguments(bundle);
        HallPlanFragment hallPlanFragment = new HallPlanFragment();
        hallPlanFragment.setArguments(bundle);
        HallSchedulingFragment hallSchedulingFragment = new HallSchedulingFragment();
        hallSchedulingFragment.setArguments(bundle);

        fragments = new ArrayList<>();
        fragments.add(hallDetailsFragment);
        fragments.add(hallSchedulingFragment);
        fragments.add(hallPlanFragment);
        fragments.add(hallAddressFragment);
        // A limit of size minus one, 3 for four pages, keeps every page alive off screen, so
        // switching tabs does not rebuild them.
        mCvp.setOffscreenPageLimit(fragments.size() - 1);
        mCvp.setAdapter(new TabLayouFragmentPageAdapter(getSupportFragmentManager(),fragments,titles));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hall_detauils;
    }
}
