/*
 * Binds MyPersonSelectActivity's cancel button, title bar and three RecyclerViews to its fields,
 * and sends cancel clicks to onViewClicked. The constructor does every lookup at once, and unbind
 * later nulls those fields and detaches the click listener.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class MyPersonSelectActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.MyPersonSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All view lookups happen inside the InnerUnbinder constructor, so the fields are filled as
    // soon as bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.MyPersonSelectActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the cancel button so that unbind can remove the click listener that refers to the
     * target.
     */
    private View view;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and the click method, so a missing view can be
      // reported under both.
      view = finder.findRequiredView(source, R.id.ib_cancel, "field 'ibCancel' and method 'onViewClicked'");
      target.ibCancel = finder.castView(view, R.id.ib_cancel, "field 'ibCancel'");
      this.view = view;
      // A debouncing listener is used, so rapid repeated taps do not each run onViewClicked.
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
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibCancel = null;
      target.ctb = null;
      target.rvIndustry = null;
      target.rvIndustryList = null;
      target.rvCode = null;

      // Removing the listener breaks the button's link to the activity's click method.
      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
