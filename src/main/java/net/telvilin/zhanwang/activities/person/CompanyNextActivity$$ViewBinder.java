/*
 * Binds CompanyNextActivity's ctb field and sends clicks on iv_join and iv_change to onViewClicked
 * through debouncing listeners; unbind removes those listeners and clears the references.
 */
package net.telvilin.zhanwang.activities.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class CompanyNextActivity$$ViewBinder<T extends CompanyNextActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CompanyNextActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from this view.
     */
    private View view2131296637;

    private View view2131296612;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      view2131296637 = finder.findRequiredView(source, R.id.iv_join, "method 'onViewClicked'");
      // DebouncingOnClickListener ignores further clicks until the main thread runs again, so a
      // fast double tap calls onViewClicked once.
      view2131296637.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view2131296612 = finder.findRequiredView(source, R.id.iv_change, "method 'onViewClicked'");
      view2131296612.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws, because target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;

      // Listeners are removed before the references are cleared, so the views no longer call into
      // a target whose bindings are gone.
      view2131296637.setOnClickListener(null);
      view2131296637 = null;
      view2131296612.setOnClickListener(null);
      view2131296612 = null;

      this.target = null;
    }
  }
}
