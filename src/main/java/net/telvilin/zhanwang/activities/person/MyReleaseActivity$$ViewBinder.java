/*
 * Connects MyReleaseActivity's title bar, refresh layout and list to the views with the matching
 * ids, and clears those fields again on unbind. bind creates an InnerUnbinder, whose constructor
 * looks up the views through the Finder against source. The Unbinder it returns holds the target
 * until unbind is called.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class MyReleaseActivity$$ViewBinder<T extends MyReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyReleaseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing or the view has another type, so the
      // layout must contain all three ids.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.refreshLayout = null;
      target.rv = null;

      this.target = null;
    }
  }
}
