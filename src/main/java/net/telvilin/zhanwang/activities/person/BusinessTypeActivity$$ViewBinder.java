/*
 * Binds BusinessTypeActivity's view fields to its layout and sends clicks on the exhibitor,
 * service and design rows to onViewClicked. bind returns an InnerUnbinder, and its constructor
 * does all the work. It looks up each required view through the Finder, keeps the three clickable
 * rows so their listeners can be removed later, and assigns the remaining fields. unbind clears
 * everything once; a second call throws IllegalStateException.
 */
package net.telvilin.zhanwang.activities.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class BusinessTypeActivity$$ViewBinder<T extends BusinessTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three row views. The row views are kept only so that unbind can
   * remove their click listeners after the target's fields are already null.
   */
  protected static class InnerUnbinder<T extends BusinessTypeActivity> implements Unbinder {
    protected T target;

    private View view2131296929;

    private View view2131296939;

    private View view2131296928;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing from the layout, and the description string
      // only feeds that error message. The same view then serves as both the field and the click
      // source.
      view = finder.findRequiredView(source, R.id.rl_exhibitor, "field 'rlExhibitor' and method 'onViewClicked'");
      target.rlExhibitor = finder.castView(view, R.id.rl_exhibitor, "field 'rlExhibitor'");
      view2131296929 = view;
      // DebouncingOnClickListener ignores clicks that come right after a previous one, so a quick
      // double tap on a row opens only one dialog or screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onViewClicked'");
      target.rlService = finder.castView(view, R.id.rl_service, "field 'rlService'");
      view2131296939 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_design, "field 'rlDesign' and method 'onViewClicked'");
      target.rlDesign = finder.castView(view, R.id.rl_design, "field 'rlDesign'");
      view2131296928 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // These views get no listener, so unbind only needs to null their fields.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.tvExhibitorStatus = finder.findRequiredViewAsType(source, R.id.tv_exhibitor_status, "field 'tvExhibitorStatus'", TextView.class);
      target.tvServiceStatus = finder.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
      target.tvDesignStatus = finder.findRequiredViewAsType(source, R.id.tv_design_status, "field 'tvDesignStatus'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlExhibitor = null;
      target.rlService = null;
      target.rlDesign = null;
      target.ctb = null;
      target.tvExhibitorStatus = null;
      target.tvServiceStatus = null;
      target.tvDesignStatus = null;

      // The stored views are needed here because the target's row fields were already cleared
      // above.
      view2131296929.setOnClickListener(null);
      view2131296929 = null;
      view2131296939.setOnClickListener(null);
      view2131296939 = null;
      view2131296928.setOnClickListener(null);
      view2131296928 = null;

      this.target = null;
    }
  }
}
