/*
 * Binds UserCardActivity's title bar and five edit boxes into the activity's fields, and clears
 * them again. bind returns an InnerUnbinder. Its constructor looks up each view by resource id in
 * source and assigns it to the matching field as the given class. unbind sets those fields and its
 * own target to null, so a second unbind call throws.
 */
package net.telvilin.zhanwang.activities.person;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class UserCardActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.UserCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new UserCardActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.UserCardActivity> implements Unbinder {
    /**
     * Holds the activity whose fields were filled. unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup names the view's field and class. A view missing from source, or one of
      // another class, makes this required lookup fail instead of leaving the field null.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.tvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", EditText.class);
      target.tvPost = finder.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", EditText.class);
      target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", EditText.class);
      target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice is treated as an error, not a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.tvContact = null;
      target.tvPost = null;
      target.tvTel = null;
      target.tvEmail = null;
      target.tvCompanyName = null;

      this.target = null;
    }
  }
}
