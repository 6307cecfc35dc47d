/*
 * Shows a static page from a fixed layout, sets the settings title bar to the about type, and
 * creates no presenter, so init has nothing to set up.
 */
package net.telvilin.zhanwang.frags.person;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.person.SettingActivity;
import net.telvilin.zhanwang.frags.base.BaseSettingMoreFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 关于我们
 */
public class AboutUsFragment extends BaseSettingMoreFragment {
    @Override
    protected void setCurrentType() {
        setCustomTitleBarType(SettingActivity.Type.about);
    }

    @Override
    protected void init() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_about_us;
    }
}
