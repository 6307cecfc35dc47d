/*
 * Activity that shows activity_main2 and nothing else: it creates no presenter and both setup
 * hooks are empty.
 */
package net.telvilin.zhanwang.activities.shop;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class SpellDetails2Activity extends BaseActivity{
    @Override
    protected int getLayout() {
        return R.layout.activity_main2;
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {

    }
}
