/*
 * Binds CompanyListActivity's rv and ctb fields to their layout views when bind runs, and sets
 * them back to null when unbind runs.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class CompanyListActivity$$ViewBinder<T extends CompanyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind. A second unbind throws IllegalStateException because target is
   * already null by then.
   */
  protected static class InnerUnbinder<T extends CompanyListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing or the view has another type, and the
      // quoted field name appears in that error.
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv = null;
      target.ctb = null;

      this.target = null;
    }
  }
}
