/*
 * Binds ChoiceCityActivity's rvCode list and title bar by id when bind runs, and clears both
 * fields on unbind, which throws if called a second time.
 */
package net.telvilin.zhanwang.activities.shop;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class ChoiceCityActivity$$ViewBinder<T extends ChoiceCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChoiceCityActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with the quoted field name if the activity's layout lacks the id.
      target.rvCode = finder.findRequiredViewAsType(source, R.id.rv_code, "field 'rvCode'", RecyclerView.class);
      target.customTitleBar = finder.findRequiredViewAsType(source, R.id.ctb, "field 'customTitleBar'", CustomTitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.rvCode = null;
      target.customTitleBar = null;

      this.target = null;
    }
  }
}
