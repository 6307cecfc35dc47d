/*
 * Binds the title bar and list of a PlanRegisterActivity and sends go-button clicks to
 * onViewClicked. Only the listener is set for the button. No field is set for it, but the view is
 * kept so unbind can remove the listener. unbind clears both fields and the listener, and throws
 * if called twice.
 */
package net.telvilin.zhanwang.activities.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class PlanRegisterActivity$$ViewBinder<T extends PlanRegisterActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlanRegisterActivity> implements Unbinder {
    protected T target;

    private View btnGoView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      View view;
      // The description names only the method because the activity declares no field for btn_go.
      view = finder.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
      btnGoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rv = null;

      // Detaching the listener keeps the button from holding the activity through the listener
      // after unbind.
      btnGoView.setOnClickListener(null);
      btnGoView = null;

      this.target = null;
    }
  }
}
