/*
 * Binds the title bar and the go button of a PlanAdmissionActivity and routes clicks on that
 * button to the activity's onViewClicked. The constructor performs the lookups and attaches the
 * listener. It also keeps the button view so unbind can detach that listener later.
 */
package net.telvilin.zhanwang.activities.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class PlanAdmissionActivity$$ViewBinder<T extends PlanAdmissionActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlanAdmissionActivity> implements Unbinder {
    protected T target;

    private View btnGoView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      View view;
      // The button is looked up once and used both for the btnGo field and as the click source.
      view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
      target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
      btnGoView = view;
      // The debouncing listener drops clicks that arrive in quick succession, so one tap reaches
      // onViewClicked only once.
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
      target.btnGo = null;

      // Removing the listener stops the view from keeping the activity reachable through the
      // listener after unbind.
      btnGoView.setOnClickListener(null);
      btnGoView = null;

      this.target = null;
    }
  }
}
