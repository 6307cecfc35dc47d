/*
 * Wires IndustryTypeActivity's views: it fills ctb and the three row fields, and sends each row's
 * clicks to onViewClicked through a debouncing listener. unbind clears the fields and listeners
 * and may run only once.
 */
package net.telvilin.zhanwang.activities.person;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class IndustryTypeActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.IndustryTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new net.telvilin.zhanwang.activities.person.IndustryTypeActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views so that unbind can detach the listeners later.
   */
  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.IndustryTypeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this row's click listener.
     */
    private View viewIndustryLike;

    private View viewIndustryInvolve;

    private View viewIndustryLookover;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The text names the field in the error raised when the layout lacks this id.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      view = finder.findRequiredView(source, R.id.rl_industry_like, "field 'rlIndustryLike' and method 'onViewClicked'");
      target.rlIndustryLike = (RelativeLayout) finder.castView(view, R.id.rl_industry_like, "field 'rlIndustryLike'");
      viewIndustryLike = view;
      // DebouncingOnClickListener drops a tap that comes right after another, so a double tap
      // doesn't open two screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_industry_involve, "field 'rlIndustryInvolve' and method 'onViewClicked'");
      target.rlIndustryInvolve = (RelativeLayout) finder.castView(view, R.id.rl_industry_involve, "field 'rlIndustryInvolve'");
      viewIndustryInvolve = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_industry_lookover, "field 'rlIndustryLookover' and method 'onViewClicked'");
      target.rlIndustryLookover = (RelativeLayout) finder.castView(view, R.id.rl_industry_lookover, "field 'rlIndustryLookover'");
      viewIndustryLookover = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of
      // dereferencing views that were cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rlIndustryLike = null;
      target.rlIndustryInvolve = null;
      target.rlIndustryLookover = null;

      viewIndustryLike.setOnClickListener(null);
      viewIndustryLike = null;
      viewIndustryInvolve.setOnClickListener(null);
      viewIndustryInvolve = null;
      viewIndustryLookover.setOnClickListener(null);
      viewIndustryLookover = null;

      // Clearing the target last lets the check above catch any later call.
      this.target = null;
    }
  }
}
