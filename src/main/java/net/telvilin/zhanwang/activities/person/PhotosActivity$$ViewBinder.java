/*
 * Butter Knife binder for PhotosActivity. bind returns an InnerUnbinder, and its constructor looks
 * up five views in source by id and assigns them to the activity's fields. unbind clears those
 * fields and the binder's own target reference, so calling unbind a second time throws
 * IllegalStateException.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class PhotosActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.PhotosActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.PhotosActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
      // the requested class. The quoted field name is used in that failure message.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      // The Spinner field is bound to the view with id tv_nature.
      target.spinner = finder.findRequiredViewAsType(source, R.id.tv_nature, "field 'spinner'", Spinner.class);
      target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so this check stops bindings from being
      // cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.rv = null;
      target.tvName = null;
      target.spinner = null;
      target.etRemark = null;

      this.target = null;
    }
  }
}
