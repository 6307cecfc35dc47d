/*
 * Wires CheckIndustryActivity's title bar, RecyclerView and go button to their layout views, and
 * routes button clicks to onViewClicked through a debouncing listener. bind creates an
 * InnerUnbinder whose constructor does every lookup at once; unbind reverses them and may run only
 * once per binding.
 */
package net.telvilin.zhanwang.activities.cata;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class CheckIndustryActivity$$ViewBinder<T extends CheckIndustryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckIndustryActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener that the constructor set on this view.
     */
    private View view2131296345;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      // The button is looked up once as a plain View and then cast, so one lookup serves both the
      // field and the click handler.
      view2131296345 = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
      target.btnGo = finder.castView(view2131296345, R.id.btn_go, "field 'btnGo'");
      ((View) view2131296345).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails loudly rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rv = null;
      target.btnGo = null;

      ((View) view2131296345).setOnClickListener(null);
      view2131296345 = null;

      this.target = null;
    }
  }
}
