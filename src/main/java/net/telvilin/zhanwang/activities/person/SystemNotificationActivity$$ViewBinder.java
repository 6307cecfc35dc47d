/*
 * Binds the notification screen's four view fields by looking up each id in the source and casting
 * it to the field's type, then clears them on unbind. bind only creates an InnerUnbinder, and its
 * constructor does all the lookups. The unbinder keeps the target so that unbind can null the same
 * fields later.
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

public class SystemNotificationActivity$$ViewBinder<T extends SystemNotificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SystemNotificationActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type, and the
      // quoted field name goes into that error message.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rvMsg = finder.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.tvReadAll = finder.findRequiredViewAsType(source, R.id.tv_read_all, "field 'tvReadAll'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end, so a second unbind call lands here and throws rather than
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rvMsg = null;
      target.smartRefreshLayout = null;
      target.tvReadAll = null;

      this.target = null;
    }
  }
}
