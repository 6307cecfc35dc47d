/*
 * Fragment-hosting base that only wires a title bar: initLayout stores the subclass's
 * CustomTitleBar, and setInTitle fills its left, middle and right text.
 */
package net.telvilin.zhanwang.activities.base;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public abstract class BaseMoreFragmentActivity<V extends IView, P extends BasePresenter> extends BaseFragmentActivity<V, P> {

    public CustomTitleBar mCustomTitleBar;

    @Override
    protected void initLayout() {
        mCustomTitleBar = getCustomTitleBar();
    }

    @Override
    protected P createPresenter() {
        // Gives no presenter unless a subclass overrides this.
        return null;
    }

    public void setInTitle(String left, String center, String right){
        // Does nothing when getCustomTitleBar returned null.
        if (mCustomTitleBar != null){
            mCustomTitleBar.setLeftTitle(left);
            mCustomTitleBar.setMiddleTitle(center);
            mCustomTitleBar.setRightTitle(right);
        }
    }

    public abstract CustomTitleBar getCustomTitleBar();

}
