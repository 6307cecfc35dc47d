/*
 * Connects the views of the integral top-up screen to the fields of InvestIntegralActivity through
 * ButterKnife and clears them again. bind creates an InnerUnbinder whose constructor looks up five
 * views in source and assigns them directly to the target's package-private fields. unbind later
 * sets the same fields to null and drops its reference to the target.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class InvestIntegralActivity$$ViewBinder<T extends InvestIntegralActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InvestIntegralActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is absent from source or the view has another type,
      // ButterKnife throws instead of leaving the field null, and names the field from the
      // description string.
      target.mCtb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'mCtb'", CustomTitleBar.class);
      target.mTvIntegral = finder.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
      target.mTvTntegralList = finder.findRequiredViewAsType(source, R.id.tv_integral_list, "field 'mTvTntegralList'", TextView.class);
      target.mTvRule = finder.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
      target.mRvMoney = finder.findRequiredViewAsType(source, R.id.rv_money, "field 'mRvMoney'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and fails here, so each InnerUnbinder can
      // be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCtb = null;
      target.mTvIntegral = null;
      target.mTvTntegralList = null;
      target.mTvRule = null;
      target.mRvMoney = null;

      this.target = null;
    }
  }
}
