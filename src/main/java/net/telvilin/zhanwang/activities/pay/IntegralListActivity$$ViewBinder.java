/*
 * Looks up the title bar and list view in the given source by id, stores them in the activity's
 * fields, and can clear them again later. Binding happens in the InnerUnbinder constructor, and
 * the unbinder it returns is the handle for undoing it.
 */
package net.telvilin.zhanwang.activities.pay;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class IntegralListActivity$$ViewBinder<T extends IntegralListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IntegralListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing view or a view of the wrong type makes this lookup throw, and the quoted field
      // name goes into that error message.
      target.mCtb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'mCtb'", CustomTitleBar.class);
      target.mRv = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCtb = null;
      target.mRv = null;

      this.target = null;
    }
  }
}
