/*
 * Binds VisiterDetailsActivity's title bar, two images, four text views and answer list into the
 * activity's fields, and clears them again. bind returns an InnerUnbinder. Its constructor looks
 * up each of the eight views by resource id in source and assigns it to the matching field as the
 * given class. unbind sets all eight fields and its own target to null, so calling it a second
 * time throws IllegalStateException.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class VisiterDetailsActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.VisiterDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new VisiterDetailsActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.VisiterDetailsActivity> implements Unbinder {
    /**
     * Holds the activity that was filled. It is set to null on unbind, which marks the bindings as
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // These are required lookups. A missing id, or a view of a different class, makes binding
      // fail here, with the quoted field name identifying which one.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvUserPost = finder.findRequiredViewAsType(source, R.id.tv_user_post, "field 'tvUserPost'", TextView.class);
      target.ivPhone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
      target.tvUserEmail = finder.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
      // rv is bound as RecyclerView. The activity later gives it a layout manager and adapter, so
      // it must exist before init.
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is rejected instead of ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.ivHead = null;
      target.tvUserName = null;
      target.tvCompanyName = null;
      target.tvUserPost = null;
      target.ivPhone = null;
      target.tvUserEmail = null;
      target.rv = null;

      this.target = null;
    }
  }
}
