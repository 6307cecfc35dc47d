/*
 * Adds tab titles to the fragment pager adapter: page i is titled titles[i], so the array needs at
 * least as many entries as fragments, or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TabLayouFragmentPageAdapter extends MyFragmentPagerAdapter {

    private String[] titles;

    public TabLayouFragmentPageAdapter(FragmentManager fm, List<Fragment> l, String[] strings) {
        super(fm, l);
        titles = strings;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
