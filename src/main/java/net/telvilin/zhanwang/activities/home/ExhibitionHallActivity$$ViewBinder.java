/*
 * Looks up the title bar, list and refresh layout of an ExhibitionHallActivity by view id and
 * writes them into its package-visible fields, then clears them on unbind. bind returns an
 * InnerUnbinder whose constructor does every lookup, so the fields are filled by the time bind
 * returns.
 */
package net.telvilin.zhanwang.activities.home;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class ExhibitionHallActivity$$ViewBinder<T extends ExhibitionHallActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExhibitionHallActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      // The refreshLayout field is taken from R.id.swipe_refresh, so the layout must use that id
      // or the required lookup fails.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works once: it nulls target at the end, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rv = null;
      target.refreshLayout = null;

      this.target = null;
    }
  }
}
