/*
 * Base for fragments on settings screens, giving them access to the host activity's custom title
 * bar. Both methods cast mActivity, so setCustomTitleBarType needs a SettingActivity host and
 * getTitleLayout needs a BaseMoreFragmentActivity host; any other host throws ClassCastException.
 */
package net.telvilin.zhanwang.frags.base;

import net.telvilin.zhanwang.activities.base.BaseMoreFragmentActivity;
import net.telvilin.zhanwang.activities.person.SettingActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public abstract class BaseSettingFragment<V extends IView, P extends BasePresenter> extends BaseFragment<V,P> {
    public void setCustomTitleBarType(SettingActivity.Type type) {
        ((SettingActivity) mActivity).setCustomTitleType(type);
    }

    public CustomTitleBar getTitleLayout() {
        return ((BaseMoreFragmentActivity) mActivity).getCustomTitleBar();

    }
}
