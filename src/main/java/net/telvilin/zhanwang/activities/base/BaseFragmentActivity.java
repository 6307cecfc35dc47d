/*
 * Adds fragment navigation to BaseActivity. One helper replaces a container's content; another
 * lays a new fragment over the current one and records it on the back stack, and popBackStack
 * returns to the previous one. The back key is offered first to the topmost visible BaseFragment,
 * and only when that fragment does not consume it does the usual activity handling run.
 */
package net.telvilin.zhanwang.activities.base;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 承载 BaseFragment 的 Activity: 切换 Fragment, 返回键先交给当前显示的 BaseFragment 处理。
 */
public abstract class BaseFragmentActivity<V extends IView, P extends BasePresenter> extends BaseActivity<V, P> {

    /**
     * 用 fragment 替换 rootId 中的内容, 不加入回退栈
     */
    public void startFragmentWithReplace(@IdRes int rootId, @NonNull BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(rootId, fragment)
                .commit();
    }

    /**
     * 在 rootId 中加入 fragment 并隐藏当前的, 加入回退栈, popBackStack 回到上一个。当前的 fragment
     * 只被隐藏, 其视图保留 (BaseFragment 在 onDestroyView 中清空根布局后会复用它)
     */
    public void startFragmentAddToBackStack(@IdRes int rootId, @NonNull BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment now in rootId is hidden rather than removed, so its view stays for when the
        // back stack is popped.
        Fragment current = getSupportFragmentManager().findFragmentById(rootId);
        if (current != null) {
            transaction.hide(current);
        }
        // The back stack entry is named after the new fragment's simple class name.
        transaction.add(rootId, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // 当前显示的 BaseFragment 返回 true 表示已处理
        BaseFragment fragment = getShownFragment();
        // When no BaseFragment is shown, or the shown one returns false, the key goes to the
        // activity's default handling.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 最后加入且正在显示给用户的 BaseFragment, 没有则为 null
     */
    private BaseFragment getShownFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Walks from the end of the list, so the most recently added match wins; hidden fragments
        // fail isVisible and are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof BaseFragment && f.isVisible() && f.getUserVisibleHint()) {
                return (BaseFragment) f;
            }
        }
        return null;
    }
}
