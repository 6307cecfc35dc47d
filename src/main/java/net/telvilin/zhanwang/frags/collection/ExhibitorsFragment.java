/*
 * Binds the fragment_exhibitors layout and does nothing more: createPresenter returns null, and
 * the init and initView hooks leave the view untouched.
 */
package net.telvilin.zhanwang.frags.collection;

import android.view.View;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class ExhibitorsFragment extends BaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.fragment_exhibitors;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view) {

    }
}
