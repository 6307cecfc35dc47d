/*
 * Connects IdCardActivity's four view fields to views looked up by id in a given source, and later
 * clears them. bind creates an InnerUnbinder, and its constructor does the lookups. Calling unbind
 * on it nulls the same four fields, and a second call throws.
 */
package net.telvilin.zhanwang.activities.person;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.SlideRecyclerView;

public class IdCardActivity$$ViewBinder<T extends IdCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can reach it. The field is set to null after the first unbind,
   * which is how a repeated call is detected.
   */
  protected static class InnerUnbinder<T extends IdCardActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another type fails here instead of
      // leaving the field null.
      target.mSmartRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", SlideRecyclerView.class);
      target.customTitleBar = finder.findRequiredViewAsType(source, R.id.ctb, "field 'customTitleBar'", CustomTitleBar.class);
      target.button = finder.findRequiredViewAsType(source, R.id.btn, "field 'button'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      target.customTitleBar = null;
      target.button = null;

      this.target = null;
    }
  }
}
