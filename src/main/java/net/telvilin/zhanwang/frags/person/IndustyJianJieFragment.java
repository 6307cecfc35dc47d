/*
 * Shows a fixed layout and nothing more: it creates no presenter, binds no views and runs no
 * setup, so all content comes from the layout itself.
 */
package net.telvilin.zhanwang.frags.person;

import android.view.View;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 行业微简介
 */
public class IndustyJianJieFragment extends BaseFragment {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_industy_jianjie;
    }
}
