/*
 * Binds the four views of a NotificationActivity by id and clears them again. bind passes the
 * target, finder and source to a new InnerUnbinder. Its constructor looks up each id as a required
 * view of the given type and stores it in the matching field. unbind nulls those same fields and
 * drops the target.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NotificationActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing or wrongly typed view fails here, and the quoted
      // field name appears in the message.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rvMsg = finder.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.tvReadAll = finder.findRequiredViewAsType(source, R.id.tv_read_all, "field 'tvReadAll'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The stored target doubles as the bound flag. It is null only after an earlier unbind, so a
      // second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rvMsg = null;
      target.smartRefreshLayout = null;
      target.tvReadAll = null;

      this.target = null;
    }
  }
}
