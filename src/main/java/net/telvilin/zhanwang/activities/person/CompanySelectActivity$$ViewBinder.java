/*
 * Wires the company selection screen's views into the activity. bind hands the finder, the
 * activity and the view source to InnerUnbinder, whose constructor looks up six views by id,
 * stores them in the activity's fields and routes cancel-button clicks to onViewClicked. unbind
 * undoes all of it and may run only once.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class CompanySelectActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.CompanySelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call makes a fresh unbinder that does every lookup in its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the cancel view so unbind can clear the listener it set; a null target
   * marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.CompanySelectActivity> implements Unbinder {
    protected T target;

    private View viewIbCancel;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the method, so a missing ib_cancel view fails
      // with a message naming both uses instead of yielding null.
      view = finder.findRequiredView(source, R.id.ib_cancel, "field 'ibCancel' and method 'onViewClicked'");
      target.ibCancel = (ImageButton) finder.castView(view, R.id.ib_cancel, "field 'ibCancel'");
      viewIbCancel = view;
      // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending,
      // so a double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked();
        }
      });
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rvIndustry = finder.findRequiredViewAsType(source, R.id.rv_industry, "field 'rvIndustry'", RecyclerView.class);
      target.rvIndustryList = finder.findRequiredViewAsType(source, R.id.rv_industry_list, "field 'rvIndustryList'", RecyclerView.class);
      target.rvCode = finder.findRequiredViewAsType(source, R.id.rv_code, "field 'rvCode'", RecyclerView.class);
      target.tvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibCancel = null;
      target.ctb = null;
      target.rvIndustry = null;
      target.rvIndustryList = null;
      target.rvCode = null;
      target.tvTips = null;

      // The anonymous listener holds the target, so it is detached before the view reference is
      // dropped.
      viewIbCancel.setOnClickListener(null);
      viewIbCancel = null;

      this.target = null;
    }
  }
}
