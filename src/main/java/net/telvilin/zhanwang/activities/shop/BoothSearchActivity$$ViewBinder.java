/*
 * Binds BoothSearchActivity's cancel label, search box and result list to their views, and
 * forwards cancel taps to onViewTouch through a debouncing click listener. unbind clears the
 * fields and the listener, and may run only once per binding.
 */
package net.telvilin.zhanwang.activities.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

public class BoothSearchActivity$$ViewBinder<T extends BoothSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BoothSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener after the target's fields are cleared.
     */
    private View cancelView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description if the layout lacks tv_cancel, so every
      // bound id must exist in the activity's layout.
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewTouch'");
      target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewTouch(clicked);
        }
      });
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvCancel = null;
      target.etSearch = null;
      target.rv = null;

      cancelView.setOnClickListener(null);
      cancelView = null;

      this.target = null;
    }
  }
}
