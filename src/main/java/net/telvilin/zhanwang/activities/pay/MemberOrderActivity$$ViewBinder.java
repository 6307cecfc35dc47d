/*
 * Wires the pay text view to the activity's onViewTouch handler and removes that listener on
 * unbind. No fields are assigned. The view is held in payView only so that unbind can reach it.
 */
package net.telvilin.zhanwang.activities.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

public class MemberOrderActivity$$ViewBinder<T extends MemberOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemberOrderActivity> implements Unbinder {
    protected T target;

    private View payView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_pay, "method 'onViewTouch'");
      payView = view;
      // The debouncing listener lets one click through and drops repeats until the main thread has
      // handled it, so a fast double tap calls onViewTouch once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewTouch(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      payView.setOnClickListener(null);
      payView = null;

      this.target = null;
    }
  }
}
