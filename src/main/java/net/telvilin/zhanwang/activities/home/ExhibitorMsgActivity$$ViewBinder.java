/*
 * Fills the title bar, list and refresh layout fields of an ExhibitorMsgActivity by looking up
 * their view ids, and nulls them again on unbind. bind returns an InnerUnbinder, which does all
 * the lookups in its constructor and keeps the target until unbind.
 */
package net.telvilin.zhanwang.activities.home;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class ExhibitorMsgActivity$$ViewBinder<T extends ExhibitorMsgActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExhibitorMsgActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      // refreshLayout comes from R.id.refresh_layout here, which is a different id from the hall
      // list's swipe_refresh.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rv = null;
      target.refreshLayout = null;

      this.target = null;
    }
  }
}
