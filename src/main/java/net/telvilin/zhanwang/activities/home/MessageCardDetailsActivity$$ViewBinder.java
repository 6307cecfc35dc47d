/*
 * Copies the views of the layout bound to a MessageCardDetailsActivity into its package-private
 * fields, and clears them again on request. bind creates an InnerUnbinder whose constructor looks
 * up each view by resource id and assigns it to the matching field of the target. The returned
 * unbinder holds the target until unbind nulls every bound field and then its own reference.
 */
package net.telvilin.zhanwang.activities.home;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class MessageCardDetailsActivity$$ViewBinder<T extends MessageCardDetailsActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // All the lookup work happens in the InnerUnbinder constructor, so the target's fields are
    // filled by the time this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageCardDetailsActivity> implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: it is non-null from construction until unbind completes.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is missing from the source or the view is not of the
      // requested class, so the layout must contain every id listed here.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
      target.tvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
      target.tvPost = finder.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
      target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
      target.tvTelephone = finder.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
      target.tvQq = finder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
      target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.tvRequirement = finder.findRequiredViewAsType(source, R.id.tv_requirement, "field 'tvRequirement'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of silently nulling fields on an already cleared
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.tvPosition = null;
      target.tvContact = null;
      target.tvPost = null;
      target.tvCompanyName = null;
      target.tvTel = null;
      target.tvTelephone = null;
      target.tvQq = null;
      target.tvEmail = null;
      target.tvAddress = null;
      target.tvRequirement = null;

      // Dropping the reference lets the activity be collected even if the unbinder object is still
      // held somewhere.
      this.target = null;
    }
  }
}
