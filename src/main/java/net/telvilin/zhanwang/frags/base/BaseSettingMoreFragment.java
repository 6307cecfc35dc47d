/*
 * Base for settings sub-pages: initView only asks the subclass to set its title type, and a back
 * press resets the host's title bar to the setting type and returns true.
 */
package net.telvilin.zhanwang.frags.base;

import android.view.View;

import net.telvilin.zhanwang.activities.person.SettingActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public abstract class BaseSettingMoreFragment<V extends IView, P extends BasePresenter> extends BaseSettingFragment<V, P>{

    @Override
    protected void initView(View view) {
        setCurrentType();
    }

    protected abstract void setCurrentType();

    @Override
    public boolean onBackPressed() {
        setCustomTitleBarType(SettingActivity.Type.setting);
        return true;
    }
}
