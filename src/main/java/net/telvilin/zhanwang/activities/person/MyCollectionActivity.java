/*
 * Hosts three collection fragments in a swipe pager under a tab strip and keeps the tab and page
 * selections in step in both directions. init builds the pages before wiring the listeners, and
 * the title bar's left button finishes the activity.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.view.adapter.MyFragmentPagerAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.frags.collection.CataExhibitorFragment;
import net.telvilin.zhanwang.frags.collection.CollectionExhibitorsFragment;
import net.telvilin.zhanwang.frags.collection.MyCataFragment;

public class MyCollectionActivity extends BaseFragmentActivity {
   private CustomTitleBar mCtb;
   private TabLayout mTabLayout;
   private CustomViewPager mCvp;
   private List<Fragment> fragments;

   @Override
   protected int getLayout() {
      return R.layout.activity_my_collection;
   }

   @Override
   protected void initLayout() {
      mCtb = (CustomTitleBar) findViewById(R.id.ctb);
      mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
      mTabLayout.setTabIndicatorFullWidth(false);
      mCvp = (CustomViewPager) findViewById(R.id.cvp);

   }

   @Override
   protected void init() {
      initFragments();
      initEvent();
   }

   private void initEvent() {
      mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
         @Override
         public void onTabSelected(TabLayout.Tab tab) {
            // Tab positions map straight to page indices, and any position past 1 goes to the last
            // page. Passing false switches pages without the slide animation.
            if (tab.getPosition() == 0) {
               mCvp.setCurrentItem(0, false);
            } else if (tab.getPosition() == 1) {
               mCvp.setCurrentItem(1, false);
            } else {
               mCvp.setCurrentItem(2, false);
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
         public void onPageScrolled(int i, float v, int i1) {

         }

         @Override
         public void onPageSelected(int i) {
            // A swipe selects the matching tab, which then sets the page that is already shown;
            // ViewPager fires no new onPageSelected for that, so the two listeners don't loop.
            mTabLayout.getTabAt(i).select();
         }

         @Override
         public void onPageScrollStateChanged(int i) {

         }
      });
      mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
         @Override
         public void onLeftClick() {
            finish();
         }

         @Override
         public void onRightClick() {

         }
      });
   }

   private void initFragments() {
      fragments = new ArrayList<>();
      fragments.add(new MyCataFragment());
      fragments.add(new CataExhibitorFragment());
      fragments.add(new CollectionExhibitorsFragment());
      // An offscreen limit of size minus one, 2 here, keeps all three fragments alive, so
      // switching tabs doesn't recreate them.
      mCvp.setOffscreenPageLimit(fragments.size() - 1);
      mCvp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
   }

}
