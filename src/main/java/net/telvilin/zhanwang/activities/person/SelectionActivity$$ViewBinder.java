/*
 * Binds SelectionActivity's title bar and three image views from a source reached through a
 * Finder, and routes clicks on the three image views to the activity's onViewClicked. bind only
 * creates an InnerUnbinder, whose constructor does every lookup and sets every listener, keeping
 * each clicked view so unbind can detach its listener later. unbind nulls the activity's bound
 * fields and its own view references, and it can run only once per binding.
 */
package net.telvilin.zhanwang.activities.person;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class SelectionActivity$$ViewBinder<T extends SelectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder already holds the views it must release, because all binding is done
    // in its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectionActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, so a null value means the bindings were already released.
     */
    protected T target;

    /**
     * Kept only so unbind can take the click listener off this view.
     */
    private View tvCateView;

    private View tvIndustryView;

    private View tvServiceView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required-view lookups fail with the given description when an id is absent from the
      // source, so the layout must contain all four ids.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      view = finder.findRequiredView(source, R.id.tv_cate, "field 'tvCate' and method 'onViewClicked'");
      target.tvCate = (ImageView) finder.castView(view, R.id.tv_cate, "field 'tvCate'");
      tvCateView = view;
      // The debouncing base class filters rapid repeat taps before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All three views call the same handler, and the activity tells them apart by view id.
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
      target.tvIndustry = (ImageView) finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
      tvIndustryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
      target.tvService = (ImageView) finder.castView(view, R.id.tv_service, "field 'tvService'");
      tvServiceView = view;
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
      // A second call finds target null and throws instead of touching views that were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.tvCate = null;
      target.tvIndustry = null;
      target.tvService = null;

      // Each listener is removed before its view reference is dropped, so the view no longer holds
      // a path back to the activity.
      tvCateView.setOnClickListener(null);
      tvCateView = null;
      tvIndustryView.setOnClickListener(null);
      tvIndustryView = null;
      tvServiceView.setOnClickListener(null);
      tvServiceView = null;

      // Cleared last, so the check at the top rejects any later call.
      this.target = null;
    }
  }
}
