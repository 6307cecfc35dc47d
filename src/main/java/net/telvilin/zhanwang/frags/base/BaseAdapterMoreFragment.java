/*
 * Paged list fragment that also listens to the host's title bar. initLayout registers this
 * fragment as the CustomTitleBar click listener, and subclasses supply the click callbacks. The
 * host must be a BaseMoreFragmentActivity, or the casts throw ClassCastException.
 */
package net.telvilin.zhanwang.frags.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.telvilin.zhanwang.activities.base.BaseMoreFragmentActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public abstract class BaseAdapterMoreFragment<V extends IView, P extends BasePresenter, D, A extends BaseQuickAdapter> extends BaseAdapterFragment<V, P, D, A> implements CustomTitleBar.OnTitleClickListener {
    /**
     * Runs from BaseAdapterFragment.initView before getRecyclerView, so the listener is set again
     * on every view creation.
     */
    @Override
    protected void initLayout(View mRootView) {
        ((BaseMoreFragmentActivity) mActivity).getCustomTitleBar().setOnTitleClickListener(this);
    }

    private void initLayout() {
        ((BaseMoreFragmentActivity) mActivity).getCustomTitleBar().setOnTitleClickListener(this);
    }

    private void getTitleBar() {
        registerForContextMenu(getEmptyView());
        requireContext();
    }

    /**
     * Returns the same bar the listener was registered on.
     */
    public CustomTitleBar getTitleLayout() {
        return ((BaseMoreFragmentActivity) mActivity).getCustomTitleBar();
    }
}
