/*
 * Connects a LikeIndustryActivity to its layout. bind hands off to InnerUnbinder, whose
 * constructor looks up each view by resource ID in the given source, stores it in the matching
 * target field and hooks both select buttons to target.onViewClicked. The returned Unbinder
 * reverses that by clearing the fields and detaching the listeners. It may run only once, since a
 * second call finds target null and throws.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class LikeIndustryActivity$$ViewBinder<T extends LikeIndustryActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The finder and source are used only while the constructor runs; the returned object keeps
    // just the target and the two clickable views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LikeIndustryActivity> implements Unbinder {

    protected T target;

    /**
     * Holds the exhibitor select button so unbind can detach its click listener; the field below
     * does the same for the service button.
     */
    private View view2131296356;

    private View view2131296357;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with the quoted field description when the ID is absent from
      // source or the view has another type, so a layout change shows up at bind time rather than
      // as a later null.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.tvExhibitor = finder.findRequiredViewAsType(source, R.id.tv_exhibitor, "field 'tvExhibitor'", TextView.class);
      target.rvExhibitor = finder.findRequiredViewAsType(source, R.id.rv_exhibitor, "field 'rvExhibitor'", RecyclerView.class);
      target.tvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
      target.rvService = finder.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
      View view = finder.findRequiredView(source, R.id.btn_select_industry_exhibitor, "field 'btnSelectIndustryExhibitor' and method 'onViewClicked'");
      target.btnSelectIndustryExhibitor = (TextView) finder.castView(view, R.id.btn_select_industry_exhibitor, "field 'btnSelectIndustryExhibitor'");
      view2131296356 = view;
      // A debouncing listener drops a rapid second tap. Both buttons route to the same
      // onViewClicked, which branches on the view ID.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.rlExhibitor = finder.findRequiredViewAsType(source, R.id.rl_exhibitor, "field 'rlExhibitor'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_select_industry_service, "field 'btnSelectIndustryService' and method 'onViewClicked'");
      target.btnSelectIndustryService = (TextView) finder.castView(view, R.id.btn_select_industry_service, "field 'btnSelectIndustryService'");
      view2131296357 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.rlService = finder.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is cleared last, so a repeated unbind ends up here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.tvTip = null;
      target.tvExhibitor = null;
      target.rvExhibitor = null;
      target.tvService = null;
      target.rvService = null;
      target.btnSelectIndustryExhibitor = null;
      target.rlExhibitor = null;
      target.btnSelectIndustryService = null;
      target.rlService = null;

      // Each anonymous listener refers to target, so it is removed from the view before the
      // reference to the view is dropped.
      view2131296356.setOnClickListener(null);
      view2131296356 = null;
      view2131296357.setOnClickListener(null);
      view2131296357 = null;

      this.target = null;
    }
  }
}
