/*
 * Connects VoucherCenterActivity's view fields to its layout through ButterKnife. bind creates an
 * InnerUnbinder. Its constructor looks up each required view by id in the source and assigns it to
 * the matching field on the target. Its unbind later clears those same fields. The unbinder holds
 * the target between the two calls, so unbind works only once; a second call finds target null and
 * throws.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class VoucherCenterActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.VoucherCenterActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.VoucherCenterActivity>
      implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view is not of the given class.
      // The quoted text names the field in that error.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.tvVirtualCurrency = finder.findRequiredViewAsType(source, R.id.tv_virtual_currency, "field 'tvVirtualCurrency'", TextView.class);
      target.tvDetailed = finder.findRequiredViewAsType(source, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.tvVirtualCurrency = null;
      target.tvDetailed = null;
      target.rv = null;

      this.target = null;
    }
  }
}
